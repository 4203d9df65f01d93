package com.google.android.gms.common.api;

import android.util.Log;

/** Stand-in for the Play services client: connects when at least one client (games, plus, app state) was requested. */
public class GoogleApiClient {

	private final int clients;
	private boolean connected = false;

	public GoogleApiClient(int requestedClients) {
		clients = requestedClients;
	}

	public boolean connect() {
		connected = clients != 0;
		Log.i("GoogleApiClient", "connect " + clients + " " + connected);
		return connected;
	}

	public boolean isConnected() {
		return connected;
	}
}
