/*
 * Runs when the alarm set by NotificationReward_Init fires and posts one notification whose text
 * is that alarm's message extra.
 */
package com.galvenor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Posts the come-back notification that BxAds set; tapping it opens BxActivity marked as opened
 * from it.
 */
public class BxAdsNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent)
	{
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		// Channels exist from Android O on, where a notification without one is not shown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			manager.createNotificationChannel(new NotificationChannel("BxAds", "BxAds", NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId("BxAds");
		}
		// A receiver's context is not an activity, so starting from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		Intent open = new Intent(context, BxActivity.class).putExtra(BxAds.NOTIFICATION_EXTRA, true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.setSmallIcon(android.R.drawable.ic_dialog_info)
			.setContentText(intent.getStringExtra("message"))
			.setAutoCancel(true)
			.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		// The fixed id 1 makes each new notification replace the previous one.
		manager.notify(1, builder.build());
	}
}
