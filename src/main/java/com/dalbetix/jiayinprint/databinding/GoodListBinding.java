/*
 * Turns the good_list layout into an object whose final fields hold its views, each typed as the
 * code here declares it. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up thirteen views by id under that root and hands them, with the root, to the private
 * constructor. An instance exists only after every lookup has succeeded, so no field is ever null;
 * the first missing id instead ends binding with a NullPointerException. Nothing changes after
 * construction, and getRoot returns the root that bind received.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalbetix.jiayinprint.R;

public final class GoodListBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; its ConstraintLayout type matches the cast that bind
   * applies to the inflated root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fbDeleteAll;

  @NonNull
  public final FloatingActionButton fbadd;

  @NonNull
  public final FloatingActionButton fbcheckall;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final LinearLayout linearLayoutBar;

  @NonNull
  public final ListView listViewInfo;

  @NonNull
  public final TextView nameAdress;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final FloatingActionButton print;

  @NonNull
  public final RelativeLayout relativelayoutSearchlBar;

  @NonNull
  public final SearchView serchview;

  @NonNull
  public final TextView textviewBtBack;

  @NonNull
  public final TextView textviewBtExcle;

  /**
   * Private so that bind, which checks each lookup for null first, is the only way to get an
   * instance.
   */
  private GoodListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fbDeleteAll, @NonNull FloatingActionButton fbadd,
      @NonNull FloatingActionButton fbcheckall, @NonNull FrameLayout frameLayout2,
      @NonNull LinearLayout linearLayoutBar, @NonNull ListView listViewInfo,
      @NonNull TextView nameAdress, @NonNull TextView nameTextView,
      @NonNull FloatingActionButton print, @NonNull RelativeLayout relativelayoutSearchlBar,
      @NonNull SearchView serchview, @NonNull TextView textviewBtBack,
      @NonNull TextView textviewBtExcle) {
    this.rootView = rootView;
    this.fbDeleteAll = fbDeleteAll;
    this.fbadd = fbadd;
    this.fbcheckall = fbcheckall;
    this.frameLayout2 = frameLayout2;
    this.linearLayoutBar = linearLayoutBar;
    this.listViewInfo = listViewInfo;
    this.nameAdress = nameAdress;
    this.nameTextView = nameTextView;
    this.print = print;
    this.relativelayoutSearchlBar = relativelayoutSearchlBar;
    this.serchview = serchview;
    this.textviewBtBack = textviewBtBack;
    this.textviewBtExcle = textviewBtExcle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params for the root,
    // while false stops the inflater from attaching it. The addView below attaches it instead, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.good_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodListBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fbDeleteAll;
      // findViewById returns null when neither rootView nor a descendant has the id. The result is
      // cast to the declared type on assignment, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      FloatingActionButton fbDeleteAll = rootView.findViewById(id);
      if (fbDeleteAll == null) {
        // Skips all later lookups, so when several views are absent only the first in this order
        // is named.
        break missingId;
      }

      id = R.id.fbadd;
      FloatingActionButton fbadd = rootView.findViewById(id);
      if (fbadd == null) {
        break missingId;
      }

      id = R.id.fbcheckall;
      FloatingActionButton fbcheckall = rootView.findViewById(id);
      if (fbcheckall == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = rootView.findViewById(id);
      if (frameLayout2 == null) {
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

      id = R.id.name_adress;
      TextView nameAdress = rootView.findViewById(id);
      if (nameAdress == null) {
        break missingId;
      }

      id = R.id.name_TextView;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.print;
      FloatingActionButton print = rootView.findViewById(id);
      if (print == null) {
        break missingId;
      }

      id = R.id.relativelayout_searchl_bar;
      RelativeLayout relativelayoutSearchlBar = rootView.findViewById(id);
      if (relativelayoutSearchlBar == null) {
        break missingId;
      }

      id = R.id.serchview;
      SearchView serchview = rootView.findViewById(id);
      if (serchview == null) {
        break missingId;
      }

      id = R.id.textview_btBack;
      TextView textviewBtBack = rootView.findViewById(id);
      if (textviewBtBack == null) {
        break missingId;
      }

      id = R.id.textview_btExcle;
      TextView textviewBtExcle = rootView.findViewById(id);
      if (textviewBtExcle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; a layout with another root
      // class fails here even though every child was found.
      return new GoodListBinding((ConstraintLayout) rootView, fbDeleteAll, fbadd, fbcheckall,
          frameLayout2, linearLayoutBar, listViewInfo, nameAdress, nameTextView, print,
          relativelayoutSearchlBar, serchview, textviewBtBack, textviewBtExcle);
    }
    // getResourceName gives the full package:type/entry name, so a missing fbadd yields a message
    // ending in id/fbadd rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
