/*
 * Binds R.layout.collect_list and exposes eleven child views as final fields under a
 * ConstraintLayout root, among them three FloatingActionButtons, a ListView and several TextViews.
 * Either inflate overload creates the tree and passes it to bind. bind checks the ids one by one
 * in the order listed and stops at the first one findViewById cannot find. The private constructor
 * runs only when all eleven resolve, so a returned binding never holds a null view; otherwise a
 * NullPointerException names the absent id.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalbetix.jiayinprint.R;

public final class CollectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fbcheckall;

  @NonNull
  public final FloatingActionButton fbsort;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final TextView goodlistTextView;

  @NonNull
  public final LinearLayout linearLayoutBar;

  @NonNull
  public final ListView listViewInfo;

  @NonNull
  public final FloatingActionButton print;

  /**
   * Typed as plain View, so callers get no subclass-specific methods without a cast.
   */
  @NonNull
  public final View relativelayoutLineSplit;

  @NonNull
  public final RelativeLayout relativelayoutSearchlBar;

  @NonNull
  public final TextView smokelistTextView;

  @NonNull
  public final TextView textviewBtBack;

  /**
   * Private; bind is the only caller and passes the root plus the eleven looked-up views in field
   * order.
   */
  private CollectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fbcheckall, @NonNull FloatingActionButton fbsort,
      @NonNull FrameLayout frameLayout2, @NonNull TextView goodlistTextView,
      @NonNull LinearLayout linearLayoutBar, @NonNull ListView listViewInfo,
      @NonNull FloatingActionButton print, @NonNull View relativelayoutLineSplit,
      @NonNull RelativeLayout relativelayoutSearchlBar, @NonNull TextView smokelistTextView,
      @NonNull TextView textviewBtBack) {
    this.rootView = rootView;
    this.fbcheckall = fbcheckall;
    this.fbsort = fbsort;
    this.frameLayout2 = frameLayout2;
    this.goodlistTextView = goodlistTextView;
    this.linearLayoutBar = linearLayoutBar;
    this.listViewInfo = listViewInfo;
    this.print = print;
    this.relativelayoutLineSplit = relativelayoutLineSplit;
    this.relativelayoutSearchlBar = relativelayoutSearchlBar;
    this.smokelistTextView = smokelistTextView;
    this.textviewBtBack = textviewBtBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, when given, only provides layout params for the
    // root.
    View root = inflater.inflate(R.layout.collect_list, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectListBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id equal to the view that was not
    // found. For example, if fbsort is absent, id is R.id.fbsort and the message reports its name.
    missingId: {
      id = R.id.fbcheckall;
      FloatingActionButton fbcheckall = rootView.findViewById(id);
      if (fbcheckall == null) {
        break missingId;
      }

      id = R.id.fbsort;
      FloatingActionButton fbsort = rootView.findViewById(id);
      if (fbsort == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = rootView.findViewById(id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.goodlist_TextView;
      TextView goodlistTextView = rootView.findViewById(id);
      if (goodlistTextView == null) {
        break missingId;
      }

      id = R.id.linearLayout_bar;
      LinearLayout linearLayoutBar = rootView.findViewById(id);
      if (linearLayoutBar == null) {
        break missingId;
      }

      id = R.id.listView_info;
      ListView listViewInfo = rootView.findViewById(id);
      if (listViewInfo == null) {
        break missingId;
      }

      id = R.id.print;
      FloatingActionButton print = rootView.findViewById(id);
      if (print == null) {
        break missingId;
      }

      id = R.id.relativelayout_line_split;
      // findViewById searches the root and all its descendants and returns the first view it finds
      // with this id.
      View relativelayoutLineSplit = rootView.findViewById(id);
      if (relativelayoutLineSplit == null) {
        break missingId;
      }

      id = R.id.relativelayout_searchl_bar;
      RelativeLayout relativelayoutSearchlBar = rootView.findViewById(id);
      if (relativelayoutSearchlBar == null) {
        break missingId;
      }

      id = R.id.smokelist_TextView;
      TextView smokelistTextView = rootView.findViewById(id);
      if (smokelistTextView == null) {
        break missingId;
      }

      id = R.id.textview_btBack;
      TextView textviewBtBack = rootView.findViewById(id);
      if (textviewBtBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top-level view is not a ConstraintLayout.
      return new CollectListBinding((ConstraintLayout) rootView, fbcheckall, fbsort, frameLayout2,
          goodlistTextView, linearLayoutBar, listViewInfo, print, relativelayoutLineSplit,
          relativelayoutSearchlBar, smokelistTextView, textviewBtBack);
    }
    // Runs only after a break; an id with no resource name would make getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // concat builds the message from the full package:type/entry name returned above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
