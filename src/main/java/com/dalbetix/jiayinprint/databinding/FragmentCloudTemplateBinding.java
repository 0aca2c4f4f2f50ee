/*
 * Wraps the fragment_cloud_template layout in an object that holds typed references to eleven of
 * its views plus its ConstraintLayout root. Either inflate overload builds the view tree and
 * passes it to bind. bind finds each required id in a fixed order and only then calls the private
 * constructor, so every public field of a returned instance is non-null. If any lookup fails, bind
 * throws a NullPointerException naming the first missing id rather than returning a partial
 * binding. The fields are final, so a binding keeps pointing at the one tree it was made from.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalbetix.jiayinprint.R;

public final class FragmentCloudTemplateBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts its argument to ConstraintLayout, so the layout's top
   * element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fbdateupdate;

  @NonNull
  public final FloatingActionButton fbscan;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout itemDetailNavContainer;

  @NonNull
  public final LinearLayout linearLayoutBar;

  @NonNull
  public final LinearLayout plPrint;

  @NonNull
  public final RecyclerView recyclerViewList;

  @NonNull
  public final RelativeLayout relativelayoutSearchlBar;

  @NonNull
  public final SearchView serchview;

  @NonNull
  public final TextView textviewBtBack;

  /**
   * Private, so instances come only from bind; arguments are assigned by position, and because
   * fbdateupdate and fbscan share a type, swapping them in the call would compile yet wire each
   * field to the other view.
   */
  private FragmentCloudTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fbdateupdate, @NonNull FloatingActionButton fbscan,
      @NonNull FrameLayout frameLayout2, @NonNull Guideline guideline,
      @NonNull FrameLayout itemDetailNavContainer, @NonNull LinearLayout linearLayoutBar,
      @NonNull LinearLayout plPrint, @NonNull RecyclerView recyclerViewList,
      @NonNull RelativeLayout relativelayoutSearchlBar, @NonNull SearchView serchview,
      @NonNull TextView textviewBtBack) {
    this.rootView = rootView;
    this.fbdateupdate = fbdateupdate;
    this.fbscan = fbscan;
    this.frameLayout2 = frameLayout2;
    this.guideline = guideline;
    this.itemDetailNavContainer = itemDetailNavContainer;
    this.linearLayoutBar = linearLayoutBar;
    this.plPrint = plPrint;
    this.recyclerViewList = recyclerViewList;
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
  public static FragmentCloudTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attaching forced off, so parent only supplies layout parameters for the root,
   * then adds the root itself when asked; passing true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static FragmentCloudTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cloud_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudTemplateBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.fbdateupdate;
      FloatingActionButton fbdateupdate = rootView.findViewById(id);
      if (fbdateupdate == null) {
        break missingId;
      }

      id = R.id.fbscan;
      FloatingActionButton fbscan = rootView.findViewById(id);
      if (fbscan == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = rootView.findViewById(id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.item_detail_nav_container;
      FrameLayout itemDetailNavContainer = rootView.findViewById(id);
      if (itemDetailNavContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout_bar;
      LinearLayout linearLayoutBar = rootView.findViewById(id);
      if (linearLayoutBar == null) {
        break missingId;
      }

      id = R.id.pl_print;
      LinearLayout plPrint = rootView.findViewById(id);
      if (plPrint == null) {
        break missingId;
      }

      id = R.id.recyclerView_list;
      RecyclerView recyclerViewList = rootView.findViewById(id);
      if (recyclerViewList == null) {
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

      // Reached only when all eleven lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentCloudTemplateBinding((ConstraintLayout) rootView, fbdateupdate, fbscan,
          frameLayout2, guideline, itemDetailNavContainer, linearLayoutBar, plPrint,
          recyclerViewList, relativelayoutSearchlBar, serchview, textviewBtBack);
    }
    // Example: if fbdateupdate and fbscan are found but frameLayout2 is not, id still holds
    // R.id.frameLayout2 and the message ends with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
