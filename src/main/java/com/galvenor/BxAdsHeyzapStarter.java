/*
 * Starts the Heyzap SDK with BxAds' id and main activity, then registers the status listener that
 * updates BxAds' interstitial state.
 */
package com.galvenor;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;

class BxAdsHeyzapStarter implements Runnable {

  public void run() {
    HeyzapAds.start(BxAds._heyzapId, BxAds._mainActivity);
    InterstitialAd.setOnStatusListener(new BxAdsHeyzapStatusListener(this));
  }
}
