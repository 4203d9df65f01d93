/*
 * Tracks the AdMob interstitial for BxAds. Loading marks it available and, when _adShowingOnExit
 * is 0, also marks it for the exit slot. Opening reports a shown interstitial, and closing clears
 * the exit flag and starts a Google Play sign-in.
 */
package com.galvenor;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class BxAdsInterstitialListener extends AdListener{

	final BxAdsInterstitialLoader loader;
	
	BxAdsInterstitialListener(BxAdsInterstitialLoader interstitialLoader) {
		loader=interstitialLoader;
	}
	

	@Override
	public void onAdLoaded()
	{
	 // 1 marks the interstitial as loaded and ready to show.
	 BxAds._isAdMobInterstitialAvailable  = 1;
	    if( BxAds._adShowingOnExit == 0 )
	    {
	        BxAds._admobOnExit = 1;
	    }
	}

	public void onAdFailedToLoad(int errorCode)
	{
	    // Logs the failure code next to the four AdRequest error constants for comparison; no
	    // availability flag changes.
	    Log.i("ADMOB" , " INTESTITIAL - onAdFailedToLoad - errorCode = " + Integer.toString(errorCode) + "\n" + 
	            "List: " +
	            Integer.toString(AdRequest.ERROR_CODE_INTERNAL_ERROR) + "-" +
	            Integer.toString(AdRequest.ERROR_CODE_INVALID_REQUEST) + "-" +
	            Integer.toString(AdRequest.ERROR_CODE_NETWORK_ERROR) + "-" +
	            Integer.toString(AdRequest.ERROR_CODE_NO_FILL)
	            );
	}

	public void onAdOpened()
	{
	    BxAds.OnInterstitialSuccesfullyShowed();
	}
	
	public void onAdLeftApplication()
	{
	}

	public void onAdClosed()
	{
	    // Closing clears the exit-slot flag before sign-in is attempted.
	    BxAds._admobOnExit = 0;
	    BxAds.GooglePlayServicesLogin();
	}

}
