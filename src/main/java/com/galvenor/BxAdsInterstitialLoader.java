/*
 * Creates a new AdMob interstitial for the main activity, stores it in BxAds._adMobInterstitial,
 * loads it with a default request and attaches the listener that reports its state. Each run
 * replaces the interstitial object stored earlier.
 */
package com.galvenor;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class BxAdsInterstitialLoader implements Runnable {
	
    private final String interstitialId;
    
    BxAdsInterstitialLoader(final String adUnitId) {
    	interstitialId = adUnitId; 
    }
    
    public void run() {
    	BxAds._adMobInterstitial = new InterstitialAd(BxAds._mainActivity);
        BxAds._adMobInterstitial.setAdUnitId(interstitialId);
        AdRequest adRequest = new AdRequest.Builder()
                                .build();
        
        //Create an ad
        BxAds._adMobInterstitial.loadAd(adRequest);
        
        BxAds._adMobInterstitial.setAdListener(new BxAdsInterstitialListener(this));
    }
}
