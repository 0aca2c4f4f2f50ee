/*
 * Binds the activity_private_info layout, with a ConstraintLayout root, to its back container,
 * list view, back button and a second container. inflate creates the tree and hands it to bind.
 * bind looks up the four views by id and constructs the object only if all of them exist,
 * otherwise it throws with the name of the first one missing.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;

public final class ActivityPrivateInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These four fields are final and non-null once bind has constructed the object.
   */
  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final ListView listViewInfo;

  @NonNull
  public final Button privateBtBack;

  @NonNull
  public final FrameLayout relativeName;

  private ActivityPrivateInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backLayout, @NonNull ListView listViewInfo,
      @NonNull Button privateBtBack, @NonNull FrameLayout relativeName) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.listViewInfo = listViewInfo;
    this.privateBtBack = privateBtBack;
    this.relativeName = relativeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root rather than the parent. The parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_private_info, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. With both back_layout and relativeName missing, only
    // back_layout is reported.
    missingId: {
      id = R.id.back_layout;
      FrameLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.listView_info;
      ListView listViewInfo = rootView.findViewById(id);
      if (listViewInfo == null) {
        break missingId;
      }

      id = R.id.private_btBack;
      Button privateBtBack = rootView.findViewById(id);
      if (privateBtBack == null) {
        break missingId;
      }

      id = R.id.relativeName;
      FrameLayout relativeName = rootView.findViewById(id);
      if (relativeName == null) {
        break missingId;
      }

      return new ActivityPrivateInfoBinding((ConstraintLayout) rootView, backLayout, listViewInfo,
          privateBtBack, relativeName);
    }
    // Converts the failing id from the R class into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
