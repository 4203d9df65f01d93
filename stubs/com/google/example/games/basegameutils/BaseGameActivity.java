package com.google.example.games.basegameutils;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for Google's BaseGameUtils activity: signs in through its GameHelper at start and when asked. */
public abstract class BaseGameActivity extends Activity {

	public static final int CLIENT_ALL = 1 | 2 | 4; // games, plus and app state

	protected GameHelper mHelper;
	private int requestedClients = 0;

	protected void setRequestedClients(int clients) {
		requestedClients = clients;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper = new GameHelper(this, requestedClients);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mHelper.beginUserInitiatedSignIn();
	}

	protected void beginUserInitiatedSignIn() {
		mHelper.beginUserInitiatedSignIn();
	}

	protected GoogleApiClient getApiClient() {
		return mHelper.getApiClient();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
