package com.google.android.gms.ads;

import android.text.TextUtils;

/** Stand-in for AdMob's ad listener: does nothing unless overridden. */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}

	/** A load answers loaded with an ad unit id, else that the request was invalid. */
	void answerLoad(String adUnitId) {
		if (TextUtils.isEmpty(adUnitId))
			onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		else
			onAdLoaded();
	}
}
