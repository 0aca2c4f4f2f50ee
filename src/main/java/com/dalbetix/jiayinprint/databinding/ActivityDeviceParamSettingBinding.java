/*
 * Gives typed access to the twelve views of the activity_device_param_setting layout. inflate
 * creates the layout and passes its root to bind. bind checks each view by id in turn and either
 * returns an instance with all of them set or throws. That exception names the first view it could
 * not find.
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

public final class ActivityDeviceParamSettingBinding implements ViewBinding {
  /**
   * Root of the layout as a ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btBack;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btsure;

  @NonNull
  public final TextView deviceSpeedTextview;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final LinearLayout layTemplateCenterTop;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView paramsettingImageView;

  @NonNull
  public final Button speedAddButtonLeft;

  @NonNull
  public final EditText speedEdittextLeft;

  @NonNull
  public final Button speedReduleButtonLeft;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, so each public field is
   * set to a real view.
   */
  private ActivityDeviceParamSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btBack, @NonNull Button btCancel, @NonNull Button btsure,
      @NonNull TextView deviceSpeedTextview, @NonNull FrameLayout frameLayout,
      @NonNull FrameLayout frameLayout2, @NonNull LinearLayout layTemplateCenterTop,
      @NonNull LinearLayout linearLayout2, @NonNull ImageView paramsettingImageView,
      @NonNull Button speedAddButtonLeft, @NonNull EditText speedEdittextLeft,
      @NonNull Button speedReduleButtonLeft) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btCancel = btCancel;
    this.btsure = btsure;
    this.deviceSpeedTextview = deviceSpeedTextview;
    this.frameLayout = frameLayout;
    this.frameLayout2 = frameLayout2;
    this.layTemplateCenterTop = layTemplateCenterTop;
    this.linearLayout2 = linearLayout2;
    this.paramsettingImageView = paramsettingImageView;
    this.speedAddButtonLeft = speedAddButtonLeft;
    this.speedEdittextLeft = speedEdittextLeft;
    this.speedReduleButtonLeft = speedReduleButtonLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachToParent false; the returned root is
   * unattached.
   */
  @NonNull
  public static ActivityDeviceParamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceParamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the value passed to bind is always the layout's own root;
    // attaching is done separately below, and a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_device_param_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the twelve ids in a fixed order, stopping at the first one that returns null.
   */
  @NonNull
  public static ActivityDeviceParamSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Example: if btBack, btCancel and btsure are found but deviceSpeed_textview is not, id
      // holds R.id.deviceSpeed_textview when the block is left and that name goes into the
      // exception.
      id = R.id.btBack;
      Button btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btCancel;
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btsure;
      Button btsure = rootView.findViewById(id);
      if (btsure == null) {
        break missingId;
      }

      id = R.id.deviceSpeed_textview;
      TextView deviceSpeedTextview = rootView.findViewById(id);
      if (deviceSpeedTextview == null) {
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

      id = R.id.paramsetting_imageView;
      ImageView paramsettingImageView = rootView.findViewById(id);
      if (paramsettingImageView == null) {
        break missingId;
      }

      id = R.id.speed_add_button_left;
      Button speedAddButtonLeft = rootView.findViewById(id);
      if (speedAddButtonLeft == null) {
        break missingId;
      }

      id = R.id.speed_edittext_left;
      EditText speedEdittextLeft = rootView.findViewById(id);
      if (speedEdittextLeft == null) {
        break missingId;
      }

      id = R.id.speed_redule_button_left;
      Button speedReduleButtonLeft = rootView.findViewById(id);
      if (speedReduleButtonLeft == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root must be a ConstraintLayout for
      // the cast to succeed.
      return new ActivityDeviceParamSettingBinding((ConstraintLayout) rootView, btBack, btCancel,
          btsure, deviceSpeedTextview, frameLayout, frameLayout2, layTemplateCenterTop,
          linearLayout2, paramsettingImageView, speedAddButtonLeft, speedEdittextLeft,
          speedReduleButtonLeft);
    }
    // Turns the numeric id of the first missing view into its full resource name so that the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
