/*
 * Binds the printer_recode_list layout, rooted in a ConstraintLayout, by resolving ten of its
 * views once and storing them in public final fields. Creation goes through inflate, which
 * inflates the layout and hands its root to bind, or directly through bind for a root the caller
 * already has. bind checks the views one after another in the order their fields are declared and
 * builds the binding only when none is missing. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing view.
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

public final class PrinterRecodeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fbcheckall;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final TextView goodlistTextView;

  @NonNull
  public final LinearLayout linearLayoutBar;

  @NonNull
  public final ListView listViewInfo;

  @NonNull
  public final LinearLayout plPrint;

  @NonNull
  public final FloatingActionButton print;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies the lookup; the other
   * fields need their exact widget type or a subclass.
   */
  @NonNull
  public final View relativelayoutLineSplit;

  @NonNull
  public final RelativeLayout relativelayoutSearchlBar;

  @NonNull
  public final TextView smokelistTextView;

  private PrinterRecodeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fbcheckall, @NonNull FrameLayout frameLayout2,
      @NonNull TextView goodlistTextView, @NonNull LinearLayout linearLayoutBar,
      @NonNull ListView listViewInfo, @NonNull LinearLayout plPrint,
      @NonNull FloatingActionButton print, @NonNull View relativelayoutLineSplit,
      @NonNull RelativeLayout relativelayoutSearchlBar, @NonNull TextView smokelistTextView) {
    this.rootView = rootView;
    this.fbcheckall = fbcheckall;
    this.frameLayout2 = frameLayout2;
    this.goodlistTextView = goodlistTextView;
    this.linearLayoutBar = linearLayoutBar;
    this.listViewInfo = listViewInfo;
    this.plPrint = plPrint;
    this.print = print;
    this.relativelayoutLineSplit = relativelayoutLineSplit;
    this.relativelayoutSearchlBar = relativelayoutSearchlBar;
    this.smokelistTextView = smokelistTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinterRecodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinterRecodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's ConstraintLayout, not the parent;
    // with attachToParent true the parent must be non-null, since addView is called on it right
    // after.
    View root = inflater.inflate(R.layout.printer_recode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinterRecodeListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so breaking out of this labelled block at any
    // point leaves id pointing at the view that was not found. Because the checks are sequential,
    // if both pl_print and print were absent the exception would name pl_print, which is checked
    // first.
    missingId: {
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

      id = R.id.pl_print;
      LinearLayout plPrint = rootView.findViewById(id);
      if (plPrint == null) {
        break missingId;
      }

      id = R.id.print;
      FloatingActionButton print = rootView.findViewById(id);
      if (print == null) {
        break missingId;
      }

      id = R.id.relativelayout_line_split;
      // findViewById returns whatever view has this id anywhere under rootView; a null result
      // means no descendant, nor the root itself, carries it.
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

      // Reached only when all ten lookups returned views; the cast throws ClassCastException if
      // the root passed to bind is not a ConstraintLayout.
      return new PrinterRecodeListBinding((ConstraintLayout) rootView, fbcheckall, frameLayout2,
          goodlistTextView, linearLayoutBar, listViewInfo, plPrint, print, relativelayoutLineSplit,
          relativelayoutSearchlBar, smokelistTextView);
    }
    // Converts the numeric id into its package:type/entry resource name so the exception text
    // states which required view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
