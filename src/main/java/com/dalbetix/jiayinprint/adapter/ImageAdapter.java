package com.dalbetix.jiayinprint.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dalbetix.jiayinprint.UtilTools.JsonHandle.HomePictureItem;

import java.util.ArrayList;

/**
 * The home carousel. HomeFragment advances the pager one page past the current one every 4 s and
 * maps a position onto the pictures by position % count, so the pager is endless: with pictures
 * the count is Integer.MAX_VALUE and each page shows the picture at position % size.
 */
public class ImageAdapter extends PagerAdapter {
    private ArrayList<ImageView> mList;
    private ArrayList<HomePictureItem> homePictureItems;
    private Context mContext;

    public ImageAdapter(ArrayList<ImageView> list, ArrayList<HomePictureItem> homePictureItems, Context context) {
        this.mList = list;
        this.homePictureItems = homePictureItems;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = mList.get(position % mList.size());
        // One ImageView serves every page showing its picture, so it leaves its old page first.
        ViewGroup parent = (ViewGroup) imageView.getParent();
        if (parent != null)
            parent.removeView(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Left in place: the same view may already show on a nearer page, and instantiateItem
        // moves it when it is needed again.
    }
}
