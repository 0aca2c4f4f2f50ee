/*
 * Binds the twenty views of the activity_new_template layout to typed fields. A caller reaches
 * them through inflate, which builds the layout from XML, or through bind on an existing root.
 * bind resolves every id in a fixed order and builds the object only when all of them are found.
 * Otherwise it throws a NullPointerException naming the first one it could not find. The binding
 * only holds references and does not set any text, checked state or listeners.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;

public final class ActivityNewTemplateBinding implements ViewBinding {
  /**
   * Layout root, a ConstraintLayout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields keep the layout's id spellings, including names that begin with a capital letter; after
   * bind, each holds a non-null view.
   */
  @NonNull
  public final RelativeLayout RelativePrintDir;

  @NonNull
  public final TextView TextViewLine;

  @NonNull
  public final Button btBack;

  @NonNull
  public final Button dialogButtonCancel;

  @NonNull
  public final Button dialogButtonSave;

  @NonNull
  public final EditText dialogEtxBroade;

  @NonNull
  public final EditText dialogEtxLineHight;

  @NonNull
  public final EditText dialogEtxLinelength;

  @NonNull
  public final TextView dialogTextBroade;

  @NonNull
  public final TextView dialogTextLineHight;

  @NonNull
  public final TextView dialogTextLineangle;

  @NonNull
  public final TextView dialogTextLinelength;

  @NonNull
  public final FrameLayout eidtTop;

  /**
   * radio0, radio180, radio270 and radio90 are held as separate fields next to rdbgAngle; this
   * class reads no checked state and does not check how these views relate in the layout.
   */
  @NonNull
  public final RadioButton radio0;

  @NonNull
  public final RadioButton radio180;

  @NonNull
  public final RadioButton radio270;

  @NonNull
  public final RadioButton radio90;

  @NonNull
  public final RadioGroup rdbgAngle;

  @NonNull
  public final RelativeLayout relativeLayoutHeihtWidth;

  @NonNull
  public final RelativeLayout relativeName;

  /**
   * Reachable only from bind, so an instance can exist only when all twenty views were found.
   */
  private ActivityNewTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout RelativePrintDir, @NonNull TextView TextViewLine,
      @NonNull Button btBack, @NonNull Button dialogButtonCancel, @NonNull Button dialogButtonSave,
      @NonNull EditText dialogEtxBroade, @NonNull EditText dialogEtxLineHight,
      @NonNull EditText dialogEtxLinelength, @NonNull TextView dialogTextBroade,
      @NonNull TextView dialogTextLineHight, @NonNull TextView dialogTextLineangle,
      @NonNull TextView dialogTextLinelength, @NonNull FrameLayout eidtTop,
      @NonNull RadioButton radio0, @NonNull RadioButton radio180, @NonNull RadioButton radio270,
      @NonNull RadioButton radio90, @NonNull RadioGroup rdbgAngle,
      @NonNull RelativeLayout relativeLayoutHeihtWidth, @NonNull RelativeLayout relativeName) {
    this.rootView = rootView;
    this.RelativePrintDir = RelativePrintDir;
    this.TextViewLine = TextViewLine;
    this.btBack = btBack;
    this.dialogButtonCancel = dialogButtonCancel;
    this.dialogButtonSave = dialogButtonSave;
    this.dialogEtxBroade = dialogEtxBroade;
    this.dialogEtxLineHight = dialogEtxLineHight;
    this.dialogEtxLinelength = dialogEtxLinelength;
    this.dialogTextBroade = dialogTextBroade;
    this.dialogTextLineHight = dialogTextLineHight;
    this.dialogTextLineangle = dialogTextLineangle;
    this.dialogTextLinelength = dialogTextLinelength;
    this.eidtTop = eidtTop;
    this.radio0 = radio0;
    this.radio180 = radio180;
    this.radio270 = radio270;
    this.radio90 = radio90;
    this.rdbgAngle = rdbgAngle;
    this.relativeLayoutHeihtWidth = relativeLayoutHeihtWidth;
    this.relativeName = relativeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent, not attached, so the caller must place the root in a view tree.
   */
  @NonNull
  public static ActivityNewTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument means the inflater returns the layout's own root rather than a parent;
    // attaching happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs twenty findViewById calls in declaration order; findViewById also searches the root
   * itself, so a root carrying one of these ids would satisfy that lookup.
   */
  @NonNull
  public static ActivityNewTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Example: if RelativePrintDir, TextViewLine and btBack are found but dialog_button_cancel
      // is not, the break leaves id as R.id.dialog_button_cancel and none of the later views are
      // looked up.
      id = R.id.RelativePrintDir;
      RelativeLayout RelativePrintDir = rootView.findViewById(id);
      if (RelativePrintDir == null) {
        break missingId;
      }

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

      id = R.id.dialog_etx_broade;
      EditText dialogEtxBroade = rootView.findViewById(id);
      if (dialogEtxBroade == null) {
        break missingId;
      }

      id = R.id.dialog_etx_lineHight;
      EditText dialogEtxLineHight = rootView.findViewById(id);
      if (dialogEtxLineHight == null) {
        break missingId;
      }

      id = R.id.dialog_etx_linelength;
      EditText dialogEtxLinelength = rootView.findViewById(id);
      if (dialogEtxLinelength == null) {
        break missingId;
      }

      id = R.id.dialog_text_broade;
      TextView dialogTextBroade = rootView.findViewById(id);
      if (dialogTextBroade == null) {
        break missingId;
      }

      id = R.id.dialog_text_lineHight;
      TextView dialogTextLineHight = rootView.findViewById(id);
      if (dialogTextLineHight == null) {
        break missingId;
      }

      id = R.id.dialog_text_lineangle;
      TextView dialogTextLineangle = rootView.findViewById(id);
      if (dialogTextLineangle == null) {
        break missingId;
      }

      id = R.id.dialog_text_linelength;
      TextView dialogTextLinelength = rootView.findViewById(id);
      if (dialogTextLinelength == null) {
        break missingId;
      }

      id = R.id.eidtTop;
      FrameLayout eidtTop = rootView.findViewById(id);
      if (eidtTop == null) {
        break missingId;
      }

      id = R.id.radio0;
      RadioButton radio0 = rootView.findViewById(id);
      if (radio0 == null) {
        break missingId;
      }

      id = R.id.radio180;
      RadioButton radio180 = rootView.findViewById(id);
      if (radio180 == null) {
        break missingId;
      }

      id = R.id.radio270;
      RadioButton radio270 = rootView.findViewById(id);
      if (radio270 == null) {
        break missingId;
      }

      id = R.id.radio90;
      RadioButton radio90 = rootView.findViewById(id);
      if (radio90 == null) {
        break missingId;
      }

      id = R.id.rdbg_angle;
      RadioGroup rdbgAngle = rootView.findViewById(id);
      if (rdbgAngle == null) {
        break missingId;
      }

      id = R.id.relativeLayoutHeihtWidth;
      RelativeLayout relativeLayoutHeihtWidth = rootView.findViewById(id);
      if (relativeLayoutHeihtWidth == null) {
        break missingId;
      }

      id = R.id.relativeName;
      RelativeLayout relativeName = rootView.findViewById(id);
      if (relativeName == null) {
        break missingId;
      }

      // All twenty lookups succeeded; the root must still be a ConstraintLayout for this cast,
      // since its own type is not checked above.
      return new ActivityNewTemplateBinding((ConstraintLayout) rootView, RelativePrintDir,
          TextViewLine, btBack, dialogButtonCancel, dialogButtonSave, dialogEtxBroade,
          dialogEtxLineHight, dialogEtxLinelength, dialogTextBroade, dialogTextLineHight,
          dialogTextLineangle, dialogTextLinelength, eidtTop, radio0, radio180, radio270, radio90,
          rdbgAngle, relativeLayoutHeihtWidth, relativeName);
    }
    // Resolves the failed id to its full resource name, so the message reads "Missing required
    // view with ID: " followed by a name ending in, for example, ":id/dialog_button_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
