/*
 * Runs the app from start to end as one test. It starts the local feed, launches Splash and passes
 * Splash's started intent to AppTest.open. It then prints each row's title and drawable, taps the
 * first row and prints the resulting view intent.
 */
package com.example.toyscollection.newtoyshotwheels;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.FeedServer;

// The start: runs the app from Splash on the stub feed and prints the screen.
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		// This reuses AppTest's static server methods, and the finally block stops the server even
		// when a step throws.
		AppTest.startFeed();
		try {
			Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
			Thread.sleep(2500);
			shadowOf(Looper.getMainLooper()).idle();
			// Passing Splash's intent starts MainActivity the way Splash launched it.
			RecyclerView list = AppTest.open(shadowOf(splash).getNextStartedActivity(), FeedServer.ADDRESS + "hotwheels.json");
			for (int i = 0; i < list.getChildCount(); i++) {
				System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText() + ", picture: "
						+ ((ImageView) list.getChildAt(i).findViewById(R.id.image)).getDrawable());
			}
			list.getChildAt(0).performClick();
			Intent opened = shadowOf((MainActivity) list.getContext()).getNextStartedActivity();
			System.out.println("Tapped the first row: " + opened.getAction() + " " + opened.getDataString());
		} finally {
			AppTest.stopFeed();
		}
	}
}
