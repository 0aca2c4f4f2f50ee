/*
 * Shows a list of devices as rows holding only each device's Bluetooth name, recycling row views
 * through a ViewHolder stored as the view tag.
 */
package com.dalbetix.jiayinprint.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbetix.jiayinprint.DataItem.DeviceItem;
import com.dalbetix.jiayinprint.R;

import java.util.ArrayList;

public class DeviceListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	Activity con = null;
	private ArrayList<DeviceItem> deivceList;

	/**
	 * Keeps the caller's list by reference, so later changes to it show only after the adapter is
	 * told the data changed.
	 */
	public DeviceListAdapter(Activity activity, ArrayList<DeviceItem> deivceList) {
		con = activity;
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.deivceList = deivceList;
	}

	@Override
	public int getCount() {
		return deivceList.size();
	}

	@Override
	public Object getItem(int position) {
		return deivceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Binding errors are printed and swallowed, and convertView is returned as far as it was
		// built.
		try {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.bluetooth_item, null);

				holder = new ViewHolder();
				holder.bluetoothName = convertView
						.findViewById(R.id.bluetoothname);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.bluetoothName.setText(deivceList.get(position)
					.getBluetoothName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Holds the name view, found once when the row is inflated.
	 */
	public final class ViewHolder {
		public TextView bluetoothName;
	}

}
