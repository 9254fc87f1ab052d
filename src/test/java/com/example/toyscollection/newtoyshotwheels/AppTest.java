/*
 * Robolectric tests that run Splash and MainActivity against a local HTTP feed started once for
 * the class. open stores the feed link in preferences before setup, so onCreate reads it. It then
 * alternates real sleeps, which give the fetch thread time, with main-looper idling, which runs
 * the posted UI update, until loaded holds. The tests check the shortcut broadcast, the rows, the
 * taps on each part of a row, the loader replacement and the failure toast.
 */
package com.example.toyscollection.newtoyshotwheels;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private static HttpServer server;

	@BeforeClass
	public static void startFeed() throws Exception {
		server = FeedServer.start();
	}

	@AfterClass
	public static void stopFeed() {
		server.stop(0);
	}

	// Starts MainActivity on the feed, idles until the dialog is gone and each row shows its picture.
	static RecyclerView open(Intent intent, String feed) throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
		// This must come before setup(), because onCreate reads the link; get() alone does not run
		// onCreate.
		Helper.savePreferences(controller.get(), MainActivity.FEED_LINK, feed);
		RecyclerView list = (RecyclerView) controller.setup().get().findViewById(R.id.list);
		// The wait is capped at 200 × 50 ms, about 10 s. open returns even when loading is
		// unfinished, so callers assert loaded themselves.
		for (int i = 0; i < 200 && !loaded(list); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return list;
	}

	static boolean loaded(RecyclerView list) {
		// On the failed feed there are 0 rows and 0 items, so the result is true once the dialog
		// is gone and the image loop never runs.
		boolean loaded = !ShadowDialog.getLatestDialog().isShowing()
				&& list.getChildCount() == list.getAdapter().getItemCount();
		for (int i = 0; i < list.getChildCount(); i++) {
			// A row counts as loaded only once its ImageView has a drawable.
			loaded &= ((ImageView) list.getChildAt(i).findViewById(R.id.image)).getDrawable() != null;
		}
		return loaded;
	}

	private static String opened(RecyclerView list) {
		// getNextStartedActivity takes the next started intent off the queue, so successive taps
		// are read in order.
		return shadowOf((MainActivity) list.getContext()).getNextStartedActivity().getDataString();
	}

	@Test
	public void splashAddsShortcutThenOpensMainActivity() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent shortcut = shadowOf(splash.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("Toys Collection", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertFalse(shortcut.getBooleanExtra("duplicate", true));

		// Real time must pass before idling, so that a launch Splash has delayed is due.
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void listShowsEachToyWithItsPicture() throws Exception {
		RecyclerView list = open(null, FeedServer.ADDRESS + "hotwheels.json");
		assertTrue(loaded(list));
		assertEquals(3, list.getChildCount());
		assertEquals("Blue Bolt", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());

		// After two showLoader calls, one dismissLoader must leave the first dialog hidden too.
		Helper.showLoader(list.getContext(), "");
		Dialog first = ShadowDialog.getLatestDialog();
		Helper.showLoader(list.getContext(), "");
		Helper.dismissLoader();
		assertFalse(first.isShowing());
	}

	@Test
	public void rowTitleAndPictureTapsOpenThatToy() throws Exception {
		RecyclerView list = open(null, FeedServer.ADDRESS + "hotwheels.json");
		list.getChildAt(1).performClick();
		assertEquals(FeedServer.ADDRESS + "blue.png", opened(list));
		// Taps on the title view and on the image view open the same toy as a tap on the whole
		// row.
		list.getChildAt(2).findViewById(R.id.title).performClick();
		assertEquals(FeedServer.ADDRESS + "green.png", opened(list));
		list.getChildAt(0).findViewById(R.id.image).performClick();
		assertEquals(FeedServer.ADDRESS + "red.png", opened(list));

		((MainActivity) list.getContext()).onItemSelected(RecyclerView.NO_POSITION);
		// A null here shows that NO_POSITION started nothing.
		assertNull(shadowOf((MainActivity) list.getContext()).getNextStartedActivity());
	}

	@Test
	public void unreachableFeedToastsAndLeavesListEmpty() throws Exception {
		// The test treats port 1 on loopback as unreachable, so readFeed returns null.
		RecyclerView list = open(null, "http://127.0.0.1:1/hotwheels.json");
		assertTrue(loaded(list));
		assertEquals("Could not load the toys", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getItemCount());
	}
}
