package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Stand-in for Heyzap's interstitial: display() reports shown, then hidden. */
public class InterstitialAd {

	static HeyzapAds.OnStatusListener listener;

	public static void setOnStatusListener(HeyzapAds.OnStatusListener statusListener) {
		listener = statusListener;
	}

	public static void display(Activity activity) {
		Log.i("Heyzap", "display");
		// Displays nothing; reports shown, then hidden at once.
		new Handler(Looper.getMainLooper()).post(() -> {
			listener.onShow("");
			listener.onHide("");
		});
	}
}
