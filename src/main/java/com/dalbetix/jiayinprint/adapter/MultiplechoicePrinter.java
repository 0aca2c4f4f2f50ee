/*
 * Binds SmokeClass records to printer list rows showing price with unit, origin, name and
 * specification. Each row also has a checkbox that toggles the record's check flag and a print
 * button. The print button stores the record in ConstantClass.smokeClass and starts
 * PrintDetailActivity for a result with request code 2.
 */
package com.dalbetix.jiayinprint.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbetix.jiayinprint.DataItem.SmokeClass;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.activity.PrintDetailActivity;

import java.util.ArrayList;

public class MultiplechoicePrinter extends BaseAdapter {
	private ArrayList<SmokeClass> list_ShowData = new ArrayList<SmokeClass>();
	private Activity con = null;
	private LayoutInflater mInflater;

	public MultiplechoicePrinter(Activity con, ArrayList<SmokeClass> listShowData) {
		this.con = con;
		this.mInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The caller's list is held directly, so toggling check flags changes records the caller
		// also holds.
		this.list_ShowData = listShowData;
	}

	@Override
	public int getCount() {
		return list_ShowData.size();
	}

	@Override
	public SmokeClass getItem(int position) {
		return list_ShowData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Any binding failure is printed and the row is returned as far as it was filled.
		try {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.printer_list_item, null);

				holder = new ViewHolder();
				holder.textView_price = convertView.findViewById(R.id.textView_price);
				holder.textView_address = convertView.findViewById(R.id.textView_address);
				holder.textView_name = convertView.findViewById(R.id.textView_name);
				holder.textView_specification = convertView.findViewById(R.id.textView_specification);
				holder.imagePrint = convertView.findViewById(R.id.image_print);
				holder.cb = convertView.findViewById(R.id.quanxuan);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final SmokeClass smokeClass = list_ShowData.get(position);

			String tw_Unit = smokeClass.getUnit();
			holder.textView_price.setText("￥" + smokeClass.getPrice() + tw_Unit);
			holder.textView_address.setText("产地：" + smokeClass.getMadeaddress());
			holder.textView_name.setText(smokeClass.getName());
			holder.textView_specification.setText("规格：" + smokeClass.getSpecification());

			// Set on every bind, since a recycled row may still show the previous record's state.
			// setChecked does not trigger the click listener, so this cannot toggle the flag.
			holder.cb.setChecked(smokeClass.getCheck());
			// The listener captures the record bound this time, so a recycled row toggles the
			// record it now shows.
			holder.cb.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Toggles the record rather than reading the checkbox; this stays consistent
					// because the checkbox was set from the record just above.
					smokeClass.setCheck(!smokeClass.getCheck());
				}
			});

			holder.imagePrint.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The record is handed over through the static field and must be set before
					// the activity starts.
					ConstantClass.smokeClass = smokeClass;
					Intent intent = new Intent(con, PrintDetailActivity.class);
					con.startActivityForResult(intent, 2);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	private final class ViewHolder {
		public TextView tvName;
		public TextView textView_price;
		public TextView textView_address;
		public TextView textView_name;
		public TextView textView_specification;
		public TextView textView_code;
		public ImageView imagePrint;
		public CheckBox cb;
	}
}
