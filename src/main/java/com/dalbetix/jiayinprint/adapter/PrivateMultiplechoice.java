/*
 * Shows a list of PrivateClass records as read-only rows of five text fields. The rows have no
 * listeners. Views are inflated once, cached in a tag-held holder and then refilled on each bind.
 * Any error during binding is printed and the row view is returned anyway.
 */
package com.dalbetix.jiayinprint.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbetix.jiayinprint.DataItem.PrivateClass;
import com.dalbetix.jiayinprint.R;

import java.util.ArrayList;

public class PrivateMultiplechoice extends BaseAdapter {
	private ArrayList<PrivateClass> list_ShowData = new ArrayList<PrivateClass>();
	private Activity con = null;
	private LayoutInflater mInflater;

	public PrivateMultiplechoice(Activity con, ArrayList<PrivateClass> listShowData) {
		this.con = con;
		this.mInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The caller's list is used directly, so the caller must notify the adapter after changing
		// it.
		this.list_ShowData = listShowData;
	}

	@Override
	public int getCount() {
		return list_ShowData.size();
	}

	@Override
	public PrivateClass getItem(int position) {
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
				convertView = mInflater.inflate(R.layout.private_list_item, null);

				holder = new ViewHolder();
				// The info text is shown in the view whose id is textView_name.
				holder.textView_info = convertView.findViewById(R.id.textView_name);
				holder.textView_purpose = convertView.findViewById(R.id.textView_purpose_right);
				holder.textView_case = convertView.findViewById(R.id.textView_case_right);
				holder.textView_status = convertView.findViewById(R.id.textView_status_right);
				holder.textView_content = convertView.findViewById(R.id.textView_content_right);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Position comes straight from the list view, so it must be below the current list
			// size, or the get fails into the catch below.
			final PrivateClass pc = list_ShowData.get(position);

			// Every field is written on each bind, so a recycled row never keeps a previous
			// record's text.
			holder.textView_info.setText(pc.getInfo());
			holder.textView_purpose.setText(pc.getPurpose());
			holder.textView_case.setText(pc.getCase_());
			holder.textView_status.setText(pc.getStatus());
			holder.textView_content.setText(pc.getContent());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	private final class ViewHolder {
		public TextView textView_info;
		public TextView textView_purpose;
		public TextView textView_case;
		public TextView textView_status;
		public TextView textView_content;
	}
}
