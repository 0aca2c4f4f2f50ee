/*
 * Binds R.layout.dialog_printinfo and exposes an EditText and a TextView under a LinearLayout
 * root. inflate creates the tree, and bind checks both ids in order and throws if either is
 * missing, so a returned binding has no null fields.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;

public final class DialogPrintinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText printNumberEditText;

  @NonNull
  public final TextView printNumberText;

  private DialogPrintinfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText printNumberEditText, @NonNull TextView printNumberText) {
    this.rootView = rootView;
    this.printNumberEditText = printNumberEditText;
    this.printNumberText = printNumberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrintinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrintinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only shapes the root's layout params, and addView
    // below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_printinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrintinfoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // If printNumberEditText is missing, the break leaves id at R.id.printNumberEditText and
    // printNumberText is never looked up.
    missingId: {
      id = R.id.printNumberEditText;
      EditText printNumberEditText = rootView.findViewById(id);
      if (printNumberEditText == null) {
        break missingId;
      }

      id = R.id.printNumberText;
      TextView printNumberText = rootView.findViewById(id);
      if (printNumberText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new DialogPrintinfoBinding((LinearLayout) rootView, printNumberEditText,
          printNumberText);
    }
    // getResourceName yields the full resource name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
