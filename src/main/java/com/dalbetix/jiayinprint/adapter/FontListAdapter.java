/*
 * Shows a list of fonts, each row with the font's name and a button whose label comes from the
 * item's fontDownName. Button clicks are handed by row position to the FontListClick callback
 * given to the constructor, so the caller decides what a click does.
 */
package com.dalbetix.jiayinprint.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dalbetix.jiayinprint.DataItem.FontItem;
import com.dalbetix.jiayinprint.R;

import java.util.ArrayList;

public class FontListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<FontItem> fontItemList;
	private FontListClick fontListClick;

	/**
	 * Callback that receives the position of the row whose button was clicked.
	 */
	public interface FontListClick {
		public void click(int position);
	}

	public FontListAdapter(Activity activity, ArrayList<FontItem> fontItemList,
			FontListClick fontListClick) {
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.fontItemList = fontItemList;
		this.fontListClick = fontListClick;
	}

	@Override
	public int getCount() {
		return fontItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return fontItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Binding errors are printed and swallowed; the view is returned as far as it was built.
		try {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.font_item, null);

				holder = new ViewHolder();
				holder.fontName = convertView
						.findViewById(R.id.font_name);
				holder.fontDown = convertView
						.findViewById(R.id.font_down);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.fontName.setText(fontItemList.get(position).name);
			holder.fontDown.setText(fontItemList.get(position).fontDownName);
			// The listener is replaced on every bind so a recycled button reports the position of
			// the row it currently shows.
			holder.fontDown.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					fontListClick.click(position);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	public final class ViewHolder {
		public TextView fontName;
		public Button fontDown;
	}

}
