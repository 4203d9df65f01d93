package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

/** Stand-in for AdMob's banner view: a plain view whose load answers later on the main looper. */
public class AdView extends View {

	private String adUnitId = "";
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		Log.i("AdMob", "banner loadAd " + adUnitId);
		new Handler(Looper.getMainLooper()).post(() -> listener.answerLoad(adUnitId));
	}
}
