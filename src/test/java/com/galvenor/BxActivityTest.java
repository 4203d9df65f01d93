/*
 * Robolectric tests that build BxActivity and check its effects through Android shadows and
 * through what the library classes record. Unity calls are logged under the tag Unity, client
 * connections as 'connect <clients> <connected>' under GoogleApiClient, and ad callbacks under
 * ADMOB, while the static maps in Games hold what was sent. start installs the Play services
 * package when asked and runs the activity up to resumed, which also runs the main-looper work
 * queued so far. BxAds and Games keep static state, so the tests reset the exit-ad flags and use
 * fresh ids.
 */
package com.galvenor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.unity3d.player.UnityPlayer;

@RunWith(RobolectricTestRunner.class)
public class BxActivityTest {

	/**
	 * Installed before the activity is built, so the package is visible from its first lifecycle
	 * step.
	 */
	static ActivityController<BxActivity> start(boolean playServices, Intent intent) {
		if (playServices) {
			PackageInfo info = new PackageInfo();
			info.packageName = "com.google.android.gms";
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		}
		return Robolectric.buildActivity(BxActivity.class, intent).setup();
	}

	static BxActivity start(boolean playServices) {
		return start(playServices, null).get();
	}

	/**
	 * Message text of each logged line with that tag, in logging order.
	 */
	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	static Intent started(BxActivity activity, int requestCode) {
		// Takes the next recorded startActivityForResult; when none is left this is null and the
		// next line throws.
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		return started.intent;
	}

	/** Waits for the sign-in retries: each sign-in connects the Play services client once. */
	static void waitForSignIns(int count) throws InterruptedException {
		// Up to 50 polls of 100 ms, since the retry comes from a Timer thread a second later. The
		// count includes the connect logged at start.
		for (int i = 0; i < 50 && logs("GoogleApiClient").size() < count; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(count, logs("GoogleApiClient").size());
	}

	@Test
	public void theLauncherStartsThePlayerWithTheHiddenPlusOneOverlay() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.galvenor");
		assertEquals(BxActivity.class.getName(), launch.getComponent().getClassName());
		BxActivity activity = start(false, launch).get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertSame(activity, BxAds._mainActivity);
		assertEquals(View.INVISIBLE, activity._mPlusOneMediumButton.getVisibility());
		RelativeLayout.LayoutParams margins = (RelativeLayout.LayoutParams) ((View) activity._mPlusOneMediumButton.getParent()).getLayoutParams();
		assertEquals(List.of(10, 10), List.of(margins.leftMargin, margins.topMargin));
	}

	@Test
	public void thePlayerFollowsTheActivity() {
		ActivityController<BxActivity> controller = start(false, null);
		controller.pause().resume();
		controller.get().onWindowFocusChanged(true);
		controller.get().onConfigurationChanged(new Configuration());
		// KEYCODE_A is 29 and the repeat count is 3, so the player logs 'onKeyMultiple 29 3' and
		// returns true.
		assertTrue(controller.get().dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 3)));
		controller.pause().stop().destroy();
		// A new Configuration has orientation 0, hence 'configurationChanged 0'.
		assertTrue(logs("Unity").containsAll(List.of("pause", "resume", "windowFocusChanged true", "configurationChanged 0", "onKeyMultiple 29 3", "quit")));
	}

	@Test
	public void signInNeedsPlayServices() {
		start(false).googleServicesSignIn();
		// The only line is the connect from onStart, with 0 clients and so failed; without Play
		// services the explicit sign-in adds none.
		assertEquals(List.of("connect 0 false"), logs("GoogleApiClient"));

		BxActivity activity = start(true);
		// Forcing the flag false shows that the explicit sign-in sets it again when Play services
		// is present.
		activity._googlePlayConnected = false;
		activity.googleServicesSignIn();
		assertTrue(activity.isGoogleServicesSignedIn());
	}

	@Test
	public void screensOpenAtOnceWhenSignedInElseAfterSignIn() {
		BxActivity activity = start(true);
		activity.googleServicesShowLeaderboard("board-1");
		// Signed in since start, so the leaderboard opens at once under request code 22222.
		assertEquals("board-1", started(activity, 22222).getStringExtra("leaderboardId"));

		// Signed out, the request waits for sign-in, which succeeds within the same call and opens
		// the screen.
		activity._googlePlayConnected = false;
		activity.googleServicesShowLeaderboards();
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", started(activity, 33333).getAction());
		activity._googlePlayConnected = false;
		activity.googleServicesShowAchievements();
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", started(activity, 11111).getAction());
		assertFalse(activity._googlePlayAchievementsRequested);
	}

	@Test
	public void screensWaitWithoutPlayServicesAndAFailedSignInDropsThem() {
		ActivityController<BxActivity> controller = start(false, null);
		BxActivity activity = controller.get();
		activity.googleServicesShowLeaderboard("board-1");
		activity.googleServicesShowAchievements();
		// Sign-in cannot succeed without Play services, so nothing opens and both requests stay
		// pending.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertTrue(activity._googlePlayLeaderboardRequested && activity._googlePlayAchievementsRequested);

		// Restarting runs onStart again; its failed sign-in clears both requests and the stored
		// leaderboard id.
		controller.pause().stop().restart();
		assertFalse(activity._googlePlayLeaderboardRequested || activity._googlePlayAchievementsRequested);
		assertEquals("", activity._googlePlayLeaderboardRequestedId);
	}

	@Test
	public void scoresAndAchievementsReachPlayGamesOnlyWhenSignedIn() {
		BxActivity activity = start(true);
		activity.googleServicesSubmitScore("board-1", 1200);
		activity.googleServicesUnlockAchievement("first-run");
		activity.googleServicesUnlockIncrementalAchievement("runner", 2);
		// Games keeps exactly what was sent: 1200 for board-1 and 2 steps for runner.
		assertEquals(Long.valueOf(1200), Games.Leaderboards.scores.get("board-1"));
		assertTrue(Games.Achievements.unlocked.contains("first-run"));
		assertEquals(Integer.valueOf(2), Games.Achievements.steps.get("runner"));

		// Signed out, nothing reaches Games; new ids are used because the maps keep earlier
		// entries.
		activity._googlePlayConnected = false;
		activity.googleServicesSubmitScore("board-2", 5);
		activity.googleServicesUnlockAchievement("second-run");
		activity.googleServicesUnlockIncrementalAchievement("walker", 1);
		assertFalse(Games.Leaderboards.scores.containsKey("board-2") || Games.Achievements.unlocked.contains("second-run") || Games.Achievements.steps.containsKey("walker"));
	}

	@Test
	public void plusOneShowsAndHides() {
		BxActivity activity = start(false);
		activity.googleServicesShowPlusOne();
		assertEquals(View.VISIBLE, activity._mPlusOneMediumButton.getVisibility());
		assertEquals("https://market.android.com/details?id=com.galvenor", activity._mPlusOneMediumButton.url);
		activity.googleServicesHidePlusOne();
		assertEquals(View.INVISIBLE, activity._mPlusOneMediumButton.getVisibility());
	}

	@Test
	public void signInIsRetriedOnceASecondLater() throws Exception {
		BxActivity activity = start(true);
		activity._googlePlayConnected = false;
		BxAds.GooglePlayServicesLogin();
		shadowOf(Looper.getMainLooper()).idle();
		// The retry is due a second later, so right after idling the activity is still signed out.
		assertFalse(activity.isGoogleServicesSignedIn());
		// Two connect lines: the one from start and the retry.
		waitForSignIns(2);
		assertTrue(activity.isGoogleServicesSignedIn());
	}

	@Before
	public void noExitAdYet() {
		// These flags are static and would otherwise carry over from an earlier test.
		BxAds._admobOnExit = BxAds._heyzapOnExit = BxAds._adShowingOnExit = BxAds._isAdMobInterstitialAvailable = 0;
	}

	@Test
	public void theBannerLoadsHiddenAtTheBottomAndTheGameShowsIt() {
		BxActivity activity = start(false);
		AdView banner = BxAds._adMobBanner;
		// The banner is laid out with the bottom rule and stays GONE until the game shows it.
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertTrue(logs("ADMOB").contains("onAdLoaded "));
		BxAds.ShowBanner();
		assertEquals(View.VISIBLE, banner.getVisibility());
		BxAds.HideBanner();
		assertEquals(View.GONE, banner.getVisibility());

		// An empty unit id makes the load fail with ERROR_CODE_INVALID_REQUEST, 1, as the second
		// ADMOB line.
		new BxAdsAdmobBannerLoader(new AdView(activity), "", RelativeLayout.ALIGN_PARENT_BOTTOM).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logs("ADMOB").get(1).startsWith("onAdFailedToLoad - errorCode = 1\n"));
	}

	@Test
	public void theExitAdIsAdMobThenHeyzapThenNoneAndClosingRetriesSignIn() throws Exception {
		BxActivity activity = start(true);
		// Signed out, so the sign-in retries after closed ads show up as connects.
		activity._googlePlayConnected = false;
		assertEquals(1, BxAds._isAdMobInterstitialAvailable);
		assertTrue(BxAds._admobOnExit == 1 && BxAds._heyzapOnExit == 1);

		// AdMob goes first; after it closes its flag is 0 while Heyzap's stays 1.
		assertTrue(BxAds.ShowAdOnExit());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, BxAds._admobOnExit);
		assertEquals(1, BxAds._heyzapOnExit);
		assertTrue(logs("Unity").contains("UnitySendMessage BxAds OnInterstitialSuccesfullyShowed "));

		// Heyzap comes next; the showing flag stays 1 until its hide callback runs on the idled
		// looper.
		assertTrue(BxAds.ShowAdOnExit());
		assertEquals(1, BxAds._adShowingOnExit);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, BxAds._heyzapOnExit);
		assertEquals(0, BxAds._adShowingOnExit);
		assertTrue(logs("Unity").contains("UnitySendMessage BxAds OnInterstitialHide "));

		assertFalse(BxAds.ShowAdOnExit());
		// Three connects: the one at start plus one retry after each of the two closed ads.
		waitForSignIns(3);
		assertTrue(activity.isGoogleServicesSignedIn());
	}

	@Test
	public void noAdBecomesTheExitAdWhileOneIsShowing() {
		// Set before start: while an exit ad is showing, the loaded interstitial does not become
		// the exit ad.
		BxAds._adShowingOnExit = 1;
		start(false);
		assertEquals(1, BxAds._isAdMobInterstitialAvailable);
		assertFalse(BxAds.ShowAdOnExit());
	}

	@Test
	public void theComeBackNotificationIsSetAndPosted() {
		BxActivity activity = start(false);
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// Start schedules the alarm 72 hours ahead; the 10-second tolerance covers the time
		// between scheduling and this check.
		assertEquals(72 * 3600000L, alarm.triggerAtTime - System.currentTimeMillis(), 10000);

		new BxAdsNotificationReceiver().onReceive(activity, shadowOf(alarm.operation).getSavedIntent());
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Hey! there are some scary mummies around. Lets run!", notification.extras.getString(Notification.EXTRA_TEXT));
		assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(BxActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getBooleanExtra(BxAds.NOTIFICATION_EXTRA, false));
	}

	@Test
	public void theRewardDependsOnHowAndWhenTheGameComesBack() {
		start(false);
		// The first start finds no saved time, so 0, and saves one 72 hours ahead.
		assertEquals(0, BxAds.NotificationReward_GetRewardAmount());
		// Called again, the saved time is still ahead and there is no extra, so the early reward
		// 7.
		BxAds.NotificationReward_Init("text", 72, 100, 50, 7);
		assertEquals(7, BxAds.NotificationReward_GetRewardAmount());
		// A saved time of 1 ms is long past, so the next start takes the late branch.
		RuntimeEnvironment.getApplication().getSharedPreferences("BxAds", Context.MODE_PRIVATE).edit().putLong("notificationTime", 1).commit();
		start(false);
		assertEquals(50, BxAds.NotificationReward_GetRewardAmount());
		start(false, new Intent().putExtra(BxAds.NOTIFICATION_EXTRA, true));
		assertEquals(100, BxAds.NotificationReward_GetRewardAmount());
	}

	@Test
	@Config(qualifiers = "fr")
	public void theGameReadsTheDeviceLanguage() {
		// The fr qualifier sets the device locale, so the stored code is fr.
		start(false);
		assertEquals("fr", BxLanguage.GetLanguage());
	}
}
