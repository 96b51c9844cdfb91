/*
 * Shows a list of encoded message strings as chat rows. getView splits each entry into date, body
 * and direction, then shows either the receiver side or the sender side of one inflated row
 * layout. Rows are recycled through a ViewHolder kept in the view's tag, so fonts are applied and
 * child views looked up only once per inflated row.
 */
package com.weldavia.i.caller.scree.free;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

class SmsListAdapter extends ArrayAdapter<String> {
	Context mContext;
	
	/**
	 * This is the same list passed to the superclass, so getView and ArrayAdapter read the same
	 * entries.
	 */
	ArrayList<String> sms_Array_List;
	public static String k = "n";
	public SmsListAdapter(Context context, int textViewResourceId ,
			ArrayList<String> objects) {
		super(context, textViewResourceId, objects); 
		mContext = context;
		sms_Array_List = objects;
	}
	private String convertMiliSecondtoDate(String date)
	{
		// date must be epoch milliseconds as digits, or parseLong throws NumberFormatException.
		// "hh" is a 12-hour clock with no am/pm marker, so 13:05 shows as 01:05.
		return (DateFormat.format("dd/MM/yyyy hh:mm", Long.parseLong(date))).toString();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each entry is "type;date;body;direction"
		String item = sms_Array_List.get(position);
		String line[] = item.split(";");
		// Fewer than four fields throws here. The body runs from the third field up to the last
		// ';', so a body containing ';' stays whole and the direction is always the last field.
		String TYPE = line[0];
		String DATE = line[1];
		// Example: "t;123;a;b;0" gives start 1+3+2=6 and last ';' at 9, so BODY is "a;b" and
		// direction is "0". For "t;1;b;", split drops the trailing empty field, but the substrings
		// still give BODY "b" and an empty direction.
		String BODY = item.substring(TYPE.length() + DATE.length() + 2, item.lastIndexOf(';'));
		String direction = item.substring(item.lastIndexOf(';') + 1);
		ViewHolder holder = null;
		// Views are inflated only when there is no recycled row. The holder is stored in the tag
		// right away so later calls for this view can find it.
		if (convertView == null) {
			try
			{
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.sendingsms_inflatelist_item, parent, false);
				holder = new ViewHolder();
				convertView.setTag(holder);

				holder.txt_reciever_Body = (TextView)convertView.findViewById(R.id.txt_reciever_Body);
				holder.txt_receiver_DateTime = (TextView)convertView.findViewById(R.id.txt_receiver_DateTime);
				holder.txt_sender_Body = (TextView)convertView.findViewById(R.id.txt_sender_Body);
				holder.txt_sender_DateTime = (TextView)convertView.findViewById(R.id.txt_sender_DateTime);
				holder.lin_sender = (LinearLayout)convertView.findViewById(R.id.lin_sender);
				holder.lin_reciver = (LinearLayout)convertView.findViewById(R.id.lin_reciver);


				AppUtils.SetFont(getContext(), holder.txt_reciever_Body);
				AppUtils.SetFont(getContext(), holder.txt_receiver_DateTime);
				AppUtils.SetFont(getContext(), holder.txt_sender_Body);
				AppUtils.SetFont(getContext(), holder.txt_sender_DateTime);
			}
			catch(Exception e)
			{

			}
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		
		// Only "1" selects the receiver side; any other value, including an empty one, goes to the
		// sender side. Both branches set visibility on both sides because a recycled row may still
		// show the previous entry's side.
		if (direction.equalsIgnoreCase("1")) {
			try
			{
				holder.txt_sender_Body.setVisibility(View.GONE);
				holder.txt_sender_DateTime.setVisibility(View.GONE);
				holder.lin_sender.setVisibility(View.GONE);


				holder.txt_reciever_Body.setVisibility(View.VISIBLE);
				holder.txt_receiver_DateTime.setVisibility(View.VISIBLE);
				holder.lin_reciver.setVisibility(View.VISIBLE);

				holder.txt_reciever_Body.setText(BODY);
				holder.txt_receiver_DateTime.setText(convertMiliSecondtoDate(DATE));
				holder = (ViewHolder)convertView.getTag();
			}
			catch(Exception e)
			{

			}
		}
		else  {
			try
			{
				holder.txt_reciever_Body.setVisibility(View.GONE);
				holder.txt_receiver_DateTime.setVisibility(View.GONE);
				holder.lin_reciver.setVisibility(View.GONE);

				holder.txt_sender_Body.setVisibility(View.VISIBLE);
				holder.txt_sender_DateTime.setVisibility(View.VISIBLE);
				holder.lin_sender.setVisibility(View.VISIBLE);

				holder.txt_sender_Body.setText(BODY);
				holder.txt_sender_DateTime.setText(convertMiliSecondtoDate(DATE));

			}
			catch(Exception e)
			{

			}
			

			
		}


		return convertView;
	}

	
	/**
	 * Caches the six child views of one row so findViewById runs only when the row is first
	 * inflated.
	 */
	private class ViewHolder {
		TextView txt_receiver_DateTime,txt_sender_DateTime,txt_sender_Body,txt_reciever_Body;
		LinearLayout lin_sender,lin_reciver;


		
	}

}
