/*
 * Binds the right-hand template list row from template_item_right: the detail image, check box,
 * description text, label image, name text and inner layout. They are found by id and kept in
 * final fields. Both inflate overloads build the view tree and then hand it to bind. bind checks
 * the six ids in a fixed order and either returns a complete binding or throws, naming the first
 * id it could not find.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;

public final class TemplateItemRightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageDetail;

    @NonNull
    public final CheckBox labelCheck;

    @NonNull
    public final TextView labelDesc;

    @NonNull
    public final ImageView labelImage;

    @NonNull
    public final TextView labelName;

    @NonNull
    public final LinearLayout linearLayoutTemplateItem;

    private TemplateItemRightBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageDetail,
            @NonNull CheckBox labelCheck, @NonNull TextView labelDesc,
            @NonNull ImageView labelImage, @NonNull TextView labelName,
            @NonNull LinearLayout linearLayoutTemplateItem) {
        this.rootView = rootView;
        this.imageDetail = imageDetail;
        this.labelCheck = labelCheck;
        this.labelDesc = labelDesc;
        this.labelImage = labelImage;
        this.labelName = labelName;
        this.linearLayoutTemplateItem = linearLayoutTemplateItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateItemRightBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is created detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateItemRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params to the inflater. When attachToParent is true, the
        // view is added afterward, so the parent must then be non-null.
        View root = inflater.inflate(R.layout.template_item_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateItemRightBinding bind(@NonNull View rootView) {
        // Jumps out of the block with the id of the first missing view
        int id;
        // Ids are checked in the order image_detail, label_check, label_desc, label_image,
        // label_name, linearLayout_template_item. If several are absent, only the first in that
        // order is reported.
        missingId: {
            id = R.id.image_detail;
            ImageView imageDetail = rootView.findViewById(id);
            if (imageDetail == null) {
                break missingId;
            }

            id = R.id.label_check;
            CheckBox labelCheck = rootView.findViewById(id);
            if (labelCheck == null) {
                break missingId;
            }

            id = R.id.label_desc;
            TextView labelDesc = rootView.findViewById(id);
            if (labelDesc == null) {
                break missingId;
            }

            id = R.id.label_image;
            ImageView labelImage = rootView.findViewById(id);
            if (labelImage == null) {
                break missingId;
            }

            id = R.id.label_name;
            TextView labelName = rootView.findViewById(id);
            if (labelName == null) {
                break missingId;
            }

            id = R.id.linearLayout_template_item;
            LinearLayout linearLayoutTemplateItem = rootView.findViewById(id);
            if (linearLayoutTemplateItem == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Otherwise a ClassCastException is thrown here,
            // after all six lookups have succeeded.
            return new TemplateItemRightBinding((LinearLayout) rootView, imageDetail, labelCheck,
                    labelDesc, labelImage, labelName, linearLayoutTemplateItem);
        }
        // Reached only through a break, when id is set to the view that was not found.
        // getResourceName converts that id into a readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
