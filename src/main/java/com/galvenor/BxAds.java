/*
 * Static bridge between the Unity scripts and Android. OnCreate must run first: it stores the
 * activity that every other method uses and queues the Heyzap, interstitial and banner setup on
 * the UI thread. Results go back to the game through UnitySendMessage to the object BxAds. The
 * come-back reward keeps the next alarm time in the private preferences file BxAds, so each start
 * is judged against the one before.
 */
package com.galvenor;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Timer;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

/**
 * What the game's scripts call for ads, the sign-in retry and the come-back notification. The int
 * flags act as booleans.
 */
public class BxAds {

	/**
	 * Boolean extra on the tap intent; NotificationReward_Init reads it to tell a start from the
	 * notification.
	 */
	static final String NOTIFICATION_EXTRA = "BxAdsNotification";

	public static Activity _mainActivity = null;
	public static IGooglePlayServices _mainActivityGoogleServices = null;

	public static String _heyzapId = "";
	public static int _heyzapOnExit = 0;
	public static int _admobOnExit = 0;
	public static int _adShowingOnExit = 0;
	public static int _isAdMobInterstitialAvailable = 0;
	public static InterstitialAd _adMobInterstitial = null;
	public static AdView _adMobBanner = null;

	private static int _notificationReward = 0;

	public static void OnCreate(Activity activity, UnityPlayer unityPlayer)
	{
		_mainActivity = activity;
		// The activity must implement IGooglePlayServices, or this cast throws ClassCastException.
		_mainActivityGoogleServices = (IGooglePlayServices) activity;
		_heyzapId = getBXvalues("heyzapId", "");

		_mainActivity.runOnUiThread(new BxAdsHeyzapStarter());
		_mainActivity.runOnUiThread(new BxAdsInterstitialLoader(getBXvalues("admobInterstitialId", "")));
		// Built here, before the loader is queued, so _adMobBanner is never null once OnCreate
		// returns.
		_adMobBanner = new AdView(_mainActivity);
		_mainActivity.runOnUiThread(new BxAdsAdmobBannerLoader(_adMobBanner, getBXvalues("admobBannerId", ""), RelativeLayout.ALIGN_PARENT_BOTTOM));
	}

	/**
	 * The string resource named key, or defaultValue when there is none.
	 */
	public static String getBXvalues(String key, String defaultValue)
	{
		// getIdentifier gives 0 when no string resource has that name.
		int id = _mainActivity.getResources().getIdentifier(key, "string", _mainActivity.getPackageName());
		return id == 0 ? defaultValue : _mainActivity.getString(id);
	}

	public static String GetPackageName()
	{
		return _mainActivity.getPackageName();
	}

	/**
	 * Signs in once, a second from now.
	 */
	public static void GooglePlayServicesLogin()
	{
		Timer timer = new Timer();
		timer.schedule(new BxAdsGoogleLoginTimerTask(timer), 1000);
	}

	public static void OnInterstitialSuccesfullyShowed()
	{
		UnityPlayer.UnitySendMessage("BxAds", "OnInterstitialSuccesfullyShowed", "");
	}

	public static void OnInterstitialHide()
	{
		// Cleared before the message is sent, so a script reacting to it already sees no exit ad
		// showing.
		_adShowingOnExit = 0;
		UnityPlayer.UnitySendMessage("BxAds", "OnInterstitialHide", "");
	}

	public static void ShowBanner()
	{
		_mainActivity.runOnUiThread(new BxAdsBannerVisibility(View.VISIBLE));
	}

	public static void HideBanner()
	{
		_mainActivity.runOnUiThread(new BxAdsBannerVisibility(View.GONE));
	}

	/**
	 * Shows the AdMob interstitial, else the Heyzap one. False when neither is ready, and the game
	 * quits at once.
	 */
	public static boolean ShowAdOnExit()
	{
		// Example: AdMob 0 and Heyzap 1 goes on and shows Heyzap; both 0 returns false without
		// touching _adShowingOnExit.
		if (_admobOnExit != 1 && _heyzapOnExit != 1)
			return false;
		_adShowingOnExit = 1;
		_mainActivity.runOnUiThread(new BxAdsExitAdShower(_admobOnExit == 1));
		return true;
	}

	/**
	 * Works out this start's reward from the notification an earlier start set, then sets the next
	 * one hours from now.
	 */
	public static void NotificationReward_Init(String message, int hours, int reward, int lateReward, int earlyReward)
	{
		SharedPreferences preferences = _mainActivity.getSharedPreferences("BxAds", Context.MODE_PRIVATE);
		long notificationTime = preferences.getLong("notificationTime", 0);
		long now = System.currentTimeMillis();
		// Example with 100, 50 and 7: no saved time gives 0, a tap on the notification gives 100,
		// a later normal start gives 50 and an earlier one gives 7.
		if (notificationTime == 0)
			_notificationReward = 0;
		else if (_mainActivity.getIntent().getBooleanExtra(NOTIFICATION_EXTRA, false))
			_notificationReward = reward;
		else if (now >= notificationTime)
			_notificationReward = lateReward;
		else
			_notificationReward = earlyReward;

		// The long literal keeps the product in long; in int, 597 hours or more would overflow.
		notificationTime = now + hours * 3600000L;
		preferences.edit().putLong("notificationTime", notificationTime).commit();
		Intent intent = new Intent(_mainActivity, BxAdsNotificationReceiver.class).putExtra("message", message);
		// The same request code and target give one PendingIntent on each start, so the new alarm
		// replaces the earlier one and FLAG_UPDATE_CURRENT swaps in the new message.
		PendingIntent pending = PendingIntent.getBroadcast(_mainActivity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarms = (AlarmManager) _mainActivity.getSystemService(Context.ALARM_SERVICE);
		alarms.set(AlarmManager.RTC_WAKEUP, notificationTime, pending);
	}

	public static int NotificationReward_GetRewardAmount()
	{
		return _notificationReward;
	}
}
