/*
 * Drives the caller screen end to end under Robolectric. setUp binds Service_class into the
 * application so that App.lock and App.unlock can reach it, and it registers a fake contacts
 * provider. Each test sends phone-state or outgoing-call broadcasts and runs the main looper so
 * that the receivers act on them. It then reads the window manager's views to see whether the IV
 * overlay is shown, or, for outgoing calls, reads the activity that was started.
 */
package com.dalvodex.screen.full;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavia.i.caller.scree.free.CallerPrefs;
import com.weldavia.i.caller.scree.free.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class CallerScreenTest {
	Application app;

	/** The phone's contacts: one contact, Ann, under 5550100. */
	public static class Contacts extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		/**
		 * Every lookup gets a cursor over the requested columns. Only a uri whose last segment is
		 * 5550100 gets a row, so any other number finds no contact and IV keeps the stored caller
		 * name. The single value fills the first column, which IV reads as the display name.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(projection);
			if ("5550100".equals(uri.getLastPathSegment())) {
				cursor.addRow(new Object[] { "Ann" });
			}
			return cursor;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Statics that a new process starts with.
		OA.isActivityOpened = false;
		CallerPrefs.isActivityOutgoing = false;
		// The binder that the host hands App when it binds Service_class; App binds as it starts.
		Service_class service = Robolectric.setupService(Service_class.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, Service_class.class), service.onBind(null));
		// This is called by hand only after the shadow knows the binder, so App's bindService
		// connects. The idle that follows runs onServiceConnected and sets App.service, which lock
		// and unlock need.
		app.onCreate();
		shadowOf(getMainLooper()).idle();
		// The provider is registered under the contacts authority, so the PhoneLookup query in IV
		// reaches the Contacts class above.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
	}

	/**
	 * The number goes in the incoming-number extra and may be null. The idle lets the registered
	 * receivers handle the broadcast before the caller asserts anything.
	 */
	private void phoneState(String state, String number) {
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
		shadowOf(getMainLooper()).idle();
	}

	private List<View> overlay() {
		// The overlay is added through the window manager, so this list holds the caller screen
		// while it is shown and is empty otherwise.
		return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	@Test
	public void ringingShowsTheCallerScreenUntilIdle() {
		// The incoming screen must be switched on first; switchedOffShowsNothing covers the
		// default, where it is off.
		CallerPrefs.SetIncoming_CallerScreen_Ennabe(app, true);
		CallerPrefs.SetTHEME_Accept(app, R.drawable.a2);
		CallerPrefs.SetTHEME_Decline(app, R.drawable.d2);
		CallerPrefs.SetThemeColors(app, 0xff2196f3);
		phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
		assertEquals("5550100", CallerPrefs.GetCaller_Number(app));

		assertEquals(1, overlay().size());
		View screen = overlay().get(0);
		assertTrue(screen instanceof IV);
		TextView number = (TextView) screen.findViewById(R.id.txt_number);
		assertEquals("5550100", number.getText().toString());
		assertEquals("Ann", ((TextView) screen.findViewById(R.id.txt_name)).getText().toString());
		assertEquals(0xff2196f3, number.getCurrentTextColor());
		ImageView accept = (ImageView) screen.findViewById(R.id.img_accept);
		assertEquals(R.drawable.a2, shadowOf(accept.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.d2, shadowOf(((ImageView) screen.findViewById(R.id.img_decline)).getDrawable()).getCreatedFromResId());
		// No photo is chosen, so IV takes the stored wallpaper resource, which reads back as
		// image14 when nothing has been stored.
		assertEquals(R.drawable.image14, shadowOf(((ImageView) screen.findViewById(R.id.img_wallpaper)).getDrawable()).getCreatedFromResId());

		// Accept presses the headset button; here no input command runs, so it is broadcast.
		accept.performClick();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// Only the last broadcast is checked, because the phone-state broadcast sent earlier is in
		// the same list.
		assertEquals(Intent.ACTION_MEDIA_BUTTON, sent.get(sent.size() - 1).getAction());

		phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
		// The idle state makes the receiver remove the overlay again.
		assertTrue(overlay().isEmpty());
	}

	@Test
	public void switchedOffShowsNothing() {
		// Nothing enables the incoming screen here, so ringing leaves the window manager with no
		// views.
		phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
		assertTrue(overlay().isEmpty());
	}

	@Test
	public void offHookOpensTheOutgoingScreenOnce() {
		CallerPrefs.SetOutgoing_CallerScreen_Ennabe(app, true);
		// The outgoing-call broadcast stores the dialled number before the call goes off hook, and
		// OA's IV later shows that stored number.
		app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "5550199"));
		shadowOf(getMainLooper()).idle();
		assertEquals("5550199", CallerPrefs.GetCaller_Number(app));

		phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(OA.class.getName(), started.getComponent().getClassName());
		// The shadow only records the started intent, so the test builds OA from it to run
		// onCreate.
		OA outgoing = Robolectric.buildActivity(OA.class, started).setup().get();
		assertTrue(OA.isActivityOpened);
		assertEquals("5550199", ((TextView) outgoing.findViewById(R.id.txt_number)).getText().toString());
		// IV hides both buttons only when CallerPrefs.isActivityOutgoing is set, so this checks
		// that the outgoing path set it.
		assertEquals(View.GONE, outgoing.findViewById(R.id.img_accept).getVisibility());

		// OA.isActivityOpened is now true, so a second off-hook broadcast must not start another
		// screen.
		phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
