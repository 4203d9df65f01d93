/*
 * Runs on the UI thread and asks BxAds' Google services bridge to start sign-in. The timer task it
 * receives is stored but not used.
 */
package com.galvenor;

class BxAdsGoogleLoginRunnable implements Runnable {
    final BxAdsGoogleLoginTimerTask task;
	
	BxAdsGoogleLoginRunnable(final BxAdsGoogleLoginTimerTask timerTask) {
		task = timerTask;
	}
	
	@Override
	public void run() {
	     BxAds._mainActivityGoogleServices.googleServicesSignIn();
	}
}
