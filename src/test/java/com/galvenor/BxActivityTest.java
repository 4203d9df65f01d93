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

	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	static Intent started(BxActivity activity, int requestCode) {
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		return started.intent;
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
		assertTrue(controller.get().dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 3)));
		controller.pause().stop().destroy();
		assertTrue(logs("Unity").containsAll(List.of("pause", "resume", "windowFocusChanged true", "configurationChanged 0", "onKeyMultiple 29 3", "quit")));
	}
}
