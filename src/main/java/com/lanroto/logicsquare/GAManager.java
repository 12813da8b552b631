/*
 * Static methods with empty bodies, so every call returns at once with no effect.
 */
package com.lanroto.logicsquare;

import android.content.Context;

public class GAManager {

	public static void Initialize(Context context) {
	}
	
	public static void Terminate() {
	}
	
	public static void TrackingScreen(String loggedActivityName) {
	}

	public static void TrackingAction() {
	}
}
