package com.galvenor;

import android.app.Activity;

public class BxLanguage {

	private static String _language = "";

	/**
	 * Keeps the two-letter code of the device language.
	 */
	public static void Initialize(Activity activity)
	{
		_language = activity.getResources().getConfiguration().locale.getLanguage();
	}

	public static String GetLanguage()
	{
		return _language;
	}
}
