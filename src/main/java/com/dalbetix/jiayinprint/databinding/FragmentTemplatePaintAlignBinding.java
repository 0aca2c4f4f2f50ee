/*
 * Binds the fragment_template_paint_align layout, whose root is a LinearLayout, exposing eight
 * buttons and two layouts as typed fields. The inflate overloads build the tree and delegate to
 * bind. bind resolves the ids one after another and constructs the binding only if none is
 * missing. The root also serves as the layTemplateCenter field, so getRoot and that field return
 * the same view.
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

public final class FragmentTemplatePaintAlignBinding implements ViewBinding {
  /**
   * Same object as layTemplateCenter; bind passes the one cast root to both constructor
   * parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBottomAlign;

  @NonNull
  public final Button btHorizontal;

  @NonNull
  public final Button btMiddleCenter;

  @NonNull
  public final Button btMiddleLeft;

  @NonNull
  public final Button btMiddleRight;

  @NonNull
  public final Button btSpan;

  @NonNull
  public final Button btStraight;

  @NonNull
  public final Button btTopAlign;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field can never cause a
   * missing-view error.
   */
  @NonNull
  public final LinearLayout layTemplateCenter;

  @NonNull
  public final LinearLayout layTemplateCenterTop;

  private FragmentTemplatePaintAlignBinding(@NonNull LinearLayout rootView,
      @NonNull Button btBottomAlign, @NonNull Button btHorizontal, @NonNull Button btMiddleCenter,
      @NonNull Button btMiddleLeft, @NonNull Button btMiddleRight, @NonNull Button btSpan,
      @NonNull Button btStraight, @NonNull Button btTopAlign,
      @NonNull LinearLayout layTemplateCenter, @NonNull LinearLayout layTemplateCenterTop) {
    this.rootView = rootView;
    this.btBottomAlign = btBottomAlign;
    this.btHorizontal = btHorizontal;
    this.btMiddleCenter = btMiddleCenter;
    this.btMiddleLeft = btMiddleLeft;
    this.btMiddleRight = btMiddleRight;
    this.btSpan = btSpan;
    this.btStraight = btStraight;
    this.btTopAlign = btTopAlign;
    this.layTemplateCenter = layTemplateCenter;
    this.layTemplateCenterTop = layTemplateCenterTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplatePaintAlignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies layout parameters only; the root is attached by addView when attachToParent is
   * true, which fails with a NullPointerException if parent is null.
   */
  @NonNull
  public static FragmentTemplatePaintAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_template_paint_align, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplatePaintAlignBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so a break reports the first of the nine looked-up views that
    // is absent.
    int id;
    missingId: {
      id = R.id.bt_bottom_align;
      Button btBottomAlign = rootView.findViewById(id);
      if (btBottomAlign == null) {
        break missingId;
      }

      id = R.id.bt_horizontal;
      Button btHorizontal = rootView.findViewById(id);
      if (btHorizontal == null) {
        break missingId;
      }

      id = R.id.bt_middle_center;
      Button btMiddleCenter = rootView.findViewById(id);
      if (btMiddleCenter == null) {
        break missingId;
      }

      id = R.id.bt_middle_left;
      Button btMiddleLeft = rootView.findViewById(id);
      if (btMiddleLeft == null) {
        break missingId;
      }

      id = R.id.bt_middle_right;
      Button btMiddleRight = rootView.findViewById(id);
      if (btMiddleRight == null) {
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

      id = R.id.bt_top_align;
      Button btTopAlign = rootView.findViewById(id);
      if (btTopAlign == null) {
        break missingId;
      }

      // The root is used as layTemplateCenter directly, with no findViewById call; a root that is
      // not a LinearLayout throws ClassCastException here, before the last lookup runs.
      LinearLayout layTemplateCenter = (LinearLayout) rootView;

      // Looked up like the buttons and checked last; a missing lay_template_center_top is reported
      // only after all eight buttons were found.
      id = R.id.lay_template_center_top;
      LinearLayout layTemplateCenterTop = rootView.findViewById(id);
      if (layTemplateCenterTop == null) {
        break missingId;
      }

      return new FragmentTemplatePaintAlignBinding((LinearLayout) rootView, btBottomAlign,
          btHorizontal, btMiddleCenter, btMiddleLeft, btMiddleRight, btSpan, btStraight, btTopAlign,
          layTemplateCenter, layTemplateCenterTop);
    }
    // Example: if bt_bottom_align exists but bt_horizontal does not, id holds R.id.bt_horizontal
    // and the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
