/*
 * Sets the banner's visibility when run; BxAds posts it to the UI thread.
 */
package com.galvenor;

class BxAdsBannerVisibility implements Runnable {

	final int visibility;

	BxAdsBannerVisibility(int bannerVisibility) {
		visibility = bannerVisibility;
	}

	public void run() {
		BxAds._adMobBanner.setVisibility(visibility);
	}
}
