/*
 * Configures a given AdView as a smart banner and places it over the main activity's content. It
 * wraps the view in a RelativeLayout positioned by the given rule, starts loading an ad and
 * attaches a logging listener. Because it creates and attaches views, it has to run on the UI
 * thread.
 */
package com.galvenor;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

class BxAdsAdmobBannerLoader implements Runnable {

	final AdView admobView;
	final String admobBannerId;
	/**
	 * A RelativeLayout rule constant passed directly to addRule, which sets the banner's edge or
	 * alignment.
	 */
	final int bannerPosition;
	
	BxAdsAdmobBannerLoader(AdView view, String bannerId, int position) {
		admobView = view;
		admobBannerId = bannerId;
		bannerPosition = position;
	}
	
	public void run() {
    // The ad unit id and size are set before loadAd sends the request.
    admobView.setAdUnitId(admobBannerId);
    admobView.setAdSize(AdSize.SMART_BANNER);
    
    RelativeLayout rl = new RelativeLayout(BxAds._mainActivity);
    
    RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    lay.addRule(bannerPosition);
    
    rl.addView(admobView, lay);
    
    BxAds._mainActivity.addContentView(rl, lay);

    //Create an ad
    AdRequest adRequest = new AdRequest.Builder()
                            .build();

    admobView.loadAd(adRequest);
    
    // The banner starts hidden
    admobView.setVisibility(View.GONE);

    admobView.setAdListener(new BxAdsAdmobBannerListener(this));
	}
}
