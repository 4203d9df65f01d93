package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

/** Stand-in for the Heyzap SDK: started with a publisher id, it makes an interstitial available. */
public class HeyzapAds {

	public interface OnStatusListener {
		void onShow(String tag);
		void onClick(String tag);
		void onHide(String tag);
		void onFailedToShow(String tag);
		void onAvailable(String tag);
		void onFailedToFetch(String tag);
		void onAudioStarted();
		void onAudioFinished();
	}

	public static void start(String publisherId, Activity activity) {
		Log.i("Heyzap", "start " + publisherId);
		new Handler(Looper.getMainLooper()).post(() -> {
			// Availability rests only on a non-empty id, with no fetch from Heyzap's servers.
			if (TextUtils.isEmpty(publisherId))
				InterstitialAd.listener.onFailedToFetch("");
			else
				InterstitialAd.listener.onAvailable("");
		});
	}
}
