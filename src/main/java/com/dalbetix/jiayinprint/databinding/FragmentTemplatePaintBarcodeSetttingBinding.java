/*
 * Holds typed references to the views of the fragment_template_paint_barcode_settting layout, so
 * callers can reach them without their own lookups. Either inflate overload builds the view tree
 * from that layout and hands it to bind. A caller can also pass a tree it already has straight to
 * bind. bind looks up every required view by ID in a fixed order, and only when all are found does
 * it call the private constructor, which stores each reference in a final field. getRoot then
 * returns the top-level LinearLayout for the caller to place in its UI.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;

/**
 * Instances come only from inflate or bind, because the constructor is private, so every field is
 * non-null once an instance is returned. The references are set once, all point into the tree bind
 * was given, and binding a fresh tree needs a new instance.
 */
public final class FragmentTemplatePaintBarcodeSetttingBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind passes the same object into
   * layTemplateCenter, so both fields hold one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as TextView, not EditText: bind accepts any TextView or subclass under this ID, and only
   * TextView methods are available through this field without a further cast.
   */
  @NonNull
  public final TextView degreeEditText;

  @NonNull
  public final ImageView degreeImageview;

  @NonNull
  public final TextView degreeTextview;

  /**
   * Held as TextView for the same reason as degreeEditText, so EditText methods need a cast on
   * this field.
   */
  @NonNull
  public final TextView fontEditText;

  @NonNull
  public final ImageView fontImageview;

  @NonNull
  public final TextView fontTextview;

  /**
   * Not found by ID: bind assigns the root view itself here, so this is the same LinearLayout that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout layTemplateCenter;

  @NonNull
  public final LinearLayout layTemplateCenterTop;

  @NonNull
  public final Button positionAddButtonLeft;

  @NonNull
  public final Button positionAddButtonRight;

  @NonNull
  public final Button positionReduleButtonLeft;

  @NonNull
  public final Button positionReduleButtonRigth;

  @NonNull
  public final EditText positionSizeEdittextLeft;

  @NonNull
  public final EditText positionSizeEdittextRight;

  @NonNull
  public final TextView positionSpliteTextview;

  @NonNull
  public final TextView positionTextview;

  @NonNull
  public final Button sizeAddButtonLeft;

  @NonNull
  public final Button sizeAddButtonRight;

  @NonNull
  public final EditText sizeEdittextLeft;

  @NonNull
  public final EditText sizeEdittextRight;

  @NonNull
  public final Button sizeReduleButtonLeft;

  @NonNull
  public final Button sizeReduleButtonRigth;

  @NonNull
  public final TextView sizeSpliteTextview;

  @NonNull
  public final TextView sizeTextview;

  @NonNull
  public final Button textBottomLevel;

  @NonNull
  public final EditText textContentEditText;

  @NonNull
  public final ImageView textContextImageview;

  @NonNull
  public final TextView textContextTextView;

  @NonNull
  public final Button textIncreaseAddButtonLeft;

  @NonNull
  public final EditText textIncreaseEdittextLeft;

  @NonNull
  public final Button textIncreaseReduleButtonLeft;

  @NonNull
  public final TextView textIncreaseTextview;

  @NonNull
  public final Button textNextLevel;

  @NonNull
  public final Button textPreLevel;

  @NonNull
  public final Button textSizeAddButtonLeft;

  @NonNull
  public final Button textSizeAddButtonRight;

  @NonNull
  public final Button textSizeAddButtonRight1;

  @NonNull
  public final EditText textSizeEdittextLeft;

  @NonNull
  public final EditText textSizeEdittextRight;

  @NonNull
  public final EditText textSizeEdittextRight1;

  @NonNull
  public final Button textSizeReduleButtonLeft;

  @NonNull
  public final Button textSizeReduleButtonRigth;

  @NonNull
  public final Button textSizeReduleButtonRigth1;

  @NonNull
  public final TextView textSizeSpliteTextview;

  @NonNull
  public final TextView textSizeSpliteTextview1;

  @NonNull
  public final TextView textSizeTextview;

  @NonNull
  public final Button textTopLevel;

  /**
   * Only bind calls this, after every lookup has succeeded, so the arguments arrive non-null and
   * are stored without checks. Many neighbouring parameters share a type, so the argument order in
   * bind must match this list exactly; a swap would still compile but wire the wrong view to a
   * field.
   */
  private FragmentTemplatePaintBarcodeSetttingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView degreeEditText, @NonNull ImageView degreeImageview,
      @NonNull TextView degreeTextview, @NonNull TextView fontEditText,
      @NonNull ImageView fontImageview, @NonNull TextView fontTextview,
      @NonNull LinearLayout layTemplateCenter, @NonNull LinearLayout layTemplateCenterTop,
      @NonNull Button positionAddButtonLeft, @NonNull Button positionAddButtonRight,
      @NonNull Button positionReduleButtonLeft, @NonNull Button positionReduleButtonRigth,
      @NonNull EditText positionSizeEdittextLeft, @NonNull EditText positionSizeEdittextRight,
      @NonNull TextView positionSpliteTextview, @NonNull TextView positionTextview,
      @NonNull Button sizeAddButtonLeft, @NonNull Button sizeAddButtonRight,
      @NonNull EditText sizeEdittextLeft, @NonNull EditText sizeEdittextRight,
      @NonNull Button sizeReduleButtonLeft, @NonNull Button sizeReduleButtonRigth,
      @NonNull TextView sizeSpliteTextview, @NonNull TextView sizeTextview,
      @NonNull Button textBottomLevel, @NonNull EditText textContentEditText,
      @NonNull ImageView textContextImageview, @NonNull TextView textContextTextView,
      @NonNull Button textIncreaseAddButtonLeft, @NonNull EditText textIncreaseEdittextLeft,
      @NonNull Button textIncreaseReduleButtonLeft, @NonNull TextView textIncreaseTextview,
      @NonNull Button textNextLevel, @NonNull Button textPreLevel,
      @NonNull Button textSizeAddButtonLeft, @NonNull Button textSizeAddButtonRight,
      @NonNull Button textSizeAddButtonRight1, @NonNull EditText textSizeEdittextLeft,
      @NonNull EditText textSizeEdittextRight, @NonNull EditText textSizeEdittextRight1,
      @NonNull Button textSizeReduleButtonLeft, @NonNull Button textSizeReduleButtonRigth,
      @NonNull Button textSizeReduleButtonRigth1, @NonNull TextView textSizeSpliteTextview,
      @NonNull TextView textSizeSpliteTextview1, @NonNull TextView textSizeTextview,
      @NonNull Button textTopLevel) {
    this.rootView = rootView;
    this.degreeEditText = degreeEditText;
    this.degreeImageview = degreeImageview;
    this.degreeTextview = degreeTextview;
    this.fontEditText = fontEditText;
    this.fontImageview = fontImageview;
    this.fontTextview = fontTextview;
    this.layTemplateCenter = layTemplateCenter;
    this.layTemplateCenterTop = layTemplateCenterTop;
    this.positionAddButtonLeft = positionAddButtonLeft;
    this.positionAddButtonRight = positionAddButtonRight;
    this.positionReduleButtonLeft = positionReduleButtonLeft;
    this.positionReduleButtonRigth = positionReduleButtonRigth;
    this.positionSizeEdittextLeft = positionSizeEdittextLeft;
    this.positionSizeEdittextRight = positionSizeEdittextRight;
    this.positionSpliteTextview = positionSpliteTextview;
    this.positionTextview = positionTextview;
    this.sizeAddButtonLeft = sizeAddButtonLeft;
    this.sizeAddButtonRight = sizeAddButtonRight;
    this.sizeEdittextLeft = sizeEdittextLeft;
    this.sizeEdittextRight = sizeEdittextRight;
    this.sizeReduleButtonLeft = sizeReduleButtonLeft;
    this.sizeReduleButtonRigth = sizeReduleButtonRigth;
    this.sizeSpliteTextview = sizeSpliteTextview;
    this.sizeTextview = sizeTextview;
    this.textBottomLevel = textBottomLevel;
    this.textContentEditText = textContentEditText;
    this.textContextImageview = textContextImageview;
    this.textContextTextView = textContextTextView;
    this.textIncreaseAddButtonLeft = textIncreaseAddButtonLeft;
    this.textIncreaseEdittextLeft = textIncreaseEdittextLeft;
    this.textIncreaseReduleButtonLeft = textIncreaseReduleButtonLeft;
    this.textIncreaseTextview = textIncreaseTextview;
    this.textNextLevel = textNextLevel;
    this.textPreLevel = textPreLevel;
    this.textSizeAddButtonLeft = textSizeAddButtonLeft;
    this.textSizeAddButtonRight = textSizeAddButtonRight;
    this.textSizeAddButtonRight1 = textSizeAddButtonRight1;
    this.textSizeEdittextLeft = textSizeEdittextLeft;
    this.textSizeEdittextRight = textSizeEdittextRight;
    this.textSizeEdittextRight1 = textSizeEdittextRight1;
    this.textSizeReduleButtonLeft = textSizeReduleButtonLeft;
    this.textSizeReduleButtonRigth = textSizeReduleButtonRigth;
    this.textSizeReduleButtonRigth1 = textSizeReduleButtonRigth1;
    this.textSizeSpliteTextview = textSizeSpliteTextview;
    this.textSizeSpliteTextview1 = textSizeSpliteTextview1;
    this.textSizeTextview = textSizeTextview;
    this.textTopLevel = textTopLevel;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get layout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching; with no parent, the
   * root's layout_ attributes have nothing to build LayoutParams against, so whoever adds the view
   * later decides its params.
   */
  @NonNull
  public static FragmentTemplatePaintBarcodeSetttingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, parent.addView runs and
   * a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentTemplatePaintBarcodeSetttingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so a non-null parent only supplies LayoutParams.
    // Attaching is done by hand below so that bind receives the layout's own root; if inflate
    // attached the view itself it would return parent instead, and the LinearLayout cast in bind
    // would be applied to the wrong view.
    View root = inflater.inflate(R.layout.fragment_template_paint_barcode_settting, parent, false);
    if (attachToParent) {
      // addView with one argument appends the view after the parent's existing children.
      parent.addView(root);
    }
    // A missing view throws from bind here, after the view may already have been added to parent,
    // so a failed call can leave the new tree attached.
    return bind(root);
  }

  /**
   * Works on any tree, whether from inflate or inflated elsewhere. rootView must be a
   * LinearLayout, because it is cast for layTemplateCenter and for the root field; another type
   * throws ClassCastException once the lookups reach that first cast, unless an earlier lookup has
   * already failed.
   */
  @NonNull
  public static FragmentTemplatePaintBarcodeSetttingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves the block with id naming
    // exactly the view that was not found, and the code after the block reports it. Lookups run in
    // the order written: if font_imageview and size_textview were both absent, the font_imageview
    // lookup breaks first and only that one is reported. Reaching the return inside the block
    // means all lookups succeeded.
    missingId: {
      id = R.id.degree_editText;
      // findViewById searches rootView and all its descendants and returns the first match. The
      // result is cast to the declared type on assignment, so a view of an incompatible type under
      // this ID throws ClassCastException instead of being reported as missing.
      TextView degreeEditText = rootView.findViewById(id);
      if (degreeEditText == null) {
        break missingId;
      }

      id = R.id.degree_imageview;
      ImageView degreeImageview = rootView.findViewById(id);
      if (degreeImageview == null) {
        break missingId;
      }

      id = R.id.degree_textview;
      TextView degreeTextview = rootView.findViewById(id);
      if (degreeTextview == null) {
        break missingId;
      }

      id = R.id.font_editText;
      TextView fontEditText = rootView.findViewById(id);
      if (fontEditText == null) {
        break missingId;
      }

      id = R.id.font_imageview;
      ImageView fontImageview = rootView.findViewById(id);
      if (fontImageview == null) {
        break missingId;
      }

      id = R.id.font_textview;
      TextView fontTextview = rootView.findViewById(id);
      if (fontTextview == null) {
        break missingId;
      }

      // No lookup for this field: the root itself fills it. id still holds the previous lookup's
      // value, which does no harm because this step has no break.
      LinearLayout layTemplateCenter = (LinearLayout) rootView;

      // Lookups resume from here with the same record-then-check pattern; this one finds a nested
      // layout by ID, unlike the root-based field above.
      id = R.id.lay_template_center_top;
      LinearLayout layTemplateCenterTop = rootView.findViewById(id);
      if (layTemplateCenterTop == null) {
        break missingId;
      }

      id = R.id.position_add_button_left;
      Button positionAddButtonLeft = rootView.findViewById(id);
      if (positionAddButtonLeft == null) {
        break missingId;
      }

      id = R.id.position_add_button_right;
      Button positionAddButtonRight = rootView.findViewById(id);
      if (positionAddButtonRight == null) {
        break missingId;
      }

      id = R.id.position_redule_button_left;
      Button positionReduleButtonLeft = rootView.findViewById(id);
      if (positionReduleButtonLeft == null) {
        break missingId;
      }

      id = R.id.position_redule_button_rigth;
      Button positionReduleButtonRigth = rootView.findViewById(id);
      if (positionReduleButtonRigth == null) {
        break missingId;
      }

      id = R.id.position_size_edittext_left;
      EditText positionSizeEdittextLeft = rootView.findViewById(id);
      if (positionSizeEdittextLeft == null) {
        break missingId;
      }

      id = R.id.position_size_edittext_right;
      EditText positionSizeEdittextRight = rootView.findViewById(id);
      if (positionSizeEdittextRight == null) {
        break missingId;
      }

      id = R.id.position_splite_textview;
      TextView positionSpliteTextview = rootView.findViewById(id);
      if (positionSpliteTextview == null) {
        break missingId;
      }

      id = R.id.position_textview;
      TextView positionTextview = rootView.findViewById(id);
      if (positionTextview == null) {
        break missingId;
      }

      id = R.id.size_add_button_left;
      Button sizeAddButtonLeft = rootView.findViewById(id);
      if (sizeAddButtonLeft == null) {
        break missingId;
      }

      id = R.id.size_add_button_right;
      Button sizeAddButtonRight = rootView.findViewById(id);
      if (sizeAddButtonRight == null) {
        break missingId;
      }

      id = R.id.size_edittext_left;
      EditText sizeEdittextLeft = rootView.findViewById(id);
      if (sizeEdittextLeft == null) {
        break missingId;
      }

      id = R.id.size_edittext_right;
      EditText sizeEdittextRight = rootView.findViewById(id);
      if (sizeEdittextRight == null) {
        break missingId;
      }

      id = R.id.size_redule_button_left;
      Button sizeReduleButtonLeft = rootView.findViewById(id);
      if (sizeReduleButtonLeft == null) {
        break missingId;
      }

      id = R.id.size_redule_button_rigth;
      Button sizeReduleButtonRigth = rootView.findViewById(id);
      if (sizeReduleButtonRigth == null) {
        break missingId;
      }

      id = R.id.size_splite_textview;
      TextView sizeSpliteTextview = rootView.findViewById(id);
      if (sizeSpliteTextview == null) {
        break missingId;
      }

      id = R.id.size_textview;
      TextView sizeTextview = rootView.findViewById(id);
      if (sizeTextview == null) {
        break missingId;
      }

      id = R.id.text_bottom_level;
      Button textBottomLevel = rootView.findViewById(id);
      if (textBottomLevel == null) {
        break missingId;
      }

      id = R.id.text_content_editText;
      EditText textContentEditText = rootView.findViewById(id);
      if (textContentEditText == null) {
        break missingId;
      }

      id = R.id.text_context_imageview;
      ImageView textContextImageview = rootView.findViewById(id);
      if (textContextImageview == null) {
        break missingId;
      }

      id = R.id.text_context_textView;
      TextView textContextTextView = rootView.findViewById(id);
      if (textContextTextView == null) {
        break missingId;
      }

      id = R.id.text_increase_add_button_left;
      Button textIncreaseAddButtonLeft = rootView.findViewById(id);
      if (textIncreaseAddButtonLeft == null) {
        break missingId;
      }

      id = R.id.text_increase_edittext_left;
      EditText textIncreaseEdittextLeft = rootView.findViewById(id);
      if (textIncreaseEdittextLeft == null) {
        break missingId;
      }

      id = R.id.text_increase_redule_button_left;
      Button textIncreaseReduleButtonLeft = rootView.findViewById(id);
      if (textIncreaseReduleButtonLeft == null) {
        break missingId;
      }

      id = R.id.text_increase_textview;
      TextView textIncreaseTextview = rootView.findViewById(id);
      if (textIncreaseTextview == null) {
        break missingId;
      }

      id = R.id.text_next_level;
      Button textNextLevel = rootView.findViewById(id);
      if (textNextLevel == null) {
        break missingId;
      }

      id = R.id.text_pre_level;
      Button textPreLevel = rootView.findViewById(id);
      if (textPreLevel == null) {
        break missingId;
      }

      id = R.id.text_size_add_button_left;
      Button textSizeAddButtonLeft = rootView.findViewById(id);
      if (textSizeAddButtonLeft == null) {
        break missingId;
      }

      id = R.id.text_size_add_button_right;
      Button textSizeAddButtonRight = rootView.findViewById(id);
      if (textSizeAddButtonRight == null) {
        break missingId;
      }

      id = R.id.text_size_add_button_right1;
      Button textSizeAddButtonRight1 = rootView.findViewById(id);
      if (textSizeAddButtonRight1 == null) {
        break missingId;
      }

      id = R.id.text_size_edittext_left;
      EditText textSizeEdittextLeft = rootView.findViewById(id);
      if (textSizeEdittextLeft == null) {
        break missingId;
      }

      id = R.id.text_size_edittext_right;
      EditText textSizeEdittextRight = rootView.findViewById(id);
      if (textSizeEdittextRight == null) {
        break missingId;
      }

      id = R.id.text_size_edittext_right1;
      EditText textSizeEdittextRight1 = rootView.findViewById(id);
      if (textSizeEdittextRight1 == null) {
        break missingId;
      }

      id = R.id.text_size_redule_button_left;
      Button textSizeReduleButtonLeft = rootView.findViewById(id);
      if (textSizeReduleButtonLeft == null) {
        break missingId;
      }

      id = R.id.text_size_redule_button_rigth;
      Button textSizeReduleButtonRigth = rootView.findViewById(id);
      if (textSizeReduleButtonRigth == null) {
        break missingId;
      }

      id = R.id.text_size_redule_button_rigth1;
      Button textSizeReduleButtonRigth1 = rootView.findViewById(id);
      if (textSizeReduleButtonRigth1 == null) {
        break missingId;
      }

      id = R.id.text_size_splite_textview;
      TextView textSizeSpliteTextview = rootView.findViewById(id);
      if (textSizeSpliteTextview == null) {
        break missingId;
      }

      id = R.id.text_size_splite_textview1;
      TextView textSizeSpliteTextview1 = rootView.findViewById(id);
      if (textSizeSpliteTextview1 == null) {
        break missingId;
      }

      id = R.id.text_size_textview;
      TextView textSizeTextview = rootView.findViewById(id);
      if (textSizeTextview == null) {
        break missingId;
      }

      id = R.id.text_top_level;
      Button textTopLevel = rootView.findViewById(id);
      if (textTopLevel == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The argument order mirrors the
      // constructor's parameters one for one, and the root is cast again for the private root
      // field, so rootView and layTemplateCenter hold one object.
      return new FragmentTemplatePaintBarcodeSetttingBinding((LinearLayout) rootView, degreeEditText,
          degreeImageview, degreeTextview, fontEditText, fontImageview, fontTextview,
          layTemplateCenter, layTemplateCenterTop, positionAddButtonLeft, positionAddButtonRight,
          positionReduleButtonLeft, positionReduleButtonRigth, positionSizeEdittextLeft,
          positionSizeEdittextRight, positionSpliteTextview, positionTextview, sizeAddButtonLeft,
          sizeAddButtonRight, sizeEdittextLeft, sizeEdittextRight, sizeReduleButtonLeft,
          sizeReduleButtonRigth, sizeSpliteTextview, sizeTextview, textBottomLevel,
          textContentEditText, textContextImageview, textContextTextView,
          textIncreaseAddButtonLeft, textIncreaseEdittextLeft, textIncreaseReduleButtonLeft,
          textIncreaseTextview, textNextLevel, textPreLevel, textSizeAddButtonLeft,
          textSizeAddButtonRight, textSizeAddButtonRight1, textSizeEdittextLeft,
          textSizeEdittextRight, textSizeEdittextRight1, textSizeReduleButtonLeft,
          textSizeReduleButtonRigth, textSizeReduleButtonRigth1, textSizeSpliteTextview,
          textSizeSpliteTextview1, textSizeTextview, textTopLevel);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name, ending in id/text_top_level when that was the failed lookup. If the
    // ID is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view fails here, at bind time, rather than later when the caller
    // first uses a field that would have been null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
