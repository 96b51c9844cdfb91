package com.dalvodex.screen.full;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.weldavia.i.caller.scree.free.AppUtils;

/**
 * The application. It binds Service_class when the app starts, so that OR can show and remove
 * the caller screen through lock and unlock.
 */
public class App extends AppUtils {
	static Service_class service;

	@Override
	public void onCreate() {
		super.onCreate();
		bindService(new Intent(this, Service_class.class), new ServiceConnection() {

			public void onServiceConnected(ComponentName name, IBinder binder) {
				try {
					service = ((Service_class.ViewServiceBinder) binder).getService();
				} catch (Exception e) {

				}
			}

			public void onServiceDisconnected(ComponentName name) {
				service = null;
			}
		}, BIND_AUTO_CREATE);
	}

	public static void lock() {
		try {
			service.showView();
		} catch (Exception e) {

		}
	}

	public static void unlock() {
		try {
			service.removeView();
		} catch (Exception e) {

		}
	}
}
