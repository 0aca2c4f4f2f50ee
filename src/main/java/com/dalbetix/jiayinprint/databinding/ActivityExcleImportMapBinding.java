/*
 * Binds the six views of the activity_excle_import_map layout, whose root is a LinearLayout, to
 * typed fields. inflate builds the layout and hands the root to bind. bind looks up each view by
 * id and throws, naming the first one it cannot find, if any is absent.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;

public final class ActivityExcleImportMapBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBack;

  @NonNull
  public final ListView excleMapList;

  @NonNull
  public final FrameLayout layTemplateHead;

  @NonNull
  public final FrameLayout layTemplateHeadTip;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView zoomsize;

  private ActivityExcleImportMapBinding(@NonNull LinearLayout rootView, @NonNull Button btBack,
      @NonNull ListView excleMapList, @NonNull FrameLayout layTemplateHead,
      @NonNull FrameLayout layTemplateHeadTip, @NonNull TextView sure, @NonNull TextView zoomsize) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.excleMapList = excleMapList;
    this.layTemplateHead = layTemplateHead;
    this.layTemplateHeadTip = layTemplateHeadTip;
    this.sure = sure;
    this.zoomsize = zoomsize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExcleImportMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExcleImportMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the layout's root; it is added to the parent only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_excle_import_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the six ids in order; an instance is returned only when all are present under rootView.
   */
  @NonNull
  public static ActivityExcleImportMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btBack;
      Button btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.excle_map_list;
      ListView excleMapList = rootView.findViewById(id);
      if (excleMapList == null) {
        break missingId;
      }

      id = R.id.lay_template_head;
      FrameLayout layTemplateHead = rootView.findViewById(id);
      if (layTemplateHead == null) {
        break missingId;
      }

      id = R.id.lay_template_headTip;
      FrameLayout layTemplateHeadTip = rootView.findViewById(id);
      if (layTemplateHeadTip == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = rootView.findViewById(id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.zoomsize;
      TextView zoomsize = rootView.findViewById(id);
      if (zoomsize == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; a root of another type that holds all six
      // ids still fails here.
      return new ActivityExcleImportMapBinding((LinearLayout) rootView, btBack, excleMapList,
          layTemplateHead, layTemplateHeadTip, sure, zoomsize);
    }
    // id still holds the first id that was not found, for example R.id.excle_map_list when btBack
    // exists but the list does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
