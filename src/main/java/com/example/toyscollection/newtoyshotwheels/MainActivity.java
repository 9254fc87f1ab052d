/*
 * Lists toys from a JSON feed and opens a tapped toy's picture address. onCreate hands the shared
 * toys list to CustomAdapter, shows a loader, reads the feed link from preferences (falling back
 * to Constants.LINK_INDUK) and fetches it on a background thread. The result goes back to the UI
 * thread, which dismisses the loader and then either shows a failure toast or fills toys and
 * refreshes the list. onItemSelected indexes that same list, so row positions match toy positions.
 */
package com.example.toyscollection.newtoyshotwheels;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.example.toyscollection.newtoyshotwheels.interfaces.ItemClickCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class MainActivity extends ActionBarActivity implements ItemClickCallBack {

	public static final String FEED_LINK = "feedLink";

	/**
	 * Shared by the adapter and onItemSelected; it is only changed inside runOnUiThread.
	 */
	private final List<Model> toys = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		RecyclerView list = (RecyclerView) findViewById(R.id.list);
		list.setLayoutManager(new LinearLayoutManager(this));
		final CustomAdapter adapter = new CustomAdapter(this, toys);
		adapter.setItemClickCallBack(this);
		list.setAdapter(adapter);

		Helper.showLoader(this, getString(R.string.loading));
		// Reading the link from preferences lets a saved FEED_LINK point the app at another feed.
		final String link = Helper.getPreferences(this, FEED_LINK, Constants.LINK_INDUK);
		new Thread() {
			public void run() {
				final List<Model> result = readFeed(link);
				// The UI thread must dismiss the loader and touch toys and the adapter.
				runOnUiThread(new Runnable() {
					public void run() {
						Helper.dismissLoader();
						if (result == null) {
							Toast.makeText(MainActivity.this, R.string.load_failed, Toast.LENGTH_SHORT).show();
							return;
						}
						toys.addAll(result);
						// Without this the list would not redraw with the rows just added.
						adapter.notifyDataSetChanged();
					}
				});
			}
		}.start();
	}

	// The toys of the JSON feed at link, or null when it can't be read.
	private static List<Model> readFeed(String link) {
		List<Model> models = new ArrayList<>();
		try (InputStream in = new URL(link).openStream()) {
			// The "\\A" delimiter makes next() return the whole stream as one token; an empty body
			// throws, which ends in null.
			JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			for (int i = 0; i < array.length(); i++) {
				JSONObject toy = array.getJSONObject(i);
				// A missing "title" or "imgUrl" throws, so one bad entry discards the whole feed
				// rather than giving a partial list.
				models.add(new Model(toy.getString("title"), toy.getString("imgUrl")));
			}
		} catch (Exception e) {
			return null;
		}
		return models;
	}

	@Override
	public void onItemSelected(int pos) {
		// NO_POSITION (-1) would make toys.get throw.
		if (pos == RecyclerView.NO_POSITION) {
			return;
		}
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(toys.get(pos).getImgUrl())));
	}
}
