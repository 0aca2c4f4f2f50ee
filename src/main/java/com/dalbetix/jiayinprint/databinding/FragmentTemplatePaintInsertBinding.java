/*
 * Gives typed access to eight buttons and two linear layouts of the fragment_template_paint_insert
 * layout. An inflate overload builds the view tree and passes it to bind, or a caller calls bind
 * on a tree it already has. bind finds each view by ID and then calls the private constructor, and
 * getRoot returns the top-level LinearLayout.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;

public final class FragmentTemplatePaintInsertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBarCode;

  @NonNull
  public final Button btPic;

  @NonNull
  public final Button btQRCode;

  @NonNull
  public final Button btRectange;

  @NonNull
  public final Button btSpan;

  @NonNull
  public final Button btStraight;

  @NonNull
  public final Button btText;

  @NonNull
  public final Button btTime;

  /**
   * Same object as rootView: bind assigns the root itself instead of looking it up by ID.
   */
  @NonNull
  public final LinearLayout layTemplateCenter;

  @NonNull
  public final LinearLayout layTemplateCenterTop;

  private FragmentTemplatePaintInsertBinding(@NonNull LinearLayout rootView,
      @NonNull Button btBarCode, @NonNull Button btPic, @NonNull Button btQRCode,
      @NonNull Button btRectange, @NonNull Button btSpan, @NonNull Button btStraight,
      @NonNull Button btText, @NonNull Button btTime, @NonNull LinearLayout layTemplateCenter,
      @NonNull LinearLayout layTemplateCenterTop) {
    this.rootView = rootView;
    this.btBarCode = btBarCode;
    this.btPic = btPic;
    this.btQRCode = btQRCode;
    this.btRectange = btRectange;
    this.btSpan = btSpan;
    this.btStraight = btStraight;
    this.btText = btText;
    this.btTime = btTime;
    this.layTemplateCenter = layTemplateCenter;
    this.layTemplateCenterTop = layTemplateCenterTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplatePaintInsertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplatePaintInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view to parent by hand, so bind always
    // receives the layout's own root. If attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_template_paint_insert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplatePaintInsertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID in id before searching, so a break leaves id naming the first
    // missing view, in the order written. rootView must be a LinearLayout, or the cast for
    // layTemplateCenter throws ClassCastException.
    missingId: {
      id = R.id.btBarCode;
      Button btBarCode = rootView.findViewById(id);
      if (btBarCode == null) {
        break missingId;
      }

      id = R.id.btPic;
      Button btPic = rootView.findViewById(id);
      if (btPic == null) {
        break missingId;
      }

      id = R.id.btQRCode;
      Button btQRCode = rootView.findViewById(id);
      if (btQRCode == null) {
        break missingId;
      }

      id = R.id.btRectange;
      Button btRectange = rootView.findViewById(id);
      if (btRectange == null) {
        break missingId;
      }

      id = R.id.btSpan;
      Button btSpan = rootView.findViewById(id);
      if (btSpan == null) {
        break missingId;
      }

      id = R.id.btStraight;
      Button btStraight = rootView.findViewById(id);
      if (btStraight == null) {
        break missingId;
      }

      id = R.id.btText;
      Button btText = rootView.findViewById(id);
      if (btText == null) {
        break missingId;
      }

      id = R.id.btTime;
      Button btTime = rootView.findViewById(id);
      if (btTime == null) {
        break missingId;
      }

      LinearLayout layTemplateCenter = (LinearLayout) rootView;

      id = R.id.lay_template_center_top;
      LinearLayout layTemplateCenterTop = rootView.findViewById(id);
      if (layTemplateCenterTop == null) {
        break missingId;
      }

      return new FragmentTemplatePaintInsertBinding((LinearLayout) rootView, btBarCode, btPic,
          btQRCode, btRectange, btSpan, btStraight, btText, btTime, layTemplateCenter,
          layTemplateCenterTop);
    }
    // getResourceName gives the full name of the failed ID for the message, ending in id/btPic
    // when that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
