/*
 * Shows the exit interstitial on the UI thread: AdMob's when constructed with true, Heyzap's
 * otherwise.
 */
package com.galvenor;

import com.heyzap.sdk.ads.InterstitialAd;

class BxAdsExitAdShower implements Runnable {

	final boolean admob;

	BxAdsExitAdShower(boolean showAdmob) {
		admob = showAdmob;
	}

	public void run() {
		if (admob)
			BxAds._adMobInterstitial.show();
		else
			InterstitialAd.display(BxAds._mainActivity);
	}
}
