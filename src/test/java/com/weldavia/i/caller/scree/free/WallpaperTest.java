/*
 * Robolectric tests that drive SetWallpaperActivity through its views. They cover picking a
 * built-in wallpaper, rotating it and saving it through the crop dialog, picking an image from the
 * gallery, and opening the gift dialog or being refused it. Each test builds the activity with
 * open(), clicks views and drains the main looper so that posted work has run. It then checks
 * dialogs, toasts, the saved file, and AppUtils.Update_Contact_Photo, the static bitmap the crop
 * dialog works on.
 */
package com.weldavia.i.caller.scree.free;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Runnable::run makes each AsyncTask body run inline on the calling thread, so its result
		// exists before the looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Granting storage access up front lets the activity write the saved wallpaper without a
		// permission prompt.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	private static SetWallpaperActivity open() {
		SetWallpaperActivity wallpaper = Robolectric.buildActivity(SetWallpaperActivity.class).setup().get();
		// setup() takes the activity through create, start and resume, and idling then runs
		// whatever it posted during those steps.
		shadowOf(getMainLooper()).idle();
		return wallpaper;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void builtInWallpaperIsCroppedRotatedAndSaved() {
		SetWallpaperActivity wallpaper = open();
		GridView grid = (GridView) wallpaper.findViewById(R.id.grid);
		// The grid must offer 50 built-in wallpapers, and clicking the one at position 2 opens the
		// crop dialog.
		assertEquals(50, grid.getAdapter().getCount());
		grid.getAdapter().getView(2, null, grid).performClick();
		shadowOf(getMainLooper()).idle();

		Dialog crop = ShadowDialog.getLatestDialog();
		assertTrue(crop.isShowing());
		// Keeps the bitmap from before the rotation. The dimension checks pass only if rotating
		// puts a new bitmap into the static field, so a 480 by 800 picture must become 800 by 480.
		Bitmap picked = AppUtils.Update_Contact_Photo;
		crop.findViewById(R.id.crop_img_rotate).performClick();
		assertEquals(picked.getWidth(), AppUtils.Update_Contact_Photo.getHeight());
		assertEquals(picked.getHeight(), AppUtils.Update_Contact_Photo.getWidth());

		crop.findViewById(R.id.crop_img_save).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(crop.isShowing());
		// Saving is expected to write DCIM/<app name>/Phone_BG.png under external storage.
		File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/" + app.getString(R.string.app_name) + "/Phone_BG.png");
		// The crop frame starts with the picture fitted and centred, so its centre is saved.
		Bitmap frame = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(picked.getPixel(picked.getWidth() / 2, picked.getHeight() / 2), frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
		// Saving also sets the preference that marks a chosen photo as enabled, and it shows the
		// result in the activity's preview.
		assertTrue(CallerPrefs.GetSelect_Photo_Ennabe(app));
		assertNotNull(((ImageView) wallpaper.findViewById(R.id.img_Wallpaper_Galley)).getDrawable());
		assertEquals("Set Wallpaper Successfully !!", ShadowToast.getTextOfLatestToast());

		// Reopened, the screen shows the saved wallpaper.
		assertNotNull(((ImageView) open().findViewById(R.id.img_Wallpaper_Galley)).getDrawable());
	}

	@Test
	public void galleryPickGoesThroughTheCropDialog() throws Exception {
		File photo = File.createTempFile("photo", ".png");
		FileOutputStream out = new FileOutputStream(photo);
		// The 40 by 30 PNG serves as the gallery image, and its width of 40 is checked after it
		// has been decoded.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		SetWallpaperActivity wallpaper = open();
		wallpaper.findViewById(R.id.txt_Wallpaper_active_Galley).performClick();
		// The shadow records the pick request instead of launching anything, so the test can
		// answer it itself.
		ShadowActivity.IntentForResult pick = shadowOf(wallpaper).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Returning RESULT_OK with the file's Uri must decode the image into the static bitmap and
		// show the crop dialog.
		shadowOf(wallpaper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(40, AppUtils.Update_Contact_Photo.getWidth());

		// Cancelling from the activity finishes it.
		wallpaper.findViewById(R.id.txt_Cancel).performClick();
		assertTrue(wallpaper.isFinishing());
	}

	@Test
	public void giftDialogListsTheFeedWithoutThisApp() {
		SetWallpaperActivity wallpaper = open();
		wallpaper.findViewById(R.id.btn_fullscreen_ads).performClick();
		// The gift button loads the feed before it builds the dialog, and idling lets that posted
		// work finish.
		shadowOf(getMainLooper()).idle();
		Dialog gift = ShadowDialog.getLatestDialog();
		assertEquals(AppUtils.Developers_Name, ((TextView) gift.findViewById(R.id.txt_adsby)).getText().toString());
		GridView grid = (GridView) gift.findViewById(R.id.grid);
		assertEquals(2, grid.getAdapter().getCount());

		// Clicking the entry at position 1 must start a market VIEW intent for that entry and
		// dismiss the dialog.
		grid.getAdapter().getView(1, null, grid).performClick();
		Intent view = shadowOf(wallpaper).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=com.example.ringtones", view.getDataString());
		assertFalse(gift.isShowing());

		wallpaper.findViewById(R.id.btn_fullscreen_ads).performClick();
		gift = ShadowDialog.getLatestDialog();
		// A second dialog is opened here only to check that its close button dismisses it.
		gift.findViewById(R.id.btn_close).performClick();
		assertFalse(gift.isShowing());
	}

	@Test
	public void giftOfflineOnlyToasts() {
		StartScreenTest.offline(app);
		SetWallpaperActivity wallpaper = open();
		wallpaper.findViewById(R.id.btn_fullscreen_ads).performClick();
		assertEquals("Please Cheack Your Internet Connection !!!", ShadowToast.getTextOfLatestToast());
		// The null check holds only because Robolectric resets the recorded dialogs between tests,
		// so it shows that no dialog was created in this test.
		assertNull(ShadowDialog.getLatestDialog());
	}
}
