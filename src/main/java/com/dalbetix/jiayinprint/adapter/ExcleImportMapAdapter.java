/*
 * Lets the user map each imported column name to one of a fixed set of field names, one row per
 * column, each row with a spinner. origList gives the row labels, and resultList is a parallel
 * list, indexed by the same position, that holds each row's chosen field name. The adapter reads
 * resultList to restore a row's spinner and writes to it whenever that spinner's selection
 * changes.
 */
package com.dalbetix.jiayinprint.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalbetix.jiayinprint.R;

import java.util.ArrayList;

public class ExcleImportMapAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Activity context;
	private ArrayList<String> arrayList;
	private ArrayList<String> origList;
	private ArrayList<String> resultList;

	public ExcleImportMapAdapter(Activity activity,
			ArrayList<String> origList, ArrayList<String> resultList) {
		context = activity;
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Spinner choices: a placeholder at index 0 followed by seven field names. Spinner
		// positions map straight onto these indices.
		arrayList = new ArrayList<String>();
		this.origList = origList;
		this.resultList = resultList;
		arrayList.add("选择字段");
		arrayList.add("条码");
		arrayList.add("品名");
		arrayList.add("价格");
		arrayList.add("产地");
		arrayList.add("规格");
		arrayList.add("单位");
		arrayList.add("生产商");
	}

	@Override
	public int getCount() {
		return origList.size();
	}

	@Override
	public Object getItem(int position) {
		return origList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.excle_import_map_item,
						null);

				holder = new ViewHolder();
				holder.ItemName = convertView
						.findViewById(R.id.item_name);
				holder.Spinner = convertView
						.findViewById(R.id.spinner);
				holder.Spinner.setSelection(0);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.ItemName.setText(origList.get(position));
			// 为下拉列表定义一个选择响应事件
			holder.Spinner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int pos, long id) {
							// Writes the chosen name into resultList at this row's position, so
							// resultList must be at least as long as origList. Picking index 0
							// stores the placeholder text itself, not an empty string. The
							// listener is replaced on each bind so a recycled spinner writes to
							// the row it now shows.
							resultList.set(position, arrayList.get(pos));
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
			// A new ArrayAdapter is built on every bind, and all of them share the same choices
			// list.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
					android.R.layout.simple_spinner_item, arrayList);// 创建一个数组适配器,用于转换spinner的数据

			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 设置下拉列表下拉时的界面
			holder.Spinner.setAdapter(adapter);// 为spinner绑定我们定义好的数据适配器
			// Restores the row's earlier choice: an empty entry, or a name not among the choices,
			// selects the placeholder; otherwise the name's index is selected, e.g. "价格" selects
			// 3.
			String s = resultList.get(position);
			if (s.equals("")) {
				holder.Spinner.setSelection(0);
			} else {
				int index = arrayList.indexOf(s);

				if (index >= 0)
					holder.Spinner.setSelection(index);
				else
					holder.Spinner.setSelection(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	public final class ViewHolder {
		public TextView ItemName;
		public Spinner Spinner;
	}

}
