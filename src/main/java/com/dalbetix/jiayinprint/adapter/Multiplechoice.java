/*
 * Binds a list of SmokeClass records to list rows that show price with unit, origin, name and
 * specification. Each row also carries a checkbox, a collect icon and a print button. The checkbox
 * and the icon change the bound record in place; an icon change is also written to storage on a
 * background thread. The print button puts the record in ConstantClass.smokeClass and then opens
 * PrintDetailActivity for a result.
 */
package com.dalbetix.jiayinprint.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.SmokeDataHandle;
import com.dalbetix.jiayinprint.activity.PrintDetailActivity;

import java.util.ArrayList;

public class Multiplechoice extends BaseAdapter {
	private ArrayList<SmokeClass> list_ShowData = new ArrayList<SmokeClass>();
	private Activity con = null;
	private LayoutInflater mInflater;
	/**
	 * Loaded once in the constructor and shared by every row, so binding never reads resources
	 * again.
	 */
	private Drawable collect, collectYes;

	public Multiplechoice(Activity con, ArrayList<SmokeClass> listShowData) {
		this.con = con;
		this.mInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The caller's list is kept as given, so changes the listeners make to its records are
		// visible to the caller.
		this.list_ShowData = listShowData;
		collect = this.con.getResources().getDrawable(R.drawable.collect);
		collectYes = this.con.getResources().getDrawable(R.drawable.collect_yes);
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
		try {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.smoke_list_item, null);

				holder = new ViewHolder();
				holder.textView_price = convertView.findViewById(R.id.textView_price);
				holder.textView_address = convertView.findViewById(R.id.textView_address);
				holder.textView_name = convertView.findViewById(R.id.textView_name);
				holder.textView_specification = convertView.findViewById(R.id.textView_specification);
				holder.imagePrint = convertView.findViewById(R.id.image_print);
				holder.cb = convertView.findViewById(R.id.quanxuan);
				holder.imageCollect = convertView.findViewById(R.id.image_collect);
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

			// Set from the record on every bind because rows are recycled. The change goes through
			// setChecked, which does not fire the OnClickListener below, so binding never flips
			// the flag.
			holder.cb.setChecked(smokeClass.getCheck());
			holder.imageCollect.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

			// A collect value of "0" gets the plain collect icon, and any other value gets
			// collect_yes.
			if (smokeClass.getCollect().equals("0")) {
				holder.imageCollect.setImageDrawable(collect);
			} else {
				holder.imageCollect.setImageDrawable(collectYes);
			}

			holder.cb.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Flips the record's flag instead of reading the checkbox, so it stays in step
					// only because binding set the checkbox from the record.
					smokeClass.setCheck(!smokeClass.getCheck());
				}
			});

			holder.imageCollect.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The record and the icon change at once on the UI thread; only the storage
					// write is deferred.
					ImageView view = (ImageView) v;
					if (smokeClass.getCollect().equals("0")) {
						smokeClass.setCollect("1");
						view.setImageDrawable(collectYes);
					} else {
						smokeClass.setCollect("0");
						view.setImageDrawable(collect);
					}

					// Runs the storage write off the UI thread. A failure is only printed, so the
					// icon and the in-memory value stay changed.
					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								new SmokeDataHandle(con, false).updateData(smokeClass);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).start();

				}
			});

			holder.imagePrint.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Must be assigned before the activity starts; the record travels through this
					// static field, not through the intent. The result arrives in the host
					// activity's onActivityResult with request code 2.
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
		public ImageView imageCollect;
		public CheckBox cb;
	}
}
