/*
 * Records whether the Play services package is installed; canUseServices reports false until
 * checkAvaiability has run.
 */
package com.bx.googleplayservices;

import android.app.Activity;
import android.content.pm.PackageManager;

public class Utils {

	private static boolean _canUseServices = false;

	/**
	 * Keeps whether the Google Play services app is installed.
	 */
	public static void checkAvaiability(Activity activity)
	{
		try
		{
			// Throws when the package is missing, and the catch turns that into false.
			activity.getPackageManager().getPackageInfo("com.google.android.gms", 0);
			_canUseServices = true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			_canUseServices = false;
		}
	}

	public static boolean canUseServices()
	{
		return _canUseServices;
	}
}
