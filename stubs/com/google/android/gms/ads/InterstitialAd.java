package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Stand-in for AdMob's interstitial: its load answers later on the main looper; show() reports opened, then closed. */
public class InterstitialAd {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private String adUnitId = "";
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		Log.i("AdMob", "interstitial loadAd " + adUnitId);
		mainHandler.post(() -> listener.answerLoad(adUnitId));
	}

	public void show() {
		Log.i("AdMob", "interstitial show " + adUnitId);
		mainHandler.post(() -> {
			listener.onAdOpened();
			listener.onAdClosed();
		});
	}
}
