/*
 * Logs the AdMob banner's load results; the other ad events do nothing, and the loader reference
 * is stored but never read.
 */
package com.galvenor;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class BxAdsAdmobBannerListener extends AdListener{

	final BxAdsAdmobBannerLoader loader;
	
	BxAdsAdmobBannerListener(BxAdsAdmobBannerLoader bannerLoader) {
		loader=bannerLoader;	
	}
	
	/**
	 * A successful load does not show the banner; it stays GONE, as the loader set it.
	 */
	public void onAdLoaded()
	{
	    Log.i("ADMOB" , "onAdLoaded ");
	    return;
	}

	public void onAdFailedToLoad(int errorCode)
	{
	    // Logs the received code followed by the four AdRequest error constants, so the code can
	    // be matched against them in the log.
	    Log.i("ADMOB" , "onAdFailedToLoad - errorCode = " + Integer.toString(errorCode) + "\n" + 
	            "List: " +
	            Integer.toString(AdRequest.ERROR_CODE_INTERNAL_ERROR) + "-" +
	            Integer.toString(AdRequest.ERROR_CODE_INVALID_REQUEST) + "-" +
	            Integer.toString(AdRequest.ERROR_CODE_NETWORK_ERROR) + "-" +
	            Integer.toString(AdRequest.ERROR_CODE_NO_FILL)
	            );
	    return;
	}

	public void onAdOpened()
	{
	}

	public void onAdClosed()
	{
	}

	public void onAdLeftApplication()
	{
	}
}
