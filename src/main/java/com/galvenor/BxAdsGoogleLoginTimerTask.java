/*
 * A timer task that posts a sign-in runnable to the main activity's UI thread and then cancels its
 * own Timer, so it fires at most once.
 */
package com.galvenor;

import java.util.Timer;
import java.util.TimerTask;

class BxAdsGoogleLoginTimerTask extends TimerTask {

	private final Timer timerGoogleLogin;
	
	BxAdsGoogleLoginTimerTask(final Timer timer) {
		timerGoogleLogin=timer;
	}
	
	public void run() {
	    try{
	    	BxAds._mainActivity.runOnUiThread(
	    	  new BxAdsGoogleLoginRunnable(this)
	        );
	    	timerGoogleLogin.cancel();
	    }
	    catch(Exception e)
	    {
	    	// The timer is also cancelled when posting throws, so a failure does not leave it
	    	// running.
	    	timerGoogleLogin.cancel();
	    }
	  }
}
