/*
 * Shows a long-duration Snackbar attached to the given view, restyled as a transparent, unpadded
 * container pinned to the top center. A custom layout inflated from the activity carries the title
 * and message. Any exception while building or showing it is printed and swallowed, so callers are
 * never told it failed.
 */
package com.dalbetix.jiayinprint.UtilTools;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.dalbetix.jiayinprint.R;

public class SnackBarUtil {
    public static  void show(Activity act, View view , String strTitle,String strTipMsg){
        try {

            //显示在屏幕上方的自定义Snackbar
            Snackbar snackbar = Snackbar.make(view, "权限提示", Snackbar.LENGTH_LONG);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                snackbar.getView().setElevation(0);
            }
            snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
            snackbar.getView().setPadding(0,0,0,0);
            //获取snackbar的view(其实是SnackbarLayout)
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            //设置对齐方式
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.TOP;
            // The margin is in pixels, not dp, so the gap from the top changes with screen
            // density.
            params.topMargin = 80;
            snackbarLayout.setLayoutParams(params);
            //添加View到SnackbarLayout
            View snackView = LayoutInflater.from(act).inflate(R.layout.snack_bar_layout, null);
            TextView tvTitle = snackView.findViewById(R.id.snacl_bar_title);
            tvTitle.setText(strTitle);
            TextView tvMsg = snackView.findViewById(R.id.snacl_bar_tip);
            tvMsg.setText(strTipMsg);
            snackbarLayout.addView(snackView);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
