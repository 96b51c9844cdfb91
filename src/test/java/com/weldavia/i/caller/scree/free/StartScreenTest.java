/*
 * Runs the start screen HH under Robolectric through its promotion feed, its start button's
 * permission flow, and its back button, both online and offline. setUp makes the feed task run on
 * the calling thread. start() builds HH and idles the main looper so that the posted result fills
 * the grid before any assertion. offline clears the active network and is also used by
 * SettingsTest. answer replays the system's reply to the last permission request through the
 * activity's result dispatch.
 */
package com.weldavia.i.caller.scree.free;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ads.network.ExitActivity;
import com.ads.network.Link;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The feed task runs on the calling thread, so its result is posted when onCreate ends.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static void offline(Context context) {
		// A null active network is how the code under test sees that it is offline.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	private HH start() {
		HH hh = Robolectric.buildActivity(HH.class).setup().get();
		// The idle delivers the feed result that was posted while onCreate ran.
		shadowOf(getMainLooper()).idle();
		return hh;
	}

	@Test
	public void feedFillsTheGridWithoutThisAppAndATileOpensItsLink() {
		HH hh = start();
		TextView textview1 = (TextView) hh.findViewById(R.id.textview1);
		assertEquals(AppUtils.Developers_Name, textview1.getText().toString());
		GridView grid = (GridView) hh.findViewById(R.id.grid);
		// The default feed leaves three tiles in the grid.
		assertEquals(3, grid.getAdapter().getCount());

		grid.getAdapter().getView(1, null, grid).performClick();
		Intent view = shadowOf(hh).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Tile 1's click opens its store link as a view intent.
		assertEquals("market://details?id=com.example.contacts.book", view.getDataString());
	}

	@Test
	public void feedWithoutThisAppLosesItsLastEntry() throws Exception {
		File feed = File.createTempFile("feed", ".json");
		FileWriter out = new FileWriter(feed);
		// A local feed with two entries, neither of which names this app's package; the test
		// expects the grid to end up with only one tile.
		out.write("{\"Applications\":[{\"ap_link\":\"market://a\",\"ap_icon\":\"a\"},{\"ap_link\":\"market://b\",\"ap_icon\":\"b\"}]}");
		out.close();
		String url = Link.HORIZONTAL_URL;
		// Link.HORIZONTAL_URL is static, so it is pointed at the file here and restored in finally
		// to keep later tests on the default feed.
		Link.HORIZONTAL_URL = feed.toURI().toString();
		try {
			GridView grid = (GridView) start().findViewById(R.id.grid);
			assertEquals(1, grid.getAdapter().getCount());
		} finally {
			Link.HORIZONTAL_URL = url;
		}
	}

	@Test
	public void offlineHidesTheDeveloperAndFetchesNothing() {
		offline(app);
		HH hh = start();
		// When offline, the developer line is hidden and no adapter is ever set on the grid.
		assertEquals(View.GONE, hh.findViewById(R.id.textview1).getVisibility());
		assertNull(((GridView) hh.findViewById(R.id.grid)).getAdapter());
	}

	/** The system's answer to the activity's last permission request. */
	static void answer(Activity activity, String permission, int result) {
		// Granting first lets later permission checks see the grant, as they would after a real
		// approval.
		if (result == PackageManager.PERMISSION_GRANTED) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
		}
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// The activity must have asked for exactly this one permission.
		assertArrayEquals(new String[] { permission }, request.requestedPermissions);
		Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] { result });
		// This is the key Activity uses for permission requests, so the result reaches the
		// activity's onRequestPermissionsResult.
		shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data);
	}

	@Test
	public void startButtonAsksForEachMissingPermissionThenOpensSettings() {
		HH hh = start();
		View startup_act = hh.findViewById(R.id.startup_act);
		// Phone state has not been granted yet, so the first click requests it.
		startup_act.performClick();
		// An interrupted request brings no results and no dialog.
		shadowOf(hh).internalCallDispatchActivityResult("@android:requestPermissions:",
				shadowOf(hh).getLastRequestedPermission().requestCode, Activity.RESULT_CANCELED, null);
		assertNull(ShadowDialog.getLatestDialog());
		// Once phone state is granted, the next click moves on to request contacts.
		answer(hh, Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
		startup_act.performClick();
		answer(hh, Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_DENIED);
		// Each permission request is also recorded as a started activity with the request action;
		// this takes one of those records off the queue.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(hh).getNextStartedActivity().getAction());

		// A refusal shows the dialog: Later closes it, the other button opens the app's details.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_later).performClick();
		assertFalse(dialog.isShowing());
		startup_act.performClick();
		answer(hh, Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_DENIED);
		dialog = ShadowDialog.getLatestDialog();
		// The other button closes the dialog and opens this app's details page in the system
		// settings.
		dialog.findViewById(R.id.btn_letdothis).performClick();
		assertFalse(dialog.isShowing());
		Intent details = shadowOf(hh).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:" + app.getPackageName(), details.getDataString());

		startup_act.performClick();
		// Once both permissions are granted, the click starts FF instead of asking again.
		answer(hh, Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
		startup_act.performClick();
		assertEquals(FF.class.getName(), shadowOf(hh).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backOnlineOpensTheExitScreen() {
		HH hh = start();
		hh.onBackPressed();
		Intent exit = shadowOf(hh).getNextStartedActivity();
		assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
		// When online, back opens the exit screen as a new task over a cleared one and finishes
		// HH.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, exit.getFlags());
		assertTrue(hh.isFinishing());
	}

	@Test
	public void backOfflineAsksFirst() {
		offline(app);
		HH hh = start();
		hh.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure want to Exit ?", shadowOf(dialog).getMessage().toString());
		// The negative button keeps HH open and starts nothing; the positive one, pressed below,
		// finishes HH.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(hh.isFinishing());
		assertNull(shadowOf(hh).getNextStartedActivity());

		hh.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(hh.isFinishing());
	}
}
