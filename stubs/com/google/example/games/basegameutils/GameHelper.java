package com.google.example.games.basegameutils;

import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for Google's BaseGameUtils helper: connects the client and tells the activity the result. */
public class GameHelper {

	private final BaseGameActivity activity;
	private final GoogleApiClient client;

	GameHelper(BaseGameActivity gameActivity, int clients) {
		activity = gameActivity;
		client = new GoogleApiClient(clients);
	}

	public GoogleApiClient getApiClient() {
		return client;
	}

	void beginUserInitiatedSignIn() {
		if (client.connect())
			activity.onSignInSucceeded();
		else
			activity.onSignInFailed();
	}
}
