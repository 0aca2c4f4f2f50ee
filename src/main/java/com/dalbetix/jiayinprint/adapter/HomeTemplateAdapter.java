/*
 * Lays out a flat list of home templates two to a row: row r shows templates 2r on the left and
 * 2r+1 on the right, and the right view is hidden when the list runs out. A click on either view
 * sends that template's flat list index to the ChangeHomeTeSelect callback given to the
 * constructor. The public handler sends message arguments to the same callback. The callback also
 * receives the right-hand view of row 1 whenever that row is bound.
 */
package com.dalbetix.jiayinprint.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.home.HomeTemplateItem;
import com.dalbetix.jiayinprint.view.HomeTemplateItemView;

import java.util.List;

public class HomeTemplateAdapter extends BaseAdapter {
	private Context mContext; // 运行上下文
	private List<HomeTemplateItem> mList;
	/**
	 * Receives template clicks, handler messages and the row 1 right view; it must not be null,
	 * since none of these paths check for it.
	 */
	private ChangeHomeTeSelect changeHomeTeSelect;

	public HomeTemplateAdapter(List<HomeTemplateItem> list, Context context,
			ChangeHomeTeSelect changeHomeTeSelect) {
		mList = list;
		mContext = context;
		this.changeHomeTeSelect = changeHomeTeSelect;
	}

	// 点击模版的程序
	private class HomeTemplateItemViewClicked implements
			HomeTemplateItemView.HomeTemplateItemViewClickedBase {
		/**
		 * Flat index into mList, not a row number, so the callback can look the template up
		 * directly.
		 */
		int position = 0;

		public HomeTemplateItemViewClicked(int position) {
			super();
			this.position = position;
		}

		@Override
		public void homeTemplateItemViewClicked() {
			changeHomeTeSelect.ChangeSelect(position);
		}
	}

	@Override
	public int getCount() {
		int lenght = mList.size();
		if (lenght % 2 == 0) {
			return mList.size() / 2;
		} else {
			return mList.size() / 2 + 1;
		}
	}

	@Override
	public Object getItem(int position) {
		// A row's item is its first (left) template.
		return mList.get(position * 2);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.home_template_item, null);
				holder.homeTemplateItemView1 = convertView
						.findViewById(R.id.homeTemplateItemView1);
				holder.homeTemplateItemView2 = convertView
						.findViewById(R.id.homeTemplateItemView2);

				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			holder.homeTemplateItemView1.setNameStr(mList.get(position * 2)
					.getName());
			holder.homeTemplateItemView1.setImageScrStr(mList.get(position * 2)
					.getImageSrc());

			// Only the last row can be half full: with 5 templates, row 2 holds index 4 and 4 + 1
			// == 5, so the right view is hidden.
			if (position * 2 + 1 == mList.size()) {
				holder.homeTemplateItemView2.setVisibility(View.GONE);
			} else {
				// A recycled row may have been hidden on a shorter last row, so visibility is
				// reset on every bind.
				holder.homeTemplateItemView2.setVisibility(View.VISIBLE);
				holder.homeTemplateItemView2.setNameStr(mList.get(
						position * 2 + 1).getName());
				holder.homeTemplateItemView2.setImageScrStr(mList.get(
						position * 2 + 1).getImageSrc());
			}

			// New listeners are attached on each bind so a recycled view reports the index it
			// currently shows.
			holder.homeTemplateItemView1
					.setHomeTemplateItemViewClicked(new HomeTemplateItemViewClicked(
							position * 2));

			holder.homeTemplateItemView2
					.setHomeTemplateItemViewClicked(new HomeTemplateItemViewClicked(
							position * 2 + 1));

			if (position == 1) {
				changeHomeTeSelect.getLastView(holder.homeTemplateItemView2);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Created with no looper argument, so it runs on the looper of the thread that builds the
	 * adapter; any message whose what is 1 selects the template whose index is in arg1.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				changeHomeTeSelect.ChangeSelect(msg.arg1);
			}
		};
	};

	public interface ChangeHomeTeSelect {
		/**
		 * 改变选择的模版
		 * 
		 * @param i
		 */
		public void ChangeSelect(int i);

		/**
		 * 获取最后一个
		 * 
		 * @param homeTemplateItemView2
		 */
		public void getLastView(View homeTemplateItemView2);
	}

	public final class ViewHolder {
		public HomeTemplateItemView homeTemplateItemView1;
		public HomeTemplateItemView homeTemplateItemView2;

	}

}
