/*
 * Wraps the my_capture layout, whose root is a LinearLayout, in an object holding direct
 * references to seven of its child views. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind, and both routes end in bind. Each view
 * is looked up by id once there, so later code reads the fields instead of searching the tree
 * again. The constructor runs only after every lookup has succeeded, so no field is ever null.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;
import com.uuzuche.lib_zxing.view.ViewfinderView;

public final class MyCaptureBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout, and the only value getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBack;

  @NonNull
  public final FrameLayout eidtTop;

  @NonNull
  public final FrameLayout flZxingContainer;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TextView texttishiTextview;

  @NonNull
  public final ViewfinderView viewfinderView;

  @NonNull
  public final TextView xiangchengTextview;

  private MyCaptureBinding(@NonNull LinearLayout rootView, @NonNull Button btBack,
      @NonNull FrameLayout eidtTop, @NonNull FrameLayout flZxingContainer,
      @NonNull SurfaceView previewView, @NonNull TextView texttishiTextview,
      @NonNull ViewfinderView viewfinderView, @NonNull TextView xiangchengTextview) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.eidtTop = eidtTop;
    this.flZxingContainer = flZxingContainer;
    this.previewView = previewView;
    this.texttishiTextview = texttishiTextview;
    this.viewfinderView = viewfinderView;
    this.xiangchengTextview = xiangchengTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attachToRoot stays false so the call returns the layout's own root rather than the parent,
    // which is what bind needs. When attachToParent is true, parent must be non-null because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.my_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCaptureBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being searched, so when a lookup returns null and the block
    // is left early, the code after it can name exactly that view; findViewById also searches
    // descendants, so how deeply a view is nested does not matter.
    missingId: {
      id = R.id.btBack;
      Button btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.eidtTop;
      FrameLayout eidtTop = rootView.findViewById(id);
      if (eidtTop == null) {
        break missingId;
      }

      id = R.id.fl_zxing_container;
      FrameLayout flZxingContainer = rootView.findViewById(id);
      if (flZxingContainer == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.texttishi_textview;
      TextView texttishiTextview = rootView.findViewById(id);
      if (texttishiTextview == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      id = R.id.xiangcheng_textview;
      TextView xiangchengTextview = rootView.findViewById(id);
      if (xiangchengTextview == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new MyCaptureBinding((LinearLayout) rootView, btBack, eidtTop, flZxingContainer,
          previewView, texttishiTextview, viewfinderView, xiangchengTextview);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
