/*
 * Binds goods to rows that show price, origin, name and specification, with a check box and a
 * print icon. Checking a row flips the GoodClass item's own check flag, and each bind redraws the
 * box from that flag, so the item list holds the selection. The print icon stores the row's item
 * in the static ConstantClass.goodClass and starts PrintGoodDetailActivity for a result with
 * request code 2.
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

import com.dalbetix.jiayinprint.DataItem.GoodClass;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.activity.PrintGoodDetailActivity;

import java.util.ArrayList;

public class GoodMultiplechoicePrinter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<GoodClass> list_ShowData = new ArrayList<GoodClass>();
	private Activity con = null;

	public GoodMultiplechoicePrinter(Activity activity,
			ArrayList<GoodClass> list_ShowData) {
		con = activity;
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.list_ShowData = list_ShowData;
	}

	@Override
	public int getCount() {
		return list_ShowData.size();
	}

	@Override
	public GoodClass getItem(int position) {
		return list_ShowData.get(position);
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
				convertView = mInflater
						.inflate(R.layout.printer_list_item, null);

				holder = new ViewHolder();

				holder.textView_price = convertView
						.findViewById(R.id.textView_price);
				holder.textView_address = convertView
						.findViewById(R.id.textView_address);
				holder.textView_name = convertView
						.findViewById(R.id.textView_name);
				holder.textView_specification = convertView
						.findViewById(R.id.textView_specification);

				holder.imagePrint = convertView
						.findViewById(R.id.image_print);

				holder.cb = convertView.findViewById(R.id.quanxuan);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Declared final so the listeners below capture this exact item rather than a
			// position.
			final GoodClass goodClass = list_ShowData.get(position);
			holder.textView_price.setText("￥" + goodClass.getPrice());
			holder.textView_address.setText("产地：" + goodClass.getgoodaddress());
			holder.textView_name.setText(goodClass.getgoodName());
			holder.textView_specification.setText("规格："
					+ goodClass.getgoodstandard());

			holder.cb.setChecked(goodClass.getCheck());
			// A new listener on each bind keeps a recycled box tied to the item it now shows; the
			// listener flips the flag without reading the box's state.
			holder.cb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goodClass.setCheck(!goodClass.getCheck());

				}
			});

			holder.imagePrint
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Hands the item over through shared static state, so each print click
							// replaces the value stored there by an earlier click.
							ConstantClass.goodClass = goodClass;

							Intent intent = new Intent(con,
									PrintGoodDetailActivity.class);
							con.startActivityForResult(intent, 2);

						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;

	}

	/**
	 * Caches the row's child views after inflation and is kept as the row's tag.
	 */
	private final class ViewHolder {
		public TextView tvName;
		public TextView textView_name;
		public TextView textView_address;
		public TextView textView_specification;
		public TextView textView_price;
		public TextView textView_code;

		public ImageView imagePrint;

		public CheckBox cb;

	}

}
