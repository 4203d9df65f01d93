/*
 * The sign-in hook BxAds needs from its activity, which OnCreate casts to this type.
 */
package com.galvenor;

public interface IGooglePlayServices {
	void googleServicesSignIn();
}
