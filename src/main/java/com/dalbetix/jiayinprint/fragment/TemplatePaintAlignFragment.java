/*
 * Builds the align panel. newInstance stores one click handler in the fragment's arguments.
 * onCreateView inflates the view binding, reads that handler back and attaches the same listener
 * to all six buttons, so the handler tells the buttons apart by view id.
 */
package com.dalbetix.jiayinprint.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalbetix.jiayinprint.activity.PaintTemplateActivity;
import com.dalbetix.jiayinprint.databinding.FragmentTemplatePaintAlignBinding;

/**
 * The template editor's align panel: the six align buttons go to the activity's click listener,
 * which aligns the controls picked on the canvas.
 */
public class TemplatePaintAlignFragment extends Fragment {

    /**
     * The handler travels as a Serializable argument, so TemplatePaintOnClick has to be
     * Serializable.
     */
    public static TemplatePaintAlignFragment newInstance(PaintTemplateActivity.TemplatePaintOnClick templatePaintOnClick) {
        TemplatePaintAlignFragment fragment = new TemplatePaintAlignFragment();
        Bundle args = new Bundle();
        args.putSerializable("templatePaintOnClick", templatePaintOnClick);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTemplatePaintAlignBinding binding = FragmentTemplatePaintAlignBinding.inflate(inflater, container, false);
        // Needs the arguments set by newInstance, and the stored object must also be a
        // View.OnClickListener, or this cast throws ClassCastException.
        View.OnClickListener onClickListener = (View.OnClickListener) getArguments().getSerializable("templatePaintOnClick");
        binding.btMiddleCenter.setOnClickListener(onClickListener);
        binding.btMiddleLeft.setOnClickListener(onClickListener);
        binding.btMiddleRight.setOnClickListener(onClickListener);
        binding.btHorizontal.setOnClickListener(onClickListener);
        binding.btTopAlign.setOnClickListener(onClickListener);
        binding.btBottomAlign.setOnClickListener(onClickListener);
        return binding.getRoot();
    }
}
