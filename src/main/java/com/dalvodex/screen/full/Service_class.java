/*
 * A service that is both started and bound, holding one IV view that it adds to the window manager
 * as a full-screen translucent overlay and removes on request. Clients bind, get the instance
 * through ViewServiceBinder.getService(), then call showView() or removeView(). isViewAttached
 * keeps the add and remove calls paired, so repeating either call does nothing.
 */
package com.dalvodex.screen.full;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

public class Service_class extends Service {

	
	Binder binder = new ViewServiceBinder();
	private IV view;
	
	private WindowManager windowManager;
	private boolean isViewAttached;
	/**
	 * Fills the screen in both directions, uses the system-error window type with the fullscreen
	 * flag, and is translucent so that transparent pixels show what is underneath.
	 */
	private WindowManager.LayoutParams overlayParams = new WindowManager.LayoutParams(
			WindowManager.LayoutParams.MATCH_PARENT, 
			WindowManager.LayoutParams.MATCH_PARENT, 
					WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					PixelFormat.TRANSLUCENT);
	

	
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		try{
		
		// If this block throws, both fields stay null and the null checks in showView and
		// removeView turn those calls into no-ops.
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		view = new IV(this);
		
	
		
		}
		catch(Exception e){
			
		}
	}
	
	
	
	
	
	public void showView() {
		
		try{
		if (windowManager != null && view != null) {
		
		if (!isViewAttached) {
				// The flag is set only after addView returns; if addView throws, it stays false.
				windowManager.addView(view, overlayParams);
				isViewAttached = true;
				
		}
		
		}
		}catch(Exception e){
		
		}
		
		
	}



	@SuppressLint("NewApi")
	public void removeView(){

		try{
		if (windowManager != null && view != null ) {
		
		if (isViewAttached) {
		
		// The system UI flags are set on the view before it is removed.
		view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
		| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

		windowManager.removeView(view);
		
		isViewAttached = false;
		} 
		}
		}catch(Exception e){
		
		}
		}


	
	public class ViewServiceBinder extends Binder {

		public Service_class getService() {
			return Service_class.this;
		}
	}

	
	@Override
	public int onStartCommand(Intent intent, int flags, int startid) {

		// The intent is ignored; START_STICKY asks the system to recreate the service if it is
		// killed.
		return START_STICKY;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Takes the overlay down so it does not outlive the service.
		removeView();

		

	}
	
	

}
