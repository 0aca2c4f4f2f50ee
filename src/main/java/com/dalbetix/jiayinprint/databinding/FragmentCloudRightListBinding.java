/*
 * Binds the cloud template list layout: inflate builds the view tree and hands its root to bind,
 * which finds the ListView by id, throws NullPointerException naming that id when it is absent,
 * and wraps the root and the list together; getRoot returns that same root, so callers reach every
 * view through this object.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;

/**
 * Holds the views of R.layout.fragment_cloud_right_list: the list of cloud templates of the chosen
 * kind.
 */
public final class FragmentCloudRightListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewCloudRight;

  private FragmentCloudRightListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewCloudRight) {
    this.rootView = rootView;
    this.listViewCloudRight = listViewCloudRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudRightListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudRightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout parameters;
    // attachToParent alone decides whether the root is added.
    View root = inflater.inflate(R.layout.fragment_cloud_right_list, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudRightListBinding bind(@NonNull View rootView) {
    ListView listViewCloudRight = rootView.findViewById(R.id.listView_cloud_right);
    if (listViewCloudRight == null) {
      // The resource name of the missing id makes the failure point at the layout entry that lacks
      // the list.
      String missingId = rootView.getResources().getResourceName(R.id.listView_cloud_right);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root itself must be a LinearLayout, otherwise this cast throws ClassCastException.
    return new FragmentCloudRightListBinding((LinearLayout) rootView, listViewCloudRight);
  }
}
