package com.galvenor;

class BxAdsBannerVisibility implements Runnable {

	final int visibility;

	BxAdsBannerVisibility(int v) {
		visibility = v;
	}

	public void run() {
		BxAds._adMobBanner.setVisibility(visibility);
	}
}
