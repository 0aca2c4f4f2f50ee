/*
 * Builds a typed holder for the views in the activity_device_param_setting58b layout so callers
 * can use them without their own id lookups. Callers either call inflate, which creates the layout
 * and passes its root to bind, or call bind on a root they already have. bind looks up twenty
 * views by id in a fixed order. If any is absent it throws with that view's resource name, so any
 * instance that exists holds all of its views. The instance keeps the root it was bound to and
 * hands it out through getRoot.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;

public final class ActivityDeviceParamSetting58bBinding implements ViewBinding {
  /**
   * Top view of the layout, cast to ConstraintLayout in bind and reached from outside only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field refers to a view found by id under the root; bind builds an instance only
   * when every lookup succeeded, so none of these is null.
   */
  @NonNull
  public final TextView TextViewLine;

  @NonNull
  public final Button btBack;

  @NonNull
  public final Button buttonPrintBacklableType;

  @NonNull
  public final Button buttonPrintGaplableType;

  @NonNull
  public final Button dialogButtonCancel;

  @NonNull
  public final Button dialogButtonSave;

  @NonNull
  public final TextView dialogTextBroade10;

  @NonNull
  public final TextView dialogTextBroade8;

  @NonNull
  public final TextView dialogTextBroade9;

  @NonNull
  public final FrameLayout eidtTop;

  @NonNull
  public final LinearLayout linePrintDirInfo;

  @NonNull
  public final LinearLayout linePrintDirInfo2;

  @NonNull
  public final LinearLayout relativeName10;

  @NonNull
  public final LinearLayout relativeName18;

  @NonNull
  public final LinearLayout relativeName19;

  @NonNull
  public final LinearLayout relativeName20;

  @NonNull
  public final LinearLayout relativeName8;

  @NonNull
  public final LinearLayout relativeName9;

  @NonNull
  public final Spinner spinnerPrintSpeed;

  @NonNull
  public final Spinner spinnerPrintdensity;

  /**
   * Private so that bind is the only way to create an instance, which keeps the guarantee that
   * every field passed its null check.
   */
  private ActivityDeviceParamSetting58bBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView TextViewLine, @NonNull Button btBack,
      @NonNull Button buttonPrintBacklableType, @NonNull Button buttonPrintGaplableType,
      @NonNull Button dialogButtonCancel, @NonNull Button dialogButtonSave,
      @NonNull TextView dialogTextBroade10, @NonNull TextView dialogTextBroade8,
      @NonNull TextView dialogTextBroade9, @NonNull FrameLayout eidtTop,
      @NonNull LinearLayout linePrintDirInfo, @NonNull LinearLayout linePrintDirInfo2,
      @NonNull LinearLayout relativeName10, @NonNull LinearLayout relativeName18,
      @NonNull LinearLayout relativeName19, @NonNull LinearLayout relativeName20,
      @NonNull LinearLayout relativeName8, @NonNull LinearLayout relativeName9,
      @NonNull Spinner spinnerPrintSpeed, @NonNull Spinner spinnerPrintdensity) {
    this.rootView = rootView;
    this.TextViewLine = TextViewLine;
    this.btBack = btBack;
    this.buttonPrintBacklableType = buttonPrintBacklableType;
    this.buttonPrintGaplableType = buttonPrintGaplableType;
    this.dialogButtonCancel = dialogButtonCancel;
    this.dialogButtonSave = dialogButtonSave;
    this.dialogTextBroade10 = dialogTextBroade10;
    this.dialogTextBroade8 = dialogTextBroade8;
    this.dialogTextBroade9 = dialogTextBroade9;
    this.eidtTop = eidtTop;
    this.linePrintDirInfo = linePrintDirInfo;
    this.linePrintDirInfo2 = linePrintDirInfo2;
    this.relativeName10 = relativeName10;
    this.relativeName18 = relativeName18;
    this.relativeName19 = relativeName19;
    this.relativeName20 = relativeName20;
    this.relativeName8 = relativeName8;
    this.relativeName9 = relativeName9;
    this.spinnerPrintSpeed = spinnerPrintSpeed;
    this.spinnerPrintdensity = spinnerPrintdensity;
  }

  /**
   * Returns the same root object on every call, the one passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container and the caller must add it to the view tree itself.
   */
  @NonNull
  public static ActivityDeviceParamSetting58bBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for the root's layout parameters and, when attachToParent is true, as the
   * container the root is added to.
   */
  @NonNull
  public static ActivityDeviceParamSetting58bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching, because an attaching inflate returns
    // the parent rather than the layout's root; the root is attached by hand below, so bind always
    // receives the layout's own top view.
    View root = inflater.inflate(R.layout.activity_device_param_setting58b, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that contains these ids, not only one that was just inflated, and does one
   * findViewById per field in declaration order.
   */
  @NonNull
  public static ActivityDeviceParamSetting58bBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block only ends normally through the return at its end; every failed lookup breaks out
    // to the throw below, with id still holding the id that was not found.
    missingId: {
      // Example: if TextViewLine is found but btBack is not, id is R.id.btBack at the break, the
      // remaining lookups are skipped, and the message names btBack; only the first missing view
      // in this order is ever reported.
      id = R.id.TextViewLine;
      TextView TextViewLine = rootView.findViewById(id);
      if (TextViewLine == null) {
        break missingId;
      }

      id = R.id.btBack;
      Button btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.button_print_backlable_type;
      Button buttonPrintBacklableType = rootView.findViewById(id);
      if (buttonPrintBacklableType == null) {
        break missingId;
      }

      id = R.id.button_print_gaplable_type;
      Button buttonPrintGaplableType = rootView.findViewById(id);
      if (buttonPrintGaplableType == null) {
        break missingId;
      }

      id = R.id.dialog_button_cancel;
      Button dialogButtonCancel = rootView.findViewById(id);
      if (dialogButtonCancel == null) {
        break missingId;
      }

      id = R.id.dialog_button_save;
      Button dialogButtonSave = rootView.findViewById(id);
      if (dialogButtonSave == null) {
        break missingId;
      }

      id = R.id.dialog_text_broade10;
      TextView dialogTextBroade10 = rootView.findViewById(id);
      if (dialogTextBroade10 == null) {
        break missingId;
      }

      id = R.id.dialog_text_broade8;
      TextView dialogTextBroade8 = rootView.findViewById(id);
      if (dialogTextBroade8 == null) {
        break missingId;
      }

      id = R.id.dialog_text_broade9;
      TextView dialogTextBroade9 = rootView.findViewById(id);
      if (dialogTextBroade9 == null) {
        break missingId;
      }

      id = R.id.eidtTop;
      FrameLayout eidtTop = rootView.findViewById(id);
      if (eidtTop == null) {
        break missingId;
      }

      id = R.id.linePrintDirInfo;
      LinearLayout linePrintDirInfo = rootView.findViewById(id);
      if (linePrintDirInfo == null) {
        break missingId;
      }

      id = R.id.linePrintDirInfo2;
      LinearLayout linePrintDirInfo2 = rootView.findViewById(id);
      if (linePrintDirInfo2 == null) {
        break missingId;
      }

      id = R.id.relativeName10;
      LinearLayout relativeName10 = rootView.findViewById(id);
      if (relativeName10 == null) {
        break missingId;
      }

      id = R.id.relativeName18;
      LinearLayout relativeName18 = rootView.findViewById(id);
      if (relativeName18 == null) {
        break missingId;
      }

      id = R.id.relativeName19;
      LinearLayout relativeName19 = rootView.findViewById(id);
      if (relativeName19 == null) {
        break missingId;
      }

      id = R.id.relativeName20;
      LinearLayout relativeName20 = rootView.findViewById(id);
      if (relativeName20 == null) {
        break missingId;
      }

      id = R.id.relativeName8;
      LinearLayout relativeName8 = rootView.findViewById(id);
      if (relativeName8 == null) {
        break missingId;
      }

      id = R.id.relativeName9;
      LinearLayout relativeName9 = rootView.findViewById(id);
      if (relativeName9 == null) {
        break missingId;
      }

      id = R.id.spinner_printSpeed;
      Spinner spinnerPrintSpeed = rootView.findViewById(id);
      if (spinnerPrintSpeed == null) {
        break missingId;
      }

      id = R.id.spinner_printdensity;
      Spinner spinnerPrintdensity = rootView.findViewById(id);
      if (spinnerPrintdensity == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout; the lookups above never check the
      // root's own type, so a root of another type passes them and fails here with a
      // ClassCastException.
      return new ActivityDeviceParamSetting58bBinding((ConstraintLayout) rootView, TextViewLine,
          btBack, buttonPrintBacklableType, buttonPrintGaplableType, dialogButtonCancel,
          dialogButtonSave, dialogTextBroade10, dialogTextBroade8, dialogTextBroade9, eidtTop,
          linePrintDirInfo, linePrintDirInfo2, relativeName10, relativeName18, relativeName19,
          relativeName20, relativeName8, relativeName9, spinnerPrintSpeed, spinnerPrintdensity);
    }
    // getResourceName gives the full "package:type/entry" form, for example one ending in
    // ":id/spinner_printSpeed"; this local variable may share its name with the block label
    // because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
