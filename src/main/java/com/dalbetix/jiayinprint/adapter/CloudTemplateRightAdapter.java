/*
 * Binds a list of cloud template entries to rows that show a preview bitmap, name, description and
 * a selection check box. Check box clicks are not handled here but passed by row position to the
 * fragment's listener, while the item's isCheck flag decides the box's shown state on each bind.
 * When ConstantClass.admin_count is positive a detail icon also appears; clicking it packs the
 * entry into a TemplatePropertyItem and starts TemplateDetailActivity for a result. A
 * non-cancelable spinner dialog is built once in the constructor and is dismissed by the handler
 * below.
 */
package com.dalbetix.jiayinprint.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbetix.jiayinprint.DataItem.CloudTemplateRightItem;
import com.dalbetix.jiayinprint.DataItem.TemplatePropertyItem;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.activity.TemplateDetailActivity;
import com.dalbetix.jiayinprint.fragment.CloudTemplateRightFragment;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 展示云模板内容适配器
 */

@SuppressLint("HandlerLeak")
public class CloudTemplateRightAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list by reference, so changes the caller makes show only after the
	 * adapter is told its data changed.
	 */
	private List<CloudTemplateRightItem> mList;
	private Activity mContext;
	private final CloudTemplateRightFragment.OnCloudTemplateItemClickListener1 mOnClickListener;
	private ProgressDialog progressDialogDown;

	public CloudTemplateRightAdapter(List<CloudTemplateRightItem> mList,
			CloudTemplateRightFragment.OnCloudTemplateItemClickListener1 onclickListener, Activity acti) {
		this.mList = mList;
		this.mContext = acti;
		mOnClickListener = onclickListener;
		// Built once per adapter against the given activity; its message, title and spinner style
		// are fixed here.
		progressDialogDown = new ProgressDialog(acti);
		progressDialogDown.setMessage("正在获取数据...");
		progressDialogDown.setTitle("云模板");
		progressDialogDown.setCancelable(false); // 不可取消
		progressDialogDown.setCanceledOnTouchOutside(false);
		progressDialogDown.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any exception while binding is printed and swallowed rather than passed to the list, and
		// convertView is returned in whatever state it reached.
		try {
			ViewHolder holder;
			// Rows are recycled: a row is inflated and its child views cached in a ViewHolder tag
			// only when the list hands in no old view.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.template_item_right, null);
				holder.imageView = convertView
						.findViewById(R.id.label_image);
				holder.nameTextView = convertView
						.findViewById(R.id.label_name);
				holder.descTextView = convertView
						.findViewById(R.id.label_desc);
				holder.checkBoxView = convertView
						.findViewById(R.id.label_check);
				holder.imageDetail = convertView
						.findViewById(R.id.image_detail);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.nameTextView.setText(mList.get(position).getName());

			holder.descTextView.setText(mList.get(position).getDescribe());

			// The detail icon is made visible and wired only for a positive admin_count; otherwise
			// its visibility and listener are left as the inflated or recycled row had them.
			if (ConstantClass.admin_count > 0) {
				holder.imageDetail.setVisibility(View.VISIBLE);
				holder.imageDetail.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The item is looked up again at click time by the captured position, so
						// it reflects the list as it is then, not as it was when the row was
						// bound.
						CloudTemplateRightItem sdItem = mList.get(position);
						TemplatePropertyItem item = new TemplatePropertyItem();
						item.setName(sdItem.getName());
						// Pulls width, height and print direction out of the description text. For
						// example, a description containing "宽高：(40.5*30) 90度" gives length 40.5,
						// height 30 and direction 90. When nothing matches, those three fields are
						// not set.
						String matchRegex = "宽高：\\((\\d+\\.?\\d*)\\*(\\d+\\.?\\d*)\\)\\s+(\\d+)度";
						Matcher m = Pattern.compile(matchRegex).matcher(
								sdItem.getDescribe());
						if (m.find()) {
							item.setLenght(Float.parseFloat(m.group(1)));
							item.setHeight(Float.parseFloat(m.group(2)));
							item.setPrintDirect(Integer.parseInt(m.group(3)));
						}
						item.setTemplatePath(sdItem.getXmlPath());
						// 通过compress将bitmap写入到ByteArrayOutputStream
						ByteArrayOutputStream output = new ByteArrayOutputStream();
						// The bitmap is re-encoded as PNG into a byte array so it can be carried
						// in the intent extra; PNG is lossless, so the quality value does not
						// change the pixels.
						sdItem.getBitmap().compress(
								Bitmap.CompressFormat.PNG,
								100, output);
						byte[] result = output.toByteArray();
						item.setBitmapByte(result);
						item.setInfoID(sdItem.getInfoID());
						Intent intent = new Intent(mContext,
								TemplateDetailActivity.class);
						intent.putExtra("TemplatePropertyItem", item);
						// Started through the activity with request code 1, so the result goes to
						// that activity's onActivityResult and not to this adapter.
						mContext.startActivityForResult(intent, 1);
					}
				});
			}
			// A new listener is set on every bind so a recycled box reports the position of the
			// row it now shows; the click only forwards that position, and the box's state is set
			// again from the item on the next bind.
			holder.checkBoxView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnClickListener.onItemClick(position);
				}
			});
			holder.imageView.setImageBitmap(mList.get(position).getBitmap());
			holder.checkBoxView.setChecked(mList.get(position).getIsCheck());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Dismisses the progress dialog for message codes 0 and 1 and ignores any other code; it runs
	 * on the looper of the thread that created the adapter.
	 */
	private Handler get_city_data_Handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				progressDialogDown.dismiss();
				break;
			case 1:
				progressDialogDown.dismiss();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Caches a row's child views so binding skips repeated findViewById lookups; it is stored as
	 * the row view's tag.
	 */
	public final class ViewHolder {
		public ImageView imageView;
		public ImageView imageDetail;
		public TextView nameTextView;
		public TextView descTextView;
		public CheckBox checkBoxView;
	}

}
