package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the Unity engine's player: a plain view that logs each call it gets (tag "Unity"). */
public class UnityPlayer extends FrameLayout {

	private final Bundle settings = new Bundle();

	public UnityPlayer(Activity activity) {
		super(activity);
	}

	/**
	 * Only logs; Unity's delivers the message to that game object's method.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", "UnitySendMessage " + gameObject + " " + method + " " + message);
	}

	public Bundle getSettings() {
		return settings;
	}

	public void init(int glesMode, boolean trueColor8888) {
		Log.i("Unity", "init " + glesMode + " " + trueColor8888);
	}

	public View getView() {
		return this;
	}

	public void quit() {
		Log.i("Unity", "quit");
	}

	public void pause() {
		Log.i("Unity", "pause");
	}

	public void resume() {
		Log.i("Unity", "resume");
	}

	public void configurationChanged(Configuration newConfig) {
		Log.i("Unity", "configurationChanged " + newConfig.orientation);
	}

	public void windowFocusChanged(boolean hasFocus) {
		Log.i("Unity", "windowFocusChanged " + hasFocus);
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		Log.i("Unity", "onKeyMultiple " + keyCode + " " + repeatCount);
		return true;
	}
}
