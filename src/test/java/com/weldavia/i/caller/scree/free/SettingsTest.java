/*
 * Checks the settings screen FF, the theme and colour pickers, and the five tab activities. It
 * clicks their views under Robolectric, then reads back CallerPrefs, the started activities and
 * services, and the drawables shown. The image helper returns the resource an ImageView was drawn
 * from. The started helper takes the next started activity's class name; each call uses up one
 * recorded start, so consecutive checks need consecutive starts.
 */
package com.weldavia.i.caller.scree.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalvodex.screen.full.Service_class;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	private static int image(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void incomingSwitchWaitsForTheOverlayPermission() {
		FF ff = Robolectric.buildActivity(FF.class).setup().get();
		// Before anything is stored, the incoming switch is drawn off.
		assertEquals(R.drawable.btn_off, image(ff, R.id.img_incoming_caller_screen));

		ff.findViewById(R.id.img_incoming_caller_screen).performClick();
		// Without the overlay permission, the click opens the system's overlay-permission screen
		// for a result instead of changing the setting.
		ShadowActivity.IntentForResult request = shadowOf(ff).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
		assertEquals(123, request.requestCode);
		assertFalse(CallerPrefs.GetIncoming_CallerScreen_Ennabe(app));

		// Coming back without the permission leaves it off; with it, it turns on.
		shadowOf(ff).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertFalse(CallerPrefs.GetIncoming_CallerScreen_Ennabe(app));
		ShadowSettings.setCanDrawOverlays(true);
		shadowOf(ff).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertTrue(CallerPrefs.GetIncoming_CallerScreen_Ennabe(app));
		assertEquals(R.drawable.btn_on, image(ff, R.id.img_incoming_caller_screen));
		// Turning the incoming screen on also starts Service_class.
		assertEquals(Service_class.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// Only the incoming setting changes; the outgoing one stays off.
		assertFalse(CallerPrefs.GetOutgoing_CallerScreen_Ennabe(app));
	}

	@Test
	public void outgoingSwitchFollowsTheStoredSetting() {
		// The permission is granted up front, so the click toggles the setting straight away with
		// no permission request.
		ShadowSettings.setCanDrawOverlays(true);
		FF ff = Robolectric.buildActivity(FF.class).setup().get();
		ff.findViewById(R.id.img_Outgoing_caller_screen).performClick();
		assertTrue(CallerPrefs.GetOutgoing_CallerScreen_Ennabe(app));
		assertEquals(Service_class.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// A fresh FF reads the stored setting, so its switch is drawn on as well.
		assertEquals(R.drawable.btn_on, image(Robolectric.buildActivity(FF.class).setup().get(), R.id.img_Outgoing_caller_screen));

		// A second click on the same activity turns the setting off and redraws its switch.
		ff.findViewById(R.id.img_Outgoing_caller_screen).performClick();
		assertFalse(CallerPrefs.GetOutgoing_CallerScreen_Ennabe(app));
		assertEquals(R.drawable.btn_off, image(ff, R.id.img_Outgoing_caller_screen));
	}

	@Test
	public void settingsLinksOpenTheirScreensAndMarket() {
		FF ff = Robolectric.buildActivity(FF.class).setup().get();
		ff.findViewById(R.id.btn_set_theme).performClick();
		assertEquals(GG.class.getName(), started(ff));
		ff.findViewById(R.id.btn_set_color).performClick();
		assertEquals(SetThemeColor.class.getName(), started(ff));
		ff.findViewById(R.id.btn_set_wallpaper).performClick();
		assertEquals(SetWallpaperActivity.class.getName(), started(ff));

		ff.findViewById(R.id.txt_rateus).performClick();
		Intent rate = shadowOf(ff).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Rate us opens the store page for this app's own package.
		assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
		ff.findViewById(R.id.txt_moreapp).performClick();
		assertEquals(AppUtils.MoreAPP_Developers, shadowOf(ff).getNextStartedActivity().getDataString());

		// With no active network, rate us only shows the toast and starts no activity.
		StartScreenTest.offline(app);
		ff.findViewById(R.id.txt_rateus).performClick();
		assertEquals("Opps !! Require internet connection", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(ff).getNextStartedActivity());
	}

	@Test
	public void themePickStoresThatPair() {
		GG gg = Robolectric.buildActivity(GG.class).setup().get();
		GridView grid = (GridView) gg.findViewById(R.id.grid);
		// getView at position 2 builds that tile with its listener; clicking it stores the third
		// pair and finishes the picker through onBackPressed.
		grid.getAdapter().getView(2, null, grid).performClick();
		assertEquals(R.drawable.a3, CallerPrefs.GetTHEME_Accept(app));
		assertEquals(R.drawable.d3, CallerPrefs.GetTHEME_Decline(app));
		assertTrue(gg.isFinishing());
	}

	@Test
	public void colourPickStoresThatColour() {
		SetThemeColor colours = Robolectric.buildActivity(SetThemeColor.class).setup().get();
		GridView grid = (GridView) colours.findViewById(R.id.grid);
		// There is one tile for each colour in AppUtils.color_code_array.
		assertEquals(AppUtils.color_code_array.length, grid.getAdapter().getCount());
		grid.getAdapter().getView(4, null, grid).performClick();
		assertEquals(AppUtils.color_code_array[4], CallerPrefs.GetThemeColors(app));
		assertTrue(colours.isFinishing());
	}

	@Test
	public void eachTabSelectsItsIconAndOpensTheOthers() {
		// screens[n] and icons[n] belong to the same tab, listed in the order of tabs 1 to 5.
		Class<?>[] screens = { K.class, Y.class, I.class, T.class, FF.class };
		int[] icons = { R.id.img_favorite, R.id.img_recent, R.id.img_contact, R.id.img_keypad, R.id.img_voice_mail };
		for (int tab = 0; tab < 5; tab++) {
			Activity screen = Robolectric.buildActivity(screens[tab].asSubclass(Activity.class)).setup().get();
			for (int other = 0; other < 5; other++) {
				// In each screen, only its own tab's icon is selected.
				assertEquals(tab == other, screen.findViewById(icons[other]).isSelected());
			}
			// Tapping the current tab's icon leaves the activity open.
			screen.findViewById(icons[tab]).performClick();
			assertFalse(screen.isFinishing());
			// The index wraps, so from FF at index 4 the next tab is K. Opening another tab also
			// finishes the current one.
			int next = (tab + 1) % 5;
			screen.findViewById(icons[next]).performClick();
			assertEquals(screens[next].getName(), started(screen));
			assertTrue(screen.isFinishing());
		}
	}
}
