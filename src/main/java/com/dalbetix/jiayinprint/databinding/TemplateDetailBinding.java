/*
 * Binds the template_detail layout's views to typed fields. inflate builds
 * R.layout.template_detail and passes the root to bind, which finds 12 child views by id in
 * declaration order and hands them to the private constructor with the root cast to LinearLayout.
 * Unlike the other two bindings here, the root is a LinearLayout, so getRoot returns that type.
 * The first id that cannot be found stops bind with a NullPointerException naming it.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;

public final class TemplateDetailBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the root to that type; a layout with another root
   * element fails that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bianyilianll;

  @NonNull
  public final Button btBack;

  @NonNull
  public final Button btBianJi;

  @NonNull
  public final Button btScanFill;

  @NonNull
  public final Button btoffset;

  @NonNull
  public final FrameLayout eidtTop;

  @NonNull
  public final ImageView labelImage;

  @NonNull
  public final LinearLayout layTemplateCenterTop;

  @NonNull
  public final TextView templatename;

  @NonNull
  public final TextView templatesize;

  @NonNull
  public final TextView teplatedirect;

  @NonNull
  public final LinearLayout yunmobanlianll;

  /**
   * Private, so instances only come from bind. Besides the root, four Button, three TextView and
   * three LinearLayout parameters share types, so the order must match the call in bind exactly.
   */
  private TemplateDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bianyilianll, @NonNull Button btBack, @NonNull Button btBianJi,
      @NonNull Button btScanFill, @NonNull Button btoffset, @NonNull FrameLayout eidtTop,
      @NonNull ImageView labelImage, @NonNull LinearLayout layTemplateCenterTop,
      @NonNull TextView templatename, @NonNull TextView templatesize, @NonNull TextView teplatedirect,
      @NonNull LinearLayout yunmobanlianll) {
    this.rootView = rootView;
    this.bianyilianll = bianyilianll;
    this.btBack = btBack;
    this.btBianJi = btBianJi;
    this.btScanFill = btScanFill;
    this.btoffset = btoffset;
    this.eidtTop = eidtTop;
    this.labelImage = labelImage;
    this.layTemplateCenterTop = layTemplateCenterTop;
    this.templatename = templatename;
    this.templatesize = templatesize;
    this.teplatedirect = teplatedirect;
    this.yunmobanlianll = yunmobanlianll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for layout params and attaches by hand when attachToParent
   * is true; parent must then be non-null.
   */
  @NonNull
  public static TemplateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out here with id left at the failing view's id; a full pass returns
    // from inside the block.
    missingId: {
      id = R.id.bianyilianll;
      LinearLayout bianyilianll = rootView.findViewById(id);
      if (bianyilianll == null) {
        break missingId;
      }

      id = R.id.btBack;
      Button btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btBianJi;
      Button btBianJi = rootView.findViewById(id);
      if (btBianJi == null) {
        break missingId;
      }

      id = R.id.btScanFill;
      Button btScanFill = rootView.findViewById(id);
      if (btScanFill == null) {
        break missingId;
      }

      id = R.id.btoffset;
      Button btoffset = rootView.findViewById(id);
      if (btoffset == null) {
        break missingId;
      }

      id = R.id.eidtTop;
      FrameLayout eidtTop = rootView.findViewById(id);
      if (eidtTop == null) {
        break missingId;
      }

      id = R.id.label_image;
      ImageView labelImage = rootView.findViewById(id);
      if (labelImage == null) {
        break missingId;
      }

      id = R.id.lay_template_center_top;
      LinearLayout layTemplateCenterTop = rootView.findViewById(id);
      if (layTemplateCenterTop == null) {
        break missingId;
      }

      // Example: if templatename is missing, the eight lookups before it succeed, the break leaves
      // id as R.id.templatename, and the message ends with id/templatename.
      id = R.id.templatename;
      TextView templatename = rootView.findViewById(id);
      if (templatename == null) {
        break missingId;
      }

      id = R.id.templatesize;
      TextView templatesize = rootView.findViewById(id);
      if (templatesize == null) {
        break missingId;
      }

      id = R.id.teplatedirect;
      TextView teplatedirect = rootView.findViewById(id);
      if (teplatedirect == null) {
        break missingId;
      }

      id = R.id.yunmobanlianll;
      LinearLayout yunmobanlianll = rootView.findViewById(id);
      if (yunmobanlianll == null) {
        break missingId;
      }

      // Reached only when all 12 lookups succeed; the cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new TemplateDetailBinding((LinearLayout) rootView, bianyilianll, btBack, btBianJi,
          btScanFill, btoffset, eidtTop, labelImage, layTemplateCenterTop, templatename,
          templatesize, teplatedirect, yunmobanlianll);
    }
    // Resolves the numeric id to its package:type/entry name so the message names the missing
    // view; this call itself throws if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
