/*
 * Feeds SmsListAdapter three semicolon-separated rows and checks which bubble each row shows,
 * along with its body and formatted date. Each row holds a first field, a time in milliseconds,
 * the body, and the direction as the last field. A direction of 1 shows the receiver bubble and
 * any other value shows the sender bubble. Each later row reuses the previous view as convertView,
 * which checks that the adapter resets the visibility of both bubbles every time.
 */
package com.weldavia.i.caller.scree.free;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsListAdapterTest {

	@Test
	public void directionOneShowsTheReceiverBubbleAnyOtherTheSender() {
		SmsListAdapter adapter = new SmsListAdapter(RuntimeEnvironment.getApplication(), 0,
				new ArrayList<String>(Arrays.asList("1;1700000000000;hello;1", "1;1700000000000;bye;2", "1;1700000000000;a;b;1")));
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		// The expected text is formatted here with the same pattern and the default time zone, so
		// it matches wherever the test runs.
		String date = new SimpleDateFormat("dd/MM/yyyy hh:mm").format(new Date(1700000000000L));

		View received = adapter.getView(0, null, parent);
		assertEquals(View.VISIBLE, received.findViewById(R.id.lin_reciver).getVisibility());
		assertEquals(View.GONE, received.findViewById(R.id.lin_sender).getVisibility());
		assertEquals("hello", ((TextView) received.findViewById(R.id.txt_reciever_Body)).getText().toString());
		assertEquals(date, ((TextView) received.findViewById(R.id.txt_receiver_DateTime)).getText().toString());

		// A recycled row shows only the other side.
		View sent = adapter.getView(1, received, parent);
		assertEquals(View.GONE, sent.findViewById(R.id.lin_reciver).getVisibility());
		assertEquals(View.VISIBLE, sent.findViewById(R.id.lin_sender).getVisibility());
		assertEquals("bye", ((TextView) sent.findViewById(R.id.txt_sender_Body)).getText().toString());
		assertEquals(date, ((TextView) sent.findViewById(R.id.txt_sender_DateTime)).getText().toString());

		// A body may hold the separator; the direction is the last field.
		View withSeparator = adapter.getView(2, sent, parent);
		assertEquals(View.VISIBLE, withSeparator.findViewById(R.id.lin_reciver).getVisibility());
		assertEquals("a;b", ((TextView) withSeparator.findViewById(R.id.txt_reciever_Body)).getText().toString());
	}
}
