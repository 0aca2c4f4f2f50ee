/*
 * Wraps the view tree inflated from R.layout.activity_provitys and exposes six of its child views
 * as typed final fields, so callers can reach them without their own findViewById calls. Both
 * inflate overloads lead to bind, which looks up each required id in a fixed order and passes the
 * results to the private constructor. The root must be a ConstraintLayout. If any required id is
 * absent, bind throws before an instance exists, so every field of a returned binding is non-null.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;
import com.leon.lib.settingview.LSettingItem;

public final class ActivityProvitysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final LinearLayout listViewHome1;

  @NonNull
  public final Button privateBtBack;

  @NonNull
  public final LSettingItem privateInfo;

  @NonNull
  public final LSettingItem privatePolicy;

  @NonNull
  public final LSettingItem privateSkd;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityProvitysBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backLayout, @NonNull LinearLayout listViewHome1,
      @NonNull Button privateBtBack, @NonNull LSettingItem privateInfo,
      @NonNull LSettingItem privatePolicy, @NonNull LSettingItem privateSkd) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.listViewHome1 = listViewHome1;
    this.privateBtBack = privateBtBack;
    this.privateInfo = privateInfo;
    this.privatePolicy = privatePolicy;
    this.privateSkd = privateSkd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that was passed to bind, typed as the layout's top-level
    // ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityProvitysBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProvitysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here; the
    // attach happens below through addView, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_provitys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProvitysBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back_layout;
      FrameLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.listView_home1;
      LinearLayout listViewHome1 = rootView.findViewById(id);
      if (listViewHome1 == null) {
        break missingId;
      }

      id = R.id.private_btBack;
      Button privateBtBack = rootView.findViewById(id);
      if (privateBtBack == null) {
        break missingId;
      }

      id = R.id.private_info;
      LSettingItem privateInfo = rootView.findViewById(id);
      if (privateInfo == null) {
        break missingId;
      }

      id = R.id.private_policy;
      LSettingItem privatePolicy = rootView.findViewById(id);
      if (privatePolicy == null) {
        break missingId;
      }

      id = R.id.private_skd;
      LSettingItem privateSkd = rootView.findViewById(id);
      if (privateSkd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityProvitysBinding((ConstraintLayout) rootView, backLayout, listViewHome1,
          privateBtBack, privateInfo, privatePolicy, privateSkd);
    }
    // Reached only after a break; getResourceName turns the failed id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
