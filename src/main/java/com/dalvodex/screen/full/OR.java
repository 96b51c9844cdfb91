/*
 * Reacts to call broadcasts by saving the phone number into CallerPrefs and, depending on two
 * stored switches, driving a lock, an outgoing-call screen and process exit. A NEW_OUTGOING_CALL
 * broadcast stores the dialed number, and a later phone-state broadcast reads it back. With the
 * incoming switch on, ringing calls App.lock() and idle calls App.unlock(). With the outgoing
 * switch on, off-hook posts a task that opens OA unless OA.isActivityOpened is set, and idle
 * clears that flag and exits the process. Static fields such as incomingcalls,
 * CallerPrefs.isActivityOutgoing and CallerPrefs.OUtPhone_NUmber carry state across broadcasts.
 */
package com.dalvodex.screen.full;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.weldavia.i.caller.scree.free.CallerPrefs;

public class OR extends BroadcastReceiver {

	
	/**
	 * Hold the latest broadcast's context and intent so the posted Runnable can read them later;
	 * each new broadcast overwrites both.
	 */
	Context mContext;
	Intent mIntent;

	
	
	SharedPreferences.Editor editor;
	

	
	
	/**
	 * Static, so it is shared by every receiver instance; only the outgoing branch below sets it
	 * to false, after which both number-saving steps guarded by it are skipped.
	 */
	public static Boolean incomingcalls = true; 
	@Override
	public void onReceive(final Context actContext, final Intent intent) {
		
		
		
		mContext = actContext;
		mIntent = intent;
		
		  // Runs on every outgoing-call broadcast whatever the switches are, so the off-hook
		  // broadcast that follows can find the number.
		  if ("android.intent.action.NEW_OUTGOING_CALL".equals(intent.getAction())) {
	            String number = intent.getStringExtra("android.intent.extra.PHONE_NUMBER");
	            CallerPrefs.SetCaller_Number(actContext, number);
	            Log.d("APP", "outgoing,ringing:" + number);
		        
		        
	        }
		  
		  if(CallerPrefs.GetIncoming_CallerScreen_Ennabe(actContext))
		  {
			  
			  // Any other broadcast reaches the else branch, which reads the "incoming_number"
			  // extra of a phone-state broadcast.
			  if ("android.intent.action.NEW_OUTGOING_CALL".equals(intent.getAction())) {
				  try{
					  if (incomingcalls) {
					  incomingcalls = false;
	            String number = intent.getStringExtra("android.intent.extra.PHONE_NUMBER");
	            CallerPrefs.SetCaller_Number(mContext, number);
	            Log.d("APP ir ", "outgoing,ringing:" + number);
					  }
				  } catch(Exception e){ 
				
	            Log.d("APP ir ", "Exception,Exception:"); }
			  
			  }
			  else{
					
		            try {
		            if (incomingcalls) {
		            String number = intent.getStringExtra("incoming_number");
		            CallerPrefs.SetCaller_Number(mContext, number);
		            Log.d("APP or", "outgoing,ringing:" + number);
		            }
		            } catch (Exception e) {
		            Log.d("APP or ", "Exception,Exception:"); }
					  
				  }
			 
			  if (CallerPrefs.GetIncoming_CallerScreen_Ennabe(mContext)) {
					 
					try {
						Bundle bundle = intent.getExtras();
						 boolean IncomingOption = CallerPrefs.GetIncoming_CallerScreen_Ennabe(mContext);

						// If the state extra is missing, state.equals throws and the empty catch
						// below swallows it, so nothing happens.
						if (bundle != null) {
							String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

							
							 
							if (IncomingOption) {

								// Ringing locks and idle unlocks; off-hook is matched but does
								// nothing.
								if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {

									App.lock();
								}
								 else if(state.equals(TelephonyManager.EXTRA_STATE_IDLE)){
									 App.unlock();
								 }
								else if(state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)){
									
								 }
							} 
							


						} 
						 
					} 
					catch (Exception e) { }

			  }
			  else
			  {
				  if(CallerPrefs.GetOutgoing_CallerScreen_Ennabe(mContext))
				  {
				  }
				  }
			 
		  }
		
		  // Checked separately from the incoming switch, so both blocks can run for the same
		  // broadcast.
		  if(CallerPrefs.GetOutgoing_CallerScreen_Ennabe(actContext))
		  {
			  try {

	       		   String state = mIntent.getStringExtra(TelephonyManager.EXTRA_STATE);


	       		    // NEW_OUTGOING_CALL carries no EXTRA_STATE, so only phone-state broadcasts get
	       		    // past this check.
	       		    if(state!=null){

	       	    	     if(state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)){
	       	    	     
	       	    	    	
	       	    	    	 // A delay of 0 still defers the Runnable until after onReceive
	       	    	    	 // returns; inside it, Thread.sleep(200) then holds that thread for
	       	    	    	 // 200 ms before OA is started.
	       	    	    	 new Handler().postDelayed(new Runnable() {
	       	    	    		 @Override
	       	    	    		 public void run() {
	       	    	    			try {     
	       	    	    			
	       	    	    			
	       	    	    			// The phone-state broadcast has no number extra; the number was
	       	    	    			// saved when NEW_OUTGOING_CALL came.
	       	    	    			String phoneNumber = CallerPrefs.GetCaller_Number(mContext);

	       	    	    			Thread.sleep(200);
	       	    	    		 
	       	    	    	    // The flag stops a second OA from opening, and the two static
	       	    	    	    // fields pass the outgoing mode and the number to it.
	       	    	    	    if(!OA.isActivityOpened)
	       	    	    	    { 
	       	    	    	        
	       	    	    	    	CallerPrefs.isActivityOutgoing = true;
	       	    	    	    	CallerPrefs.OUtPhone_NUmber = phoneNumber;
	       	    	    	    	
		       	    	            Intent in = new Intent(mContext,OA.class);
		       	    	            // Copies every extra of the phone-state intent into the launch
		       	    	            // intent; NEW_TASK is needed to start an Activity from a
		       	    	            // receiver's context.
		       	    	            in.putExtras(mIntent);
		       	    	            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		       	    	            mContext.startActivity(in); 
	       	    	    	        
	       	    	    	    
	       	    	    	    
	       	    	    	    }	
	       	    	    			
	       	    	    			
	       	    	    			
	       	    	    		 }
	       	    	    			catch (InterruptedException e) {
	       	    	    				e.printStackTrace();
	       	    	    			}
	       	    	    		 }
	       	    	    		}, 0);
	       	    	    	
                    }
	       	   // The flag is cleared first, so a repeated idle broadcast does nothing; the process
	       	   // exits through System.exit(0) whether or not the cast and finish succeed.
	       	   if(state.equals(TelephonyManager.EXTRA_STATE_IDLE)){

	       		   if(OA.isActivityOpened){
	       			   OA.isActivityOpened = false;
	       			   try{
	       				   ((Activity)mContext).finish();
	       				   System.exit(0);
	       			   }catch(Exception e){
	       				   System.exit(0);
	       			   }
	       		   }

                    }
       	    }
           
       } catch (Exception e) {
			try {	
				e.printStackTrace();
			} catch (Exception e1) {
			}
		}
			   
		  }
		
	}
}
