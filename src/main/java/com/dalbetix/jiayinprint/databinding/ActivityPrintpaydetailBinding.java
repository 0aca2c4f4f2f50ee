/*
 * Binds the activity_printpaydetail layout, whose root is a ConstraintLayout, to 14 typed fields:
 * buttons, containers, an edit field, a label and two image views. Either inflate path builds the
 * tree and passes it to bind, and bind can also be used on its own with an existing tree. bind
 * searches for each required view by id in sequence and constructs the object only after all are
 * found. The first missing view ends the search and is reported by its resource name in an
 * exception.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;

public final class ActivityPrintpaydetailBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot. The cast in bind requires the layout's top element to
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field is final and assigned once in the constructor. Because bind checks every
   * lookup for null, none of them can be null once the object exists.
   */
  @NonNull
  public final Button btBack;

  @NonNull
  public final Button btBianJi;

  @NonNull
  public final Button btChoce;

  @NonNull
  public final Button btPrint;

  @NonNull
  public final Button btpddconnect;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final LinearLayout layTemplateCenterBottom;

  @NonNull
  public final LinearLayout layTemplateCenterTop;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final EditText payEditText;

  @NonNull
  public final ImageView payscanImageView;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final ImageView yulanImageView;

  /**
   * Private, so callers go through bind. The two ImageView parameters, payscanImageView and
   * yulanImageView, share a type, so their order must match the call in bind or the fields would
   * silently point at each other's views.
   */
  private ActivityPrintpaydetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btBack,
      @NonNull Button btBianJi, @NonNull Button btChoce, @NonNull Button btPrint,
      @NonNull Button btpddconnect, @NonNull FrameLayout frameLayout,
      @NonNull FrameLayout frameLayout2, @NonNull LinearLayout layTemplateCenterBottom,
      @NonNull LinearLayout layTemplateCenterTop, @NonNull LinearLayout linearLayout2,
      @NonNull EditText payEditText, @NonNull ImageView payscanImageView,
      @NonNull TextView textView7, @NonNull ImageView yulanImageView) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btBianJi = btBianJi;
    this.btChoce = btChoce;
    this.btPrint = btPrint;
    this.btpddconnect = btpddconnect;
    this.frameLayout = frameLayout;
    this.frameLayout2 = frameLayout2;
    this.layTemplateCenterBottom = layTemplateCenterBottom;
    this.layTemplateCenterTop = layTemplateCenterTop;
    this.linearLayout2 = linearLayout2;
    this.payEditText = payEditText;
    this.payscanImageView = payscanImageView;
    this.textView7 = textView7;
    this.yulanImageView = yulanImageView;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintpaydetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving a detached tree whose root has no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintpaydetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind expects. The
    // optional parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_printpaydetail, parent, false);
    if (attachToParent) {
      // Attachment happens by hand and requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintpaydetailBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, and survives the break so the throw below can name it.
    int id;
    // Searches run in the order written, and findViewById covers rootView and its descendants. If
    // both btChoce and payEditText were absent, btChoce would be reported because it comes first.
    missingId: {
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

      id = R.id.btChoce;
      Button btChoce = rootView.findViewById(id);
      if (btChoce == null) {
        break missingId;
      }

      id = R.id.btPrint;
      Button btPrint = rootView.findViewById(id);
      if (btPrint == null) {
        break missingId;
      }

      id = R.id.btpddconnect;
      Button btpddconnect = rootView.findViewById(id);
      if (btpddconnect == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = rootView.findViewById(id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.lay_template_center_bottom;
      LinearLayout layTemplateCenterBottom = rootView.findViewById(id);
      if (layTemplateCenterBottom == null) {
        break missingId;
      }

      id = R.id.lay_template_center_top;
      LinearLayout layTemplateCenterTop = rootView.findViewById(id);
      if (layTemplateCenterTop == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.pay_editText;
      EditText payEditText = rootView.findViewById(id);
      if (payEditText == null) {
        break missingId;
      }

      id = R.id.payscan_imageView;
      ImageView payscanImageView = rootView.findViewById(id);
      if (payscanImageView == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.yulan_imageView;
      ImageView yulanImageView = rootView.findViewById(id);
      if (yulanImageView == null) {
        break missingId;
      }

      // Only reached when all 14 lookups found a view.
      return new ActivityPrintpaydetailBinding((ConstraintLayout) rootView, btBack, btBianJi,
          btChoce, btPrint, btpddconnect, frameLayout, frameLayout2, layTemplateCenterBottom,
          layTemplateCenterTop, linearLayout2, payEditText, payscanImageView, textView7,
          yulanImageView);
    }
    // Reports the first absent view by resource name, for example
    // "com.dalbetix.jiayinprint:id/pay_editText".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, and no instance with null fields is ever
    // built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
