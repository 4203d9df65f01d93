/*
 * Turns Heyzap interstitial events into BxAds state. _heyzapOnExit is set to 1 when an
 * interstitial becomes available and is reset on click or hide. Hiding also notifies BxAds and
 * starts a Google Play sign-in attempt.
 */
package com.galvenor;

import com.heyzap.sdk.ads.HeyzapAds;

class BxAdsHeyzapStatusListener implements HeyzapAds.OnStatusListener{
	
	final BxAdsHeyzapStarter starter;
	
	BxAdsHeyzapStatusListener(BxAdsHeyzapStarter heyzapStarter) {
		starter=heyzapStarter;
	}

  public void onShow(String tag) {
    BxAds.OnInterstitialSuccesfullyShowed();
  }
  
  public void onClick(String tag) {
    BxAds._heyzapOnExit = 0;
  }
  
  public void onHide(final String tag) {
    BxAds._heyzapOnExit = 0;
    BxAds.OnInterstitialHide();
    // A sign-in attempt follows each Heyzap interstitial that closes.
    BxAds.GooglePlayServicesLogin();
  }
  
  public void onFailedToShow(String tag) {
  }
  
  public void onAvailable(String tag) {
    // The Heyzap ad is marked for the exit slot only when _adShowingOnExit is 0.
    if( BxAds._adShowingOnExit == 0 )
    {
        BxAds._heyzapOnExit = 1;
    }
  }
  
  public void onFailedToFetch(String tag) {
  }
  
  public void onAudioStarted() {
    //You can pause your game or music here
  }
  
  public void onAudioFinished() {
    //You can resume your game or music here
  }
}
