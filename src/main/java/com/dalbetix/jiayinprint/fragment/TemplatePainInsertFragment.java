/*
 * The insert panel gets its click listener only from the arguments that newInstance stores.
 * onCreateView casts that listener to View.OnClickListener and attaches the same instance to all
 * seven buttons. The listener receives the clicked button's view, which is the only thing that
 * tells the seven apart.
 */
package com.dalbetix.jiayinprint.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalbetix.jiayinprint.activity.PaintTemplateActivity;
import com.dalbetix.jiayinprint.databinding.FragmentTemplatePaintInsertBinding;

/**
 * The template editor's insert panel: each button adds one kind of control through the
 * activity's click listener.
 */
public class TemplatePainInsertFragment extends Fragment {

    public static TemplatePainInsertFragment newInstance(PaintTemplateActivity.TemplatePaintOnClick templatePaintOnClick) {
        TemplatePainInsertFragment fragment = new TemplatePainInsertFragment();
        Bundle args = new Bundle();
        // The key must match the one read back in onCreateView.
        args.putSerializable("templatePaintOnClick", templatePaintOnClick);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTemplatePaintInsertBinding binding = FragmentTemplatePaintInsertBinding.inflate(inflater, container, false);
        // The cast needs the TemplatePaintOnClick to also be a View.OnClickListener. Arguments
        // exist only when the panel is built through newInstance.
        View.OnClickListener onClickListener = (View.OnClickListener) getArguments().getSerializable("templatePaintOnClick");
        binding.btText.setOnClickListener(onClickListener);
        binding.btQRCode.setOnClickListener(onClickListener);
        binding.btBarCode.setOnClickListener(onClickListener);
        binding.btTime.setOnClickListener(onClickListener);
        binding.btPic.setOnClickListener(onClickListener);
        binding.btRectange.setOnClickListener(onClickListener);
        binding.btStraight.setOnClickListener(onClickListener);
        // The binding is not kept, because the listeners are the only state this panel sets up.
        return binding.getRoot();
    }
}
