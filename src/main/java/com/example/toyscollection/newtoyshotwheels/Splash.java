/*
 * Launch screen that asks the launcher for a home-screen shortcut and shows the splash layout. It
 * then waits on a background thread before opening MainActivity. The wait runs in 100 ms steps up
 * to 2000 ms, which is 20 sleeps. Whether the wait finishes, is interrupted or throws,
 * MainActivity is started and this activity finishes.
 */
package com.example.toyscollection.newtoyshotwheels;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBarActivity;

public class Splash extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Define Shortcut Icon
		addShortcut();
		setContentView(R.layout.splash);

		// Runs on its own thread so the sleeps never block the UI thread while the splash is
		// visible.
		Thread splashThread = new Thread() {
			int waited = 0;

			public void run() {
				while (waited < 2000) {
					try {
						sleep(100);
						waited += 100;
					} catch (InterruptedException e) {
						// An interrupt cuts the wait short but still moves on to MainActivity.
						Intent i = new Intent(getApplicationContext(), MainActivity.class);
						startActivity(i);
						finish();
						return;
					} catch (Throwable e) {
						// Any other error still opens MainActivity before the error is rethrown.
						Intent i = new Intent(getApplicationContext(), MainActivity.class);
						startActivity(i);
						finish();
						throw e;
					}
				}
				Intent i = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(i);
				finish();
			}
		};
		splashThread.start();

	}

	/**
	 * Builds a shortcut intent that points back at this Splash activity and broadcasts it to the
	 * launcher.
	 */
	private void addShortcut() {
		// Define the shortcut name
		String shortCut = getResources().getString(R.string.app_name);
		// Define Intent destination class
		Intent shortCutIntent = new Intent(getApplicationContext(), Splash.class);
		// ACTION_MAIN makes the shortcut start Splash the way the launcher icon does.
		shortCutIntent.setAction(Intent.ACTION_MAIN);
		// Create Shortcut Intent object
		Intent intent = new Intent();
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortCutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortCut);
		// Define the shortcut Icon resource
		Parcelable iconResource = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.ic_launcher);
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
		// Ask the launcher not to create a duplicate shortcut
		intent.putExtra("duplicate", false);

		// Only launchers that handle this broadcast action create the shortcut.
		intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		getApplicationContext().sendBroadcast(intent);
	}

}
