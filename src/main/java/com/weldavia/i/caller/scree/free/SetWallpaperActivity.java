/*
 * Lets the user pick a background image, either one of fifty bundled drawables shown in a grid or
 * a photo from the gallery. The image is framed in a zoomable crop dialog and the framed area is
 * saved as a PNG under DCIM, which then becomes the preview. Both sources put the decoded bitmap
 * into the shared AppUtils.Update_Contact_Photo, which showDial displays and rotates. Its save
 * button renders the crop frame into the field bitm, and async_task_save writes that through
 * save_card off the UI thread. Storage permission is checked before either source opens.
 * Alongside, the activity runs a banner ad, an interstitial shown at most once after a save and
 * once after a grid pick, and a fullscreen dialog that fetches a JSON list of apps and shows their
 * icons in a grid.
 */
package com.weldavia.i.caller.scree.free;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.network.Fullscreen;
import com.ads.network.JsonParser;
import com.ads.network.Link;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.view.dialers.TouchImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetWallpaperActivity extends Activity implements OnClickListener {
	/**
	 * Folder of the saved background, set in FindViewByIDS and read again by the crop dialog's
	 * save handler.
	 */
	String path;
	LinearLayout lin_wallapaper_Galley, lin_sub_wallapaper_Galley;
	TextView txt_Wallpaper_active_Galley, txt_Cancel;
	ProgressDialog p_dailog_save;
	ImageView img_Wallpaper_Galley;
	/**
	 * Bitmap rendered from the crop frame on save; async_task_save writes it to disk and then
	 * shows it in the preview.
	 */
	Bitmap bitm;
	/**
	 * Drawable resource ids of the fifty bundled images, so grid position n maps to image n+1.
	 */
	private ArrayList<Integer> Wallarray;
	private AdView mAdView;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
	public static final String IMAGE_PATH = "image-path";
	public static final String TAG = "Act_Camera_Gallary";
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	private ContentResolver mContentResolver;
	private String mImagePath;
	/**
	 * Scratch file that receives the gallery copy or the camera output before decoding; it is on
	 * shared storage when mounted, otherwise in the app's private files folder.
	 */
	private File mFileTemp;
	static public String mode = "m";
	private AlbumDirectory mAlbumStorageDirFactory = null;
	String App_icon, App_Link;
	private InterstitialAd mInterstitialAd;
	Button btn_fullscreen_ads;
	Animation animation_style_gift, animation_style_fullscreen;
	Dialog Dialog_Fullscreen;
	LinearLayout Lin_popup_ios_style;
	GridView gridwallpapers, grid_exit_ads;
	InputMethodManager input_manager;
	Wallpaper_Adapter adapter_wallpaper;
	FullscreenAds_Adapter fullscreen_adapter;
	TextView txt_wait;

	/**
	 * One-shot flags: Ads_2 lets the interstitial show after the first save only, and Ads_3 after
	 * the first grid pick only, for the life of this activity instance.
	 */
	Boolean Ads_1 = true, Ads_2 = true, Ads_3 = true;

	/**
	 * Fills the image list, sets up the ads, binds the views, picks the temp file and album
	 * folder, and builds the grid last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_wallpaper);
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		// The list must be complete before Set_Wallpaper_data builds the adapter at the end of
		// onCreate, since the adapter counts and loads from it.
		Wallarray = new ArrayList<Integer>();
		Wallarray.add(R.drawable.image1);
		Wallarray.add(R.drawable.image2);
		Wallarray.add(R.drawable.image3);
		Wallarray.add(R.drawable.image4);
		Wallarray.add(R.drawable.image5);
		Wallarray.add(R.drawable.image6);
		Wallarray.add(R.drawable.image7);
		Wallarray.add(R.drawable.image8);
		Wallarray.add(R.drawable.image9);
		Wallarray.add(R.drawable.image10);
		Wallarray.add(R.drawable.image11);
		Wallarray.add(R.drawable.image12);
		Wallarray.add(R.drawable.image13);
		Wallarray.add(R.drawable.image14);
		Wallarray.add(R.drawable.image15);
		Wallarray.add(R.drawable.image16);
		Wallarray.add(R.drawable.image17);
		Wallarray.add(R.drawable.image18);
		Wallarray.add(R.drawable.image19);
		Wallarray.add(R.drawable.image20);
		Wallarray.add(R.drawable.image21);
		Wallarray.add(R.drawable.image22);
		Wallarray.add(R.drawable.image23);
		Wallarray.add(R.drawable.image24);
		Wallarray.add(R.drawable.image25);
		Wallarray.add(R.drawable.image26);
		Wallarray.add(R.drawable.image27);
		Wallarray.add(R.drawable.image28);
		Wallarray.add(R.drawable.image29);
		Wallarray.add(R.drawable.image30);
		Wallarray.add(R.drawable.image31);
		Wallarray.add(R.drawable.image32);
		Wallarray.add(R.drawable.image33);
		Wallarray.add(R.drawable.image34);
		Wallarray.add(R.drawable.image35);
		Wallarray.add(R.drawable.image36);
		Wallarray.add(R.drawable.image37);
		Wallarray.add(R.drawable.image38);
		Wallarray.add(R.drawable.image39);
		Wallarray.add(R.drawable.image40);
		Wallarray.add(R.drawable.image41);
		Wallarray.add(R.drawable.image42);
		Wallarray.add(R.drawable.image43);
		Wallarray.add(R.drawable.image44);
		Wallarray.add(R.drawable.image45);
		Wallarray.add(R.drawable.image46);
		Wallarray.add(R.drawable.image47);
		Wallarray.add(R.drawable.image48);
		Wallarray.add(R.drawable.image49);
		Wallarray.add(R.drawable.image50);

		// Lifts StrictMode checks for the main thread, so disk or network access done there is not
		// flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// Interstitial Adds
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		// Requesting a new ad as soon as one is closed keeps one ready for the next
		// showInterstitial call.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		requestNewInterstitial();

		// ///////// Adds Part//////////
		// Set Adds
		if (AppUtils.isNetworkConnected(getApplicationContext())) {
			// With a connection the banner is loaded; in the else branch it is hidden so it takes
			// no layout space.
			mAdView = (AdView) findViewById(R.id.banner);
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			mAdView.loadAd(adRequest);
		} else {
			mAdView = (AdView) findViewById(R.id.banner);
			mAdView.setVisibility(View.GONE);
		}

		AppUtils.freeMemory();

		FindViewByIDS();
		mContentResolver = this.getContentResolver();
		// The temp file goes where the camera intent can write it, matching the URI choice made in
		// takePicture.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		mAlbumStorageDirFactory = new LegacyStorageDirFactory();
		// ModernStorageDirFactory is chosen on API 8 and above, the legacy one below that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			mAlbumStorageDirFactory = new ModernStorageDirFactory();
		} else {
			mAlbumStorageDirFactory = new LegacyStorageDirFactory();
		}

		btn_fullscreen_ads = (Button) findViewById(R.id.btn_fullscreen_ads);
		animation_style_gift = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lolaktop);
		btn_fullscreen_ads.startAnimation(animation_style_gift);
		btn_fullscreen_ads.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					// Fullscreen_Ads fetches its list over the network, so it opens only when
					// connected; any exception from it is swallowed here.
					if (AppUtils.isNetworkConnected(getApplicationContext())) {
						Fullscreen_Ads();
					} else {
						Toast.makeText(getApplicationContext(), "Please Cheack Your Internet Connection !!!", Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e) {

				}

			}
		});

		Set_Wallpaper_data();

	}

	/**
	 * Binds the preview, the tappable gallery areas and the cancel label, routes their clicks to
	 * onClick, and loads any earlier saved background into the preview. Any exception skips the
	 * remaining steps.
	 */
	private void FindViewByIDS() {
		try {
			img_Wallpaper_Galley = (ImageView) findViewById(R.id.img_Wallpaper_Galley);
			lin_wallapaper_Galley = (LinearLayout) findViewById(R.id.lin_wallapaper_Galley);
			lin_sub_wallapaper_Galley = (LinearLayout) findViewById(R.id.lin_sub_wallapaper_Galley);
			txt_Wallpaper_active_Galley = (TextView) findViewById(R.id.txt_Wallpaper_active_Galley);
			TextView txt_wallapaper = (TextView) findViewById(R.id.txt_wallapaper);
			TextView txt_Cancel = (TextView) findViewById(R.id.txt_Cancel);
			// Set Font
			AppUtils.SetFont(getApplicationContext(), txt_wallapaper);
			AppUtils.SetFont(getApplicationContext(), txt_Wallpaper_active_Galley);
			AppUtils.SetFont(getApplicationContext(), txt_Cancel);

			// set click Listner
			txt_Cancel.setOnClickListener(this);
			txt_Wallpaper_active_Galley.setOnClickListener(this);
			img_Wallpaper_Galley.setOnClickListener(this);
			lin_sub_wallapaper_Galley.setOnClickListener(this);
			lin_wallapaper_Galley.setOnClickListener(this);

			// Show the previously saved wallpaper, if any
			path = Environment.getExternalStorageDirectory().toString() + "/DCIM/" + getApplicationContext().getResources().getString(R.string.app_name);
			// f_name is already set here because field initializers run before onCreate; with no
			// saved file decodeFile returns null and the preview shows nothing.
			Bitmap bmp = BitmapFactory.decodeFile(path + "/" + f_name + ".png");
			img_Wallpaper_Galley.setImageBitmap(bmp);

		} catch (Exception e) {

		}

	}

	private void Set_Wallpaper_data() {
		try {
			gridwallpapers = (GridView) findViewById(R.id.grid);
			adapter_wallpaper = new Wallpaper_Adapter(Wallarray);
			gridwallpapers.setAdapter(adapter_wallpaper);
		} catch (Exception e) {

		}

	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.txt_Cancel) {
			overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
			finish();

		} else if (v.getId() == R.id.txt_Wallpaper_active_Galley | v.getId() == R.id.img_Wallpaper_Galley | v.getId() == R.id.lin_wallapaper_Galley | v.getId() == R.id.lin_sub_wallapaper_Galley) {

			// Reached from any of the four gallery views. The picker opens only while storage
			// permission is held; otherwise the check starts a request and this tap ends, so the
			// user taps again after granting.
			try {
				if (isWRITE_EXTERNAL_STORAGEPermissionGranted()) {
					openGallery();
				}
			} catch (Exception e) {

			}

		}
	}

	/**
	 * Shows the crop dialog for the bitmap in AppUtils.Update_Contact_Photo, which every caller
	 * sets and checks for null first. The frame is screen-wide and 1/2.7 of the screen height, so
	 * 1080×1920 gives a 1080×711 frame. The save button renders that frame, with the image as
	 * zoomed and panned, into bitm and starts the save task; the rotate button turns the shared
	 * bitmap.
	 */
	@SuppressLint("NewApi")
	public void showDial() {
		try {

			final Dialog dialog = new Dialog(SetWallpaperActivity.this, R.style.FullHeightDialog);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.setContentView(R.layout.croping_dialog);

			final RelativeLayout rel_img_crop = (RelativeLayout) dialog.findViewById(R.id.relImgCrop);
			final TouchImageView img_crop = (TouchImageView) dialog.findViewById(R.id.imgCrop);
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			int height = size.y;
			rel_img_crop.getLayoutParams().width = width;
			rel_img_crop.getLayoutParams().height = (int) (height / 2.7);
			img_crop.setImageBitmap(AppUtils.Update_Contact_Photo);

			img_crop.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {

				public void onMove() {

				}
			});

			Button crop_img_save = (Button) dialog.findViewById(R.id.crop_img_save);
			crop_img_save.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					dialog.dismiss();
					try {

						// Drawing the frame view rather than the source bitmap saves exactly the
						// area visible in the crop frame.
						bitm = loadBitmapFromView(rel_img_crop);
						if (bitm != null) {
							File mydeletefile = new File(path, f_name);
							mydeletefile.delete();
							CallerPrefs.SetSelect_Photo_Ennabe(getApplicationContext(), true);
							// async_task_save reads bitm, so bitm must be set before execute.
							new async_task_save(1).execute();
						}

					} catch (Exception e) {

					}

				}
			});

			Button crop_img_rotate = (Button) dialog.findViewById(R.id.crop_img_rotate);
			crop_img_rotate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// Rotates 90 degrees clockwise into a new bitmap with width and height
						// swapped, so 800×600 becomes 600×800. The shared bitmap is replaced, so
						// repeated taps accumulate and the saved frame shows the rotated image.
						Matrix matrix = new Matrix();
						matrix.postRotate(90.0F);
						AppUtils.Update_Contact_Photo = Bitmap.createBitmap(AppUtils.Update_Contact_Photo, 0, 0, AppUtils.Update_Contact_Photo.getWidth(),
								AppUtils.Update_Contact_Photo.getHeight(), matrix, true);
						img_crop.setImageBitmap(AppUtils.Update_Contact_Photo);
					} catch (Exception e) {

					}

				}
			});

			dialog.show();

		} catch (Exception e) {

		}

	}

	/**
	 * Renders a view into a new ARGB_8888 bitmap. A view not yet measured is measured, laid out at
	 * the origin with its measured size and drawn; otherwise it is drawn at its current width and
	 * height. Returns null if creating or drawing fails, for example on a zero size, which
	 * Bitmap.createBitmap rejects.
	 */
	public static Bitmap loadBitmapFromView(View view) {
		Bitmap loadBitmap = null;
		try {

			if (view.getMeasuredHeight() <= 0) {
				view.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
				view.draw(canvas);
				return bitmap;
			}
			loadBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(loadBitmap);
			view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
			view.draw(canvas);

		} catch (Exception e) {

		}

		return loadBitmap;
	}

	/**
	 * Starts the camera with its output aimed at mFileTemp, or at the internal content provider
	 * URI when shared storage is not mounted; the result is read back from mFileTemp in
	 * onActivityResult. A device without a camera app is only logged.
	 */
	private void takePicture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			Uri mImageCaptureUri = null;
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				mImageCaptureUri = Uri.fromFile(mFileTemp);
			} else {
				mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
		} catch (ActivityNotFoundException e) {
			Log.d(TAG, "cannot take picture", e);
		}
	}

	/**
	 * Opens the system image picker; the chosen item's URI comes back under REQUEST_CODE_GALLERY.
	 */
	private void openGallery() {
		try {
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
			photoPickerIntent.setType("image/*");
			startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
		} catch (Exception e) {

		}

	}

	/**
	 * Result from gallery, camera or crop intent
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent imageReturnedIntent) {
		// Cancelled or failed results are ignored entirely. For a gallery pick, the chosen content
		// is first copied into mFileTemp so getBitmap can open it twice by file URI; each stream
		// is closed in its own finally.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_GALLERY:
				try {
					InputStream inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
					try {
						FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
						try {
							copyStream(inputStream, fileOutputStream);
						} finally {
							fileOutputStream.close();
						}
					} finally {
						inputStream.close();
					}
					AppUtils.Update_Contact_Photo = getBitmap(mFileTemp.getPath());
					if (AppUtils.Update_Contact_Photo != null) {
						showDial();
					} else {
						Toast.makeText(SetWallpaperActivity.this, "Somthing wrong", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					Log.e(TAG, "Error while creating temp file", e);
				}
				break;
			case REQUEST_CODE_TAKE_PICTURE:
				try {
					// The camera wrote its output to mFileTemp, so it is decoded from there just
					// like a gallery copy.
					AppUtils.Update_Contact_Photo = getBitmap(mFileTemp.getPath());
					if (AppUtils.Update_Contact_Photo != null) {
						showDial();
					} else {
						Toast.makeText(SetWallpaperActivity.this, "Somthing wrong", Toast.LENGTH_LONG).show();
					}

				} catch (Exception r) {

				}

				break;
			case REQUEST_CODE_CROP_IMAGE:
				try {
					BitmapFactory.decodeFile(mFileTemp.getPath());
				} catch (Exception e) {

				}

				break;
			}
			super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		}
	}

	/**
	 * Copies until end of stream in 1024-byte chunks, so 2500 bytes go out as 1024, 1024 and 452.
	 * Neither stream is closed here; the caller does that.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}

	}

	/**
	 * Longest side, in pixels, above which getBitmap subsamples the image.
	 */
	private final int IMAGE_MAX_SIZE = 1024;

	/**
	 * Decodes in two passes: the first reads only the bounds, and the second decodes with
	 * inSampleSize set to a power of two. The exponent is the rounded base-2 log of the longest
	 * side over 1024. For 3000×2000 that is log2(2.93)≈1.55, rounded to 2, giving scale 4 and
	 * about 750×500; a 1500 side gives scale 2. Images no larger than 1024 on both sides keep
	 * scale 1. Returns null when the file cannot be opened or read.
	 */
	private Bitmap getBitmap(String path) {

		Uri uri = getImageUri(path);
		InputStream in = null;
		try {
			in = mContentResolver.openInputStream(uri);

			// Decode image size only
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, o);
			in.close();

			int scale = 1;
			if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
				scale = (int) Math.pow(2, (int) Math.round(Math.log(IMAGE_MAX_SIZE / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
			}

			// The bounds pass consumed the first stream, so a second one is opened for the real
			// decode.
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			in = mContentResolver.openInputStream(uri);
			Bitmap b = BitmapFactory.decodeStream(in, null, o2);
			in.close();

			return b;
		} catch (FileNotFoundException e) {
			Log.e(TAG, "file " + path + " not found");
		} catch (IOException e) {
			Log.e(TAG, "file " + path + " not found");
		}
		return null;
	}

	private Uri getImageUri(String path) {
		return Uri.fromFile(new File(path));
	}

	// /////////////////////////////////////save Images///////////////////////
	String f_name = "Phone_BG";

	/**
	 * Saves bitm off the UI thread behind a modal progress dialog, then shows it in the preview
	 * and confirms with a toast.
	 */
	public class async_task_save extends AsyncTask<Void, Void, Void> {
		int positins1;
		Bitmap bitmap1;

		public async_task_save(int positions) {
			positins1 = positions;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog cannot be cancelled, so it blocks input until onPostExecute
			// dismisses it.
			p_dailog_save = new ProgressDialog(SetWallpaperActivity.this);
			p_dailog_save.setMessage("\tPlease Wait...");
			p_dailog_save.setIndeterminate(true);
			p_dailog_save.setCancelable(false);
			p_dailog_save.show();
		}

		@SuppressLint({ "ClickableViewAccessibility", "CutPasteId" })
		@Override
		protected Void doInBackground(Void... params) {
			// Sets the name before saving, so save_card writes the same Phone_BG.png that
			// FindViewByIDS loads as the preview.
			f_name = "Phone_BG";
			save_card(f_name, 50, bitm);
			return null;
		}

		@SuppressLint({ "ClickableViewAccessibility", "InlinedApi" })
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				// onPostExecute runs on the UI thread, so the preview can be updated here.
				img_Wallpaper_Galley.setImageBitmap(bitm);
				if (p_dailog_save != null || p_dailog_save.isShowing()) {
					p_dailog_save.dismiss();
				}

				// Shows the interstitial after the first save only; if none is loaded yet,
				// showInterstitial requests one instead, and the flag still clears.
				if (Ads_2) {
					showInterstitial();
					Ads_2 = false;
				}

				Toast.makeText(SetWallpaperActivity.this, "Set Wallpaper Successfully !!", Toast.LENGTH_LONG).show();
			} catch (Exception e) {

			}

		}
	}

	/**
	 * Writes bitm as PNG to DCIM/<app name>/<f_name>.png, creating the folder when absent, then
	 * asks the media scanner to index the file. The old file is deleted and recreated first, so
	 * opening the stream in append mode still starts from an empty file. The whole image is
	 * compressed into memory before the single write. On an I/O error the stack trace is printed
	 * and no scan is requested.
	 */
	private void save_card(String f_1, int qua, Bitmap ritmap) {
		String save_locations = Environment.getExternalStorageDirectory().toString() + "/DCIM/" + getApplicationContext().getResources().getString(R.string.app_name) + "/";
		try {
			File myDir = new File(save_locations);
			if (!myDir.exists()) {
				myDir.mkdirs();
			}
			File f_delet = new File(save_locations, f_name + ".png");
			f_delet.delete();

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// This asks the media scanner to index the file path so gallery apps can list the
			// image, once it is written below.
			Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File f1 = new File(save_locations, f_name + ".png");
			Uri contentUri = Uri.fromFile(f1);
			i.setData(contentUri);

			f1.createNewFile();
			FileOutputStream fo = new FileOutputStream(f1, true);
			bitm.compress(Bitmap.CompressFormat.PNG, 100, bos);
			byte[] bitmapdata = bos.toByteArray();
			try {
				fo.write(bitmapdata);
			} finally {
				fo.close();
			}
			// The scan is requested only after the stream is closed, so the indexed file is
			// complete.
			this.sendBroadcast(i);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	protected void IOS_StyleAnimation() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.up);
		Lin_popup_ios_style.startAnimation(animation);
	}

	/**
	 * Opens a fullscreen, cancelable dialog and fills its grid from a JSON list fetched in the
	 * background. The dialog shows at once with its wait text; the task's onPostExecute hides that
	 * text and sets the adapter. Link.Replace_APP_Same must hold this app's store URI before the
	 * task starts, because the task drops entries equal to it.
	 */
	private void Fullscreen_Ads() {
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		Dialog_Fullscreen = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		Dialog_Fullscreen.setContentView(R.layout.ads_fullscreen);
		Dialog_Fullscreen.setCancelable(true);
		input_manager = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		txt_wait = (TextView) Dialog_Fullscreen.findViewById(R.id.txt_wait);
		Button btn_close = (Button) Dialog_Fullscreen.findViewById(R.id.btn_close);

		// Set Developers msg
		TextView txt_adsby = (TextView) Dialog_Fullscreen.findViewById(R.id.txt_adsby);
		txt_adsby.setText(AppUtils.Developers_Name);

		grid_exit_ads = (GridView) Dialog_Fullscreen.findViewById(R.id.grid);

		btn_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
				Dialog_Fullscreen.dismiss();

			}
		});

		try {
			Link.Replace_APP_Same = "market://details?id=" + getPackageName();
			// Loaded before the task starts, since each grid icon plays this animation when its
			// row is built.
			animation_style_fullscreen = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zooming);
			if (AppUtils.isNetworkConnected(getApplicationContext())) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
				new Get_FullscreenAds_JSON().execute();
			} else

			{
				Toast.makeText(getApplicationContext(), "Please Cheack Your Internet Connection !!!", Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
		}

		Dialog_Fullscreen.show();
	}

	// ////////////////////Grid View Popup Adapter////////////
	public class FullscreenAds_Adapter extends BaseAdapter {

		private ArrayList<String> CntList;

		public FullscreenAds_Adapter(ArrayList<String> CntList) {
			this.CntList = CntList;
		}

		@Override
		public int getCount() {

			return CntList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Inflates a new row for each call, loads the icon URL at the same index with Picasso and
		 * stores the position as the tag. On a click, the tag's hashCode is the position again,
		 * because an Integer hashes to its value. The link at that index belongs to the same app,
		 * because the JSON task appends links and icons in pairs. The dialog closes after any
		 * click, even when no app could open the link.
		 */
		@SuppressLint({ "ViewHolder", "InflateParams" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			try {

				view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ads_exit_item, null);

				ImageView thumb_image = (ImageView) view.findViewById(R.id.appicon);

				Picasso.with(SetWallpaperActivity.this).load(Fullscreen.ap_icon.get(position)).into(thumb_image);

				thumb_image.startAnimation(animation_style_fullscreen);

				view.setTag(position);

				// Click Listener
				view.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						try {
							Fullscreen.pos = v.getTag().hashCode();
							Fullscreen.App_link = Fullscreen.ap_link.get(Fullscreen.pos);
							Intent ads_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Fullscreen.App_link));
							try {
								startActivity(ads_intent);
							} catch (ActivityNotFoundException anfe) {
								Toast.makeText(SetWallpaperActivity.this, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {

						}

						Dialog_Fullscreen.dismiss();

					}
				});

			} catch (Exception e) {
				System.out.println(e.toString());
			}

			return view;
		}
	}

	/**
	 * Fetches the app list from Link.FULLSCREEN_URL into Fullscreen.ap_link and
	 * Fullscreen.ap_icon; onPostExecute then builds the grid on the UI thread.
	 */
	public class Get_FullscreenAds_JSON extends AsyncTask<String, String, String> {
		final String TAG = "AsyncTaskParseJson.java";
		JSONArray dataJsonArr = null;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... arg0) {
			try {

				JsonParser jParser = new JsonParser();
				JSONObject json = jParser.getJSONFromUrl(UriUtils.getJSONFromUri(Link.FULLSCREEN_URL));
				// New lists are created on every run, so reopening the dialog does not append to
				// the previous results.
				Fullscreen.ap_link = new ArrayList<String>();
				Fullscreen.ap_icon = new ArrayList<String>();

				// Getting JSON Array from URL
				dataJsonArr = json.getJSONArray("Applications");
				for (int i = 0; i < dataJsonArr.length(); i++) {

					JSONObject c = dataJsonArr.getJSONObject(i);
					// Skip this app's own store link
					if (!Link.Replace_APP_Same.equalsIgnoreCase(c.getString("ap_link"))) {
						// Link and icon are added together, so index i refers to the same app in
						// both lists.
						Fullscreen.ap_link.add(c.getString("ap_link"));
						Fullscreen.ap_icon.add(c.getString("ap_icon"));
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;

		}

		@Override
		protected void onPostExecute(String strFromDoInBg) {
			try {
				// The adapter is bound to Fullscreen.ap_icon, so the grid shows one cell per entry
				// that was kept.
				txt_wait.setVisibility(View.GONE);
				Set_ExitAds_data();

			} catch (Exception e) {

			}
		}
	}

	private void Set_ExitAds_data() {
		try {
			fullscreen_adapter = new FullscreenAds_Adapter(Fullscreen.ap_icon);
			grid_exit_ads.setAdapter(fullscreen_adapter);
		} catch (Exception e) {

		}

	}

	// //////////////////////Google Adds///////////////////////////////////
	/** Called when leaving the activity */
	@Override
	public void onPause() {
		// The banner is paused with the activity and, below, resumed and destroyed with it.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}

	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();

		}

		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		// Plays the right-slide transition on leaving, the reverse of the left-slide used on
		// entry.
		super.onBackPressed();
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
		finish();
	}

	/**
	 * Shows the interstitial ad when one is loaded.
	 */
	private void showInterstitial() {
		// Show the ad if it's ready. Otherwise reload the ad.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			requestNewInterstitial();
		}
	}

	private void requestNewInterstitial() {
		// Skips the request while an ad is already loaded, so a ready ad is not replaced.
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);

		}
	}

	/**
	 * Shown when a permission is denied: "later" just closes it, and the other button opens this
	 * app's system settings page so the permission can be granted there.
	 */
	private void permission_Dialog() {
		final Dialog permission_Dialog = new Dialog(SetWallpaperActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		permission_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		permission_Dialog.setContentView(R.layout.permission_dialog);
		permission_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		permission_Dialog.setCanceledOnTouchOutside(false);
		Button btn_later = (Button) permission_Dialog.findViewById(R.id.btn_later);
		Button btn_letdothis = (Button) permission_Dialog.findViewById(R.id.btn_letdothis);

		btn_later.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				permission_Dialog.dismiss();

			}
		});

		btn_letdothis.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				permission_Dialog.dismiss();
				final Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				final Uri uri = Uri.fromParts("package", getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);
				Toast.makeText(getApplicationContext(), "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
			}
		});

		permission_Dialog.show();
	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Any result other than PERMISSION_GRANTED opens the dialog that points to the app
		// settings; an interrupted request brings no result and is ignored. Both permission checks
		// use request code 1.
		if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			permission_Dialog();
		}
	}

	/**
	 * Below Android 6.0 permissions are granted at install, so true is returned. Otherwise, if the
	 * permission is not held, it starts the runtime request with code 1 and returns false at once;
	 * the answer arrives later in onRequestPermissionsResult.
	 */
	@SuppressLint("NewApi")
	public boolean isTelephonePermissionGranted() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				return true;
			} else {
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_PHONE_STATE }, 1);
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Same flow as isTelephonePermissionGranted for WRITE_EXTERNAL_STORAGE; callers go ahead only
	 * on true.
	 */
	@SuppressLint("NewApi")
	public boolean isWRITE_EXTERNAL_STORAGEPermissionGranted() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				return true;
			} else {
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
				return false;
			}
		} else {
			return true;
		}
	}

	// //////////////// inner class Adapter View//////////////////////
	public class Wallpaper_Adapter extends BaseAdapter {

		private ArrayList<Integer> CntList;

		public Wallpaper_Adapter(ArrayList<Integer> CntList) {
			this.CntList = CntList;
		}

		@Override
		public int getCount() {

			return CntList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Builds each cell by inflating a new row and loading the drawable at this position with
		 * Picasso. Tapping a cell while storage permission is held decodes the drawable for the
		 * tag's position into the shared bitmap and opens the crop dialog; the first such tap also
		 * shows the interstitial.
		 */
		@SuppressLint({ "ViewHolder", "InflateParams" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			try {

				view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.setwallpaper_item, null);

				ImageView thumb_image = (ImageView) view.findViewById(R.id.appicon);

				Picasso.with(SetWallpaperActivity.this).load(Wallarray.get(position)).into(thumb_image);

				view.setTag(position);

				// Click Listener
				view.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						if (isWRITE_EXTERNAL_STORAGEPermissionGranted()) {
							int poswall = v.getTag().hashCode();
							CallerPrefs.SetSelect_Photo_Ennabe(getApplicationContext(), true);
							// Decodes at full resource size, unlike getBitmap, which subsamples
							// files; a null result gives the error toast instead of the dialog.
							AppUtils.Update_Contact_Photo = BitmapFactory.decodeResource(getResources(), Wallarray.get(poswall));
							if (AppUtils.Update_Contact_Photo != null) {
								showDial();
							} else {
								Toast.makeText(SetWallpaperActivity.this, "Somthing wrong", Toast.LENGTH_LONG).show();
							}
							if (Ads_3) {
								showInterstitial();
								Ads_3 = false;
							}

						}

					}
				});

			} catch (Exception e) {
				System.out.println(e.toString());
			}
			return view;
		}
	}

}
