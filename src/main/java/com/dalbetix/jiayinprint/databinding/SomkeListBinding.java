/*
 * Binds the somke_list layout's views to typed fields, following the same inflate-then-bind flow
 * as the other bindings here. inflate builds R.layout.somke_list, bind finds 12 child views by id
 * in declaration order, and the private constructor stores them with the root cast to
 * ConstraintLayout. A lookup that returns null stops bind and throws a NullPointerException naming
 * that id, so every field of a returned binding is non-null.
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

public final class SomkeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Four fields are FloatingActionButton instances (fbadd, fbcheckall, fbdateupdate and print), so
   * callers get those methods without a cast.
   */
  @NonNull
  public final FloatingActionButton fbadd;

  @NonNull
  public final FloatingActionButton fbcheckall;

  @NonNull
  public final FloatingActionButton fbdateupdate;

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

  /**
   * Private, so only bind constructs it. The four FloatingActionButton parameters share a type, as
   * do the three TextView parameters, so their order must match the call in bind or views land in
   * the wrong fields.
   */
  private SomkeListBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fbadd,
      @NonNull FloatingActionButton fbcheckall, @NonNull FloatingActionButton fbdateupdate,
      @NonNull FrameLayout frameLayout2, @NonNull LinearLayout linearLayoutBar,
      @NonNull ListView listViewInfo, @NonNull TextView nameAdress, @NonNull TextView nameTextView,
      @NonNull FloatingActionButton print, @NonNull RelativeLayout relativelayoutSearchlBar,
      @NonNull SearchView serchview, @NonNull TextView textviewBtBack) {
    this.rootView = rootView;
    this.fbadd = fbadd;
    this.fbcheckall = fbcheckall;
    this.fbdateupdate = fbdateupdate;
    this.frameLayout2 = frameLayout2;
    this.linearLayoutBar = linearLayoutBar;
    this.listViewInfo = listViewInfo;
    this.nameAdress = nameAdress;
    this.nameTextView = nameTextView;
    this.print = print;
    this.relativelayoutSearchlBar = relativelayoutSearchlBar;
    this.serchview = serchview;
    this.textviewBtBack = textviewBtBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SomkeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the root to parent only when attachToParent is
   * true; in that case parent must be non-null.
   */
  @NonNull
  public static SomkeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.somke_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same labeled-block scheme as the other bindings: the first null lookup breaks out with id set
   * to that view's id, and the throw names it.
   */
  @NonNull
  public static SomkeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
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

      id = R.id.fbdateupdate;
      FloatingActionButton fbdateupdate = rootView.findViewById(id);
      if (fbdateupdate == null) {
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

      // Example: if print is absent but the eight views before it exist, id is R.id.print at the
      // break and the message ends with id/print.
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

      // Reached only after all 12 lookups pass; the root must still be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new SomkeListBinding((ConstraintLayout) rootView, fbadd, fbcheckall, fbdateupdate,
          frameLayout2, linearLayoutBar, listViewInfo, nameAdress, nameTextView, print,
          relativelayoutSearchlBar, serchview, textviewBtBack);
    }
    // Turns the failing numeric id into its resource name for the message; reached only through a
    // break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
