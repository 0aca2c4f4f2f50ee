/*
 * Binds R.layout.font_list and exposes a Button, a ListView, a FrameLayout and a TextView under a
 * LinearLayout root. The inflate overloads create the tree and call bind. bind looks up the four
 * ids in a fixed order and stops at the first one that is absent, so a returned binding never has
 * a null field.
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

public final class FontListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBack;

  @NonNull
  public final ListView fontList;

  @NonNull
  public final FrameLayout layTemplateHead;

  @NonNull
  public final TextView zoomsize;

  /**
   * Private; only bind constructs it, once all four views are found.
   */
  private FontListBinding(@NonNull LinearLayout rootView, @NonNull Button btBack,
      @NonNull ListView fontList, @NonNull FrameLayout layTemplateHead,
      @NonNull TextView zoomsize) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.fontList = fontList;
    this.layTemplateHead = layTemplateHead;
    this.zoomsize = zoomsize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.font_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontListBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btBack;
      Button btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.font_list;
      ListView fontList = rootView.findViewById(id);
      if (fontList == null) {
        break missingId;
      }

      id = R.id.lay_template_head;
      FrameLayout layTemplateHead = rootView.findViewById(id);
      if (layTemplateHead == null) {
        break missingId;
      }

      id = R.id.zoomsize;
      TextView zoomsize = rootView.findViewById(id);
      if (zoomsize == null) {
        break missingId;
      }

      // A ClassCastException results if the root of font_list is not a LinearLayout.
      return new FontListBinding((LinearLayout) rootView, btBack, fontList, layTemplateHead,
          zoomsize);
    }
    // Runs only when a lookup broke out; id then holds the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
