/*
 * Binds goods to rows that show price, origin, name and specification, plus a check box, a collect
 * icon and a print icon. The check box and collect icon change the GoodClass item itself, so each
 * bind redraws them from the item. Toggling collect also saves the item through GoodDataHandle on
 * a new background thread. The print icon hands the item over through the static
 * ConstantClass.goodClass before starting PrintGoodDetailActivity for a result. The two collect
 * drawables are loaded once in the constructor and shared by all rows.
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

import com.dalbetix.jiayinprint.DataItem.GoodClass;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.GoodDataHandle;
import com.dalbetix.jiayinprint.activity.PrintGoodDetailActivity;

import java.util.ArrayList;

public class GoodMultiplechoice extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<GoodClass> list_ShowData = new ArrayList<GoodClass>();
	private Activity con = null;
	private Drawable collect;
	private Drawable collectYes;

	public GoodMultiplechoice(Activity activity,
			ArrayList<GoodClass> list_ShowData) {
		con = activity;
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.list_ShowData = list_ShowData;
		collect = con.getResources().getDrawable(
				R.drawable.collect);
		collectYes = con.getResources().getDrawable(
				R.drawable.collect_yes);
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

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.smoke_list_item, null);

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

				holder.imageCollect = convertView
						.findViewById(R.id.image_collect);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Declared final so the click listeners below capture this exact item; later clicks
			// act on it even if the row is rebound to another position.
			final GoodClass goodClass = list_ShowData.get(position);
			holder.textView_price.setText("￥" + goodClass.getPrice());
			holder.textView_address.setText("产地：" + goodClass.getgoodaddress());
			holder.textView_name.setText(goodClass.getgoodName());
			holder.textView_specification.setText("规格："
					+ goodClass.getgoodstandard());

			holder.cb.setChecked(goodClass.getCheck());
			holder.imageCollect.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// A collect value of "0" shows the empty icon, and any other value shows the filled
			// one.
			if (goodClass.getCollect().equals("0"))
				holder.imageCollect.setImageDrawable(collect);
			else
				holder.imageCollect.setImageDrawable(collectYes);
			holder.cb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flips the item's flag rather than reading the box; the box's shown state is
					// then set from that flag on the next bind.
					goodClass.setCheck(!goodClass.getCheck());

				}
			});

			holder.imageCollect.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final ImageView iv = (ImageView) v;
					// Toggles between "0" and "1" and updates the icon at once; any value other
					// than "0" toggles to "0".
					if (goodClass.getCollect().equals("0")) {
						goodClass.setCollect("1");
						iv.setImageDrawable(collectYes);
					} else {
						goodClass.setCollect("0");
						iv.setImageDrawable(collect);
					}
					// The save runs off the UI thread. A failure is only printed, so the item and
					// icon keep the new state even if the stored row does not.
					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								new GoodDataHandle(con, false)
										.updateData(goodClass);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}).start();
				}

			});
			holder.imagePrint
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The detail screen is given the item through this static field, not
							// through the intent, and it is started with request code 2 so the
							// host activity can tell its result apart.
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

	private final class ViewHolder {
		public TextView tvName;
		public TextView textView_name;
		public TextView textView_address;
		public TextView textView_specification;
		public TextView textView_price;
		public TextView textView_code;

		public ImageView imagePrint;

		public CheckBox cb;

		public ImageView imageCollect;
	}

}
