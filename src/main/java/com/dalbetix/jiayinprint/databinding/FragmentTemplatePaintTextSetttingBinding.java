/*
 * Gives typed access to the views of the fragment_template_paint_text_settting layout so callers
 * need not look each one up themselves. Callers use either inflate, which builds the layout and
 * then calls bind, or bind on a view tree they already have. bind finds every required child by
 * its R.id, in a fixed order, and passes them all to the private constructor, which stores them in
 * public final fields. If any lookup returns null, bind builds no instance and throws, naming the
 * first id it could not find.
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

import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so the references never change after binding, though the views they point to can still
 * change. No listener, text or state is set here: callers read the fields and wire up behaviour
 * themselves.
 */
public final class FragmentTemplatePaintTextSetttingBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it, and inflate attaches it to a
   * parent when asked.
   */
  private final LinearLayout rootView;

  /**
   * Found by R.id.degree_editText but declared as TextView, so through this field callers get only
   * the TextView API.
   */
  public final TextView degreeEditText;

  /**
   * Every ImageView field here is just a looked-up reference; no image or click handling is set in
   * this class.
   */
  public final ImageView degreeImageview;

  public final TextView degreeTextview;

  /**
   * Found by R.id.font_editText and declared as TextView, like degreeEditText.
   */
  public final TextView fontEditText;

  public final ImageView fontImageview;

  public final TextView fontSpltTextview;

  public final TextView fontStyleTextview;

  public final TextView fontTextview;

  public final TextView fontTypeTextview;

  public final TextView fontalighTextview;

  public final ImageView fontboldImageview;

  /**
   * Found by R.id.fontfilltype_editText and declared as TextView, so EditText methods need a cast
   * the layout must support.
   */
  public final TextView fontfilltypeEditText;

  public final ImageView fontfilltypeImageview;

  public final ImageView fontqingxieImageview;

  /**
   * Found by R.id.fontsplit_editText and declared as TextView.
   */
  public final TextView fontsplitEditText;

  public final ImageView fontsplitImageview;

  public final ImageView fontunderlineImageview;

  /**
   * Holds the same object as rootView: bind casts the root itself rather than searching for a
   * child id, so nothing checks whether it is present.
   */
  public final LinearLayout layTemplateCenter;

  /**
   * A nested LinearLayout found by R.id.lay_template_center_top, unlike layTemplateCenter, which
   * is the root.
   */
  public final LinearLayout layTemplateCenterTop;

  public final ImageView leftalignImageview;

  public final ImageView middlealignImageview;

  /**
   * The position controls have add and Redule buttons for both a Left and a Rigth/Right side, two
   * EditTexts and two TextViews; each comes from its own id and this class gives them no
   * behaviour.
   */
  public final Button positionAddButtonLeft;

  public final Button positionAddButtonRight;

  public final Button positionReduleButtonLeft;

  public final Button positionReduleButtonRigth;

  public final EditText positionSizeEdittextLeft;

  public final EditText positionSizeEdittextRight;

  public final TextView positionSpliteTextview;

  public final TextView positionTextview;

  public final ImageView rightalignImageview;

  public final Button sizeAddButtonLeft;

  public final Button sizeAddButtonRight;

  public final EditText sizeEdittextLeft;

  public final EditText sizeEdittextRight;

  public final Button sizeReduleButtonLeft;

  public final Button sizeReduleButtonRigth;

  public final TextView sizeSpliteTextview;

  public final TextView sizeTextview;

  /**
   * One of four buttons looked up by ids text_top_level, text_pre_level, text_next_level and
   * text_bottom_level; the action each triggers is defined elsewhere.
   */
  public final Button textBottomLevel;

  public final EditText textContentEditText;

  public final ImageView textContextImageview;

  public final TextView textContextTextView;

  /**
   * The text_increase controls have only Left-side members: one add button, one Redule button, one
   * EditText and a label TextView.
   */
  public final Button textIncreaseAddButtonLeft;

  public final EditText textIncreaseEdittextLeft;

  public final Button textIncreaseReduleButtonLeft;

  public final TextView textIncreaseTextview;

  public final Button textNextLevel;

  public final Button textPreLevel;

  public final Button textScaleAddButtonLeft;

  public final Button textScaleAddButtonRight;

  public final EditText textScaleEdittextLeft;

  public final EditText textScaleEdittextRight;

  public final Button textScaleReduleButtonLeft;

  public final Button textScaleReduleButtonRigth;

  public final TextView textScaleSpliteTextview;

  public final TextView textScaleTextview;

  public final Button textSizeAddButtonLeft;

  public final Button textSizeAddButtonRight;

  /**
   * The fields with suffix 1 come from their own ids (for example text_size_add_button_right1),
   * separate from the unsuffixed ones; the two sets are never aliased.
   */
  public final Button textSizeAddButtonRight1;

  public final EditText textSizeEdittextLeft;

  public final EditText textSizeEdittextRight;

  public final EditText textSizeEdittextRight1;

  public final Button textSizeReduleButtonLeft;

  public final Button textSizeReduleButtonRigth;

  public final Button textSizeReduleButtonRigth1;

  public final TextView textSizeSpliteTextview;

  public final TextView textSizeSpliteTextview1;

  public final TextView textSizeTextview;

  public final Button textTopLevel;

  /**
   * Parameter order must match the argument list in bind exactly. Many neighbouring parameters
   * share a type, so swapping two of them still compiles and silently binds the wrong view to a
   * field.
   */
  private FragmentTemplatePaintTextSetttingBinding(LinearLayout rootView, TextView degreeEditText,
      ImageView degreeImageview, TextView degreeTextview, TextView fontEditText,
      ImageView fontImageview, TextView fontSpltTextview, TextView fontStyleTextview,
      TextView fontTextview, TextView fontTypeTextview, TextView fontalighTextview,
      ImageView fontboldImageview, TextView fontfilltypeEditText, ImageView fontfilltypeImageview,
      ImageView fontqingxieImageview, TextView fontsplitEditText, ImageView fontsplitImageview,
      ImageView fontunderlineImageview, LinearLayout layTemplateCenter,
      LinearLayout layTemplateCenterTop, ImageView leftalignImageview,
      ImageView middlealignImageview, Button positionAddButtonLeft, Button positionAddButtonRight,
      Button positionReduleButtonLeft, Button positionReduleButtonRigth,
      EditText positionSizeEdittextLeft, EditText positionSizeEdittextRight,
      TextView positionSpliteTextview, TextView positionTextview, ImageView rightalignImageview,
      Button sizeAddButtonLeft, Button sizeAddButtonRight, EditText sizeEdittextLeft,
      EditText sizeEdittextRight, Button sizeReduleButtonLeft, Button sizeReduleButtonRigth,
      TextView sizeSpliteTextview, TextView sizeTextview, Button textBottomLevel,
      EditText textContentEditText, ImageView textContextImageview, TextView textContextTextView,
      Button textIncreaseAddButtonLeft, EditText textIncreaseEdittextLeft,
      Button textIncreaseReduleButtonLeft, TextView textIncreaseTextview, Button textNextLevel,
      Button textPreLevel, Button textScaleAddButtonLeft, Button textScaleAddButtonRight,
      EditText textScaleEdittextLeft, EditText textScaleEdittextRight,
      Button textScaleReduleButtonLeft, Button textScaleReduleButtonRigth,
      TextView textScaleSpliteTextview, TextView textScaleTextview, Button textSizeAddButtonLeft,
      Button textSizeAddButtonRight, Button textSizeAddButtonRight1, EditText textSizeEdittextLeft,
      EditText textSizeEdittextRight, EditText textSizeEdittextRight1,
      Button textSizeReduleButtonLeft, Button textSizeReduleButtonRigth,
      Button textSizeReduleButtonRigth1, TextView textSizeSpliteTextview,
      TextView textSizeSpliteTextview1, TextView textSizeTextview, Button textTopLevel) {
    // No null checks are done here; bind calls this only after every lookup has returned non-null.
    this.rootView = rootView;
    this.degreeEditText = degreeEditText;
    this.degreeImageview = degreeImageview;
    this.degreeTextview = degreeTextview;
    this.fontEditText = fontEditText;
    this.fontImageview = fontImageview;
    this.fontSpltTextview = fontSpltTextview;
    this.fontStyleTextview = fontStyleTextview;
    this.fontTextview = fontTextview;
    this.fontTypeTextview = fontTypeTextview;
    this.fontalighTextview = fontalighTextview;
    this.fontboldImageview = fontboldImageview;
    this.fontfilltypeEditText = fontfilltypeEditText;
    this.fontfilltypeImageview = fontfilltypeImageview;
    this.fontqingxieImageview = fontqingxieImageview;
    this.fontsplitEditText = fontsplitEditText;
    this.fontsplitImageview = fontsplitImageview;
    this.fontunderlineImageview = fontunderlineImageview;
    // Receives the same reference as rootView, because bind passes the root twice.
    this.layTemplateCenter = layTemplateCenter;
    this.layTemplateCenterTop = layTemplateCenterTop;
    this.leftalignImageview = leftalignImageview;
    this.middlealignImageview = middlealignImageview;
    this.positionAddButtonLeft = positionAddButtonLeft;
    this.positionAddButtonRight = positionAddButtonRight;
    this.positionReduleButtonLeft = positionReduleButtonLeft;
    this.positionReduleButtonRigth = positionReduleButtonRigth;
    this.positionSizeEdittextLeft = positionSizeEdittextLeft;
    this.positionSizeEdittextRight = positionSizeEdittextRight;
    this.positionSpliteTextview = positionSpliteTextview;
    this.positionTextview = positionTextview;
    this.rightalignImageview = rightalignImageview;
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
    this.textScaleAddButtonLeft = textScaleAddButtonLeft;
    this.textScaleAddButtonRight = textScaleAddButtonRight;
    this.textScaleEdittextLeft = textScaleEdittextLeft;
    this.textScaleEdittextRight = textScaleEdittextRight;
    this.textScaleReduleButtonLeft = textScaleReduleButtonLeft;
    this.textScaleReduleButtonRigth = textScaleReduleButtonRigth;
    this.textScaleSpliteTextview = textScaleSpliteTextview;
    this.textScaleTextview = textScaleTextview;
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
   * Narrows ViewBinding's View getRoot() to LinearLayout, so callers can use it as a LinearLayout
   * without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; without a parent, any layout_ params on the root
   * element are not turned into LayoutParams.
   */
  public static FragmentTemplatePaintTextSetttingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since parent.addView is
   * then called on it. When attachToParent is false, parent may be null.
   */
  public static FragmentTemplatePaintTextSetttingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from the parent, while attaching is left to the lines below; the call then returns the
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_template_paint_text_settting, parent, false);
    // The root is attached before bind runs, so if bind then throws for a missing view, the root
    // is already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so an inflated tree goes through the same checks as one
    // passed directly to bind.
    return bind(root);
  }

  /**
   * The lookups run one after another; each finds one child of rootView and type-casts it. The
   * first null stops the process, so at most one missing id is reported even if several are
   * absent. The cast of rootView to LinearLayout, which comes before later lookups, throws
   * ClassCastException if the root is some other type.
   */
  public static FragmentTemplatePaintTextSetttingBinding bind(View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // The labeled block is left either by return, after every lookup succeeds, or by break
    // missingId on a null. That is why the code after the block runs only in the failure case.
    missingId: {
      // id is set before each lookup, so when a break happens it still holds the id that failed.
      // For example, if degree_editText is found but degree_imageview is not, id equals
      // R.id.degree_imageview at the break, and the message names that entry.
      id = R.id.degree_editText;
      // findViewById searches rootView and its descendants and returns a result cast to the
      // declared type. A view with this id but of an unrelated class throws ClassCastException
      // here, not the missing-view exception.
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

      id = R.id.fontSplt_textview;
      TextView fontSpltTextview = rootView.findViewById(id);
      if (fontSpltTextview == null) {
        break missingId;
      }

      id = R.id.fontStyle_textview;
      TextView fontStyleTextview = rootView.findViewById(id);
      if (fontStyleTextview == null) {
        break missingId;
      }

      id = R.id.font_textview;
      TextView fontTextview = rootView.findViewById(id);
      if (fontTextview == null) {
        break missingId;
      }

      id = R.id.fontType_textview;
      TextView fontTypeTextview = rootView.findViewById(id);
      if (fontTypeTextview == null) {
        break missingId;
      }

      id = R.id.fontaligh_textview;
      TextView fontalighTextview = rootView.findViewById(id);
      if (fontalighTextview == null) {
        break missingId;
      }

      id = R.id.fontbold_imageview;
      ImageView fontboldImageview = rootView.findViewById(id);
      if (fontboldImageview == null) {
        break missingId;
      }

      id = R.id.fontfilltype_editText;
      TextView fontfilltypeEditText = rootView.findViewById(id);
      if (fontfilltypeEditText == null) {
        break missingId;
      }

      id = R.id.fontfilltype_imageview;
      ImageView fontfilltypeImageview = rootView.findViewById(id);
      if (fontfilltypeImageview == null) {
        break missingId;
      }

      id = R.id.fontqingxie_imageview;
      ImageView fontqingxieImageview = rootView.findViewById(id);
      if (fontqingxieImageview == null) {
        break missingId;
      }

      id = R.id.fontsplit_editText;
      TextView fontsplitEditText = rootView.findViewById(id);
      if (fontsplitEditText == null) {
        break missingId;
      }

      id = R.id.fontsplit_imageview;
      ImageView fontsplitImageview = rootView.findViewById(id);
      if (fontsplitImageview == null) {
        break missingId;
      }

      id = R.id.fontunderline_imageview;
      ImageView fontunderlineImageview = rootView.findViewById(id);
      if (fontunderlineImageview == null) {
        break missingId;
      }

      // No lookup or null check: rootView is known to be non-null at this point, and the cast
      // doubles as the type check for the root.
      LinearLayout layTemplateCenter = (LinearLayout) rootView;

      // Unlike layTemplateCenter, this LinearLayout must exist as a child with its own id.
      id = R.id.lay_template_center_top;
      LinearLayout layTemplateCenterTop = rootView.findViewById(id);
      if (layTemplateCenterTop == null) {
        break missingId;
      }

      id = R.id.leftalign_imageview;
      ImageView leftalignImageview = rootView.findViewById(id);
      if (leftalignImageview == null) {
        break missingId;
      }

      id = R.id.middlealign_imageview;
      ImageView middlealignImageview = rootView.findViewById(id);
      if (middlealignImageview == null) {
        break missingId;
      }

      // The position group's lookups follow the same pattern; the field names keep the spellings
      // Redule and Rigth, and so do their ids.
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

      id = R.id.rightalign_imageview;
      ImageView rightalignImageview = rootView.findViewById(id);
      if (rightalignImageview == null) {
        break missingId;
      }

      // The size group, like the position group, has Left and Rigth/Right buttons and two
      // EditTexts.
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

      // The four text_*_level buttons are not looked up next to each other; the lookup order just
      // follows the field order.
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

      // Only Left-side ids are looked up for text_increase; no Right counterpart is needed for
      // bind to succeed.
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

      // The textScale ids mix camel case and underscores; the R.id names must match the layout
      // exactly, or the build fails at compile time.
      id = R.id.textScale_add_button_left;
      Button textScaleAddButtonLeft = rootView.findViewById(id);
      if (textScaleAddButtonLeft == null) {
        break missingId;
      }

      id = R.id.textScale_add_button_right;
      Button textScaleAddButtonRight = rootView.findViewById(id);
      if (textScaleAddButtonRight == null) {
        break missingId;
      }

      id = R.id.textScale_edittext_left;
      EditText textScaleEdittextLeft = rootView.findViewById(id);
      if (textScaleEdittextLeft == null) {
        break missingId;
      }

      id = R.id.textScale_edittext_right;
      EditText textScaleEdittextRight = rootView.findViewById(id);
      if (textScaleEdittextRight == null) {
        break missingId;
      }

      id = R.id.textScale_redule_button_left;
      Button textScaleReduleButtonLeft = rootView.findViewById(id);
      if (textScaleReduleButtonLeft == null) {
        break missingId;
      }

      id = R.id.textScale_redule_button_rigth;
      Button textScaleReduleButtonRigth = rootView.findViewById(id);
      if (textScaleReduleButtonRigth == null) {
        break missingId;
      }

      id = R.id.textScale_splite_textview;
      TextView textScaleSpliteTextview = rootView.findViewById(id);
      if (textScaleSpliteTextview == null) {
        break missingId;
      }

      id = R.id.textScale_textview;
      TextView textScaleTextview = rootView.findViewById(id);
      if (textScaleTextview == null) {
        break missingId;
      }

      // The text_size group is the only one with a third, suffix-1 set of add/Redule buttons,
      // EditText and splitter TextView, all required.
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

      // A separate id from text_size_add_button_right; if the layout is missing the suffix-1 view,
      // binding fails here even when the unsuffixed one is present.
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

      // This is the last lookup; if it succeeds, every required view has been found and the
      // constructor can run.
      id = R.id.text_top_level;
      Button textTopLevel = rootView.findViewById(id);
      if (textTopLevel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. rootView is cast again here and is the
      // same object as layTemplateCenter, so both fields hold one reference.
      return new FragmentTemplatePaintTextSetttingBinding((LinearLayout) rootView, degreeEditText,
          degreeImageview, degreeTextview, fontEditText, fontImageview, fontSpltTextview,
          fontStyleTextview, fontTextview, fontTypeTextview, fontalighTextview, fontboldImageview,
          fontfilltypeEditText, fontfilltypeImageview, fontqingxieImageview, fontsplitEditText,
          fontsplitImageview, fontunderlineImageview, layTemplateCenter, layTemplateCenterTop,
          leftalignImageview, middlealignImageview, positionAddButtonLeft, positionAddButtonRight,
          positionReduleButtonLeft, positionReduleButtonRigth, positionSizeEdittextLeft,
          positionSizeEdittextRight, positionSpliteTextview, positionTextview, rightalignImageview,
          sizeAddButtonLeft, sizeAddButtonRight, sizeEdittextLeft, sizeEdittextRight,
          sizeReduleButtonLeft, sizeReduleButtonRigth, sizeSpliteTextview, sizeTextview,
          textBottomLevel, textContentEditText, textContextImageview, textContextTextView,
          textIncreaseAddButtonLeft, textIncreaseEdittextLeft, textIncreaseReduleButtonLeft,
          textIncreaseTextview, textNextLevel, textPreLevel, textScaleAddButtonLeft,
          textScaleAddButtonRight, textScaleEdittextLeft, textScaleEdittextRight,
          textScaleReduleButtonLeft, textScaleReduleButtonRigth, textScaleSpliteTextview,
          textScaleTextview, textSizeAddButtonLeft, textSizeAddButtonRight, textSizeAddButtonRight1,
          textSizeEdittextLeft, textSizeEdittextRight, textSizeEdittextRight1,
          textSizeReduleButtonLeft, textSizeReduleButtonRigth, textSizeReduleButtonRigth1,
          textSizeSpliteTextview, textSizeSpliteTextview1, textSizeTextview, textTopLevel);
    }
    // getResourceName turns the numeric id into a full name in the form package:type/entry, e.g.
    // "<package>:id/degree_imageview". An id the resources don't know would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure comes out as a NullPointerException carrying the resource name. Code that
    // catches a missing view must catch this type, not a lookup-specific exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
