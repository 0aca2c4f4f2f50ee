/*
 * Holds typed references to the views of the fragment_template_paint_qrcode_settting layout, so
 * callers can reach them without making their own findViewById calls. The constructor is private,
 * so an instance comes only from one of the two inflate methods or from bind. inflate turns the
 * layout resource into a view tree and hands its root to bind. bind looks up each required id
 * under that root in a fixed order and throws as soon as one is absent, so every field of a built
 * binding is non-null. The root must be a LinearLayout, and it also serves as layTemplateCenter.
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
 * Every field is assigned once in the constructor and then read directly by callers; the class
 * keeps no other state.
 */
public final class FragmentTemplatePaintQrcodeSetttingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores this same object in
   * layTemplateCenter as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView degreeEditText;

  @NonNull
  public final ImageView degreeImageview;

  @NonNull
  public final TextView degreeTextview;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot refer to
   * one LinearLayout.
   */
  @NonNull
  public final LinearLayout layTemplateCenter;

  @NonNull
  public final LinearLayout layTemplateCenterTop;

  /**
   * The position buttons and position EditTexts are bound by id only; this class sets no listeners
   * or text on them, so that is left to whatever code holds the binding.
   */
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
  public final Button textBottomLevel;

  @NonNull
  public final EditText textContentEditText;

  @NonNull
  public final ImageView textContextImageview;

  @NonNull
  public final TextView textContextTextView;

  @NonNull
  public final Button textNextLevel;

  @NonNull
  public final Button textPreLevel;

  /**
   * The text-size controls mirror the position group (add, Redule, an EditText on each side, plus
   * Splite and label TextViews), each matched to its own id in bind.
   */
  @NonNull
  public final Button textSizeAddButtonLeft;

  @NonNull
  public final Button textSizeAddButtonRight;

  @NonNull
  public final EditText textSizeEdittextLeft;

  @NonNull
  public final EditText textSizeEdittextRight;

  @NonNull
  public final Button textSizeReduleButtonLeft;

  @NonNull
  public final Button textSizeReduleButtonRigth;

  @NonNull
  public final TextView textSizeSpliteTextview;

  @NonNull
  public final TextView textSizeTextview;

  @NonNull
  public final Button textTopLevel;

  /**
   * Private so that instances come only through bind, which has already checked every argument for
   * null before calling it.
   */
  private FragmentTemplatePaintQrcodeSetttingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView degreeEditText, @NonNull ImageView degreeImageview,
      @NonNull TextView degreeTextview, @NonNull LinearLayout layTemplateCenter,
      @NonNull LinearLayout layTemplateCenterTop, @NonNull Button positionAddButtonLeft,
      @NonNull Button positionAddButtonRight, @NonNull Button positionReduleButtonLeft,
      @NonNull Button positionReduleButtonRigth, @NonNull EditText positionSizeEdittextLeft,
      @NonNull EditText positionSizeEdittextRight, @NonNull TextView positionSpliteTextview,
      @NonNull TextView positionTextview, @NonNull Button textBottomLevel,
      @NonNull EditText textContentEditText, @NonNull ImageView textContextImageview,
      @NonNull TextView textContextTextView, @NonNull Button textNextLevel,
      @NonNull Button textPreLevel, @NonNull Button textSizeAddButtonLeft,
      @NonNull Button textSizeAddButtonRight, @NonNull EditText textSizeEdittextLeft,
      @NonNull EditText textSizeEdittextRight, @NonNull Button textSizeReduleButtonLeft,
      @NonNull Button textSizeReduleButtonRigth, @NonNull TextView textSizeSpliteTextview,
      @NonNull TextView textSizeTextview, @NonNull Button textTopLevel) {
    this.rootView = rootView;
    this.degreeEditText = degreeEditText;
    this.degreeImageview = degreeImageview;
    this.degreeTextview = degreeTextview;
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
    this.textBottomLevel = textBottomLevel;
    this.textContentEditText = textContentEditText;
    this.textContextImageview = textContextImageview;
    this.textContextTextView = textContextTextView;
    this.textNextLevel = textNextLevel;
    this.textPreLevel = textPreLevel;
    this.textSizeAddButtonLeft = textSizeAddButtonLeft;
    this.textSizeAddButtonRight = textSizeAddButtonRight;
    this.textSizeEdittextLeft = textSizeEdittextLeft;
    this.textSizeEdittextRight = textSizeEdittextRight;
    this.textSizeReduleButtonLeft = textSizeReduleButtonLeft;
    this.textSizeReduleButtonRigth = textSizeReduleButtonRigth;
    this.textSizeSpliteTextview = textSizeSpliteTextview;
    this.textSizeTextview = textSizeTextview;
    this.textTopLevel = textTopLevel;
  }

  /**
   * Satisfies ViewBinding by returning the LinearLayout passed to the constructor, which is the
   * same view bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no ViewGroup from which to build the root's layout
   * parameters, so layout_* attributes on the root are not applied until the caller adds the view
   * somewhere.
   */
  @NonNull
  public static FragmentTemplatePaintQrcodeSetttingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and then adds the root itself, so the parent only
   * supplies layout parameters unless attachToParent is true; passing true with a null parent
   * calls addView on null and throws NullPointerException.
   */
  @NonNull
  public static FragmentTemplatePaintQrcodeSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_template_paint_qrcode_settting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and validation happen in bind, so a layout that lacks a required id fails here rather
    // than at the first use of a field.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout and that contains every required id;
   * findViewById searches the root and all of its descendants.
   */
  @NonNull
  public static FragmentTemplatePaintQrcodeSetttingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out, id
    // names exactly that view, and no later lookups run; for example, if degree_editText and
    // degree_imageview exist but degree_textview does not, id holds R.id.degree_textview at the
    // break.
    missingId: {
      id = R.id.degree_editText;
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

      // Cast without a lookup, so a root that is not a LinearLayout throws ClassCastException
      // here, after the three degree views have already been found.
      LinearLayout layTemplateCenter = (LinearLayout) rootView;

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

      id = R.id.text_size_splite_textview;
      TextView textSizeSpliteTextview = rootView.findViewById(id);
      if (textSizeSpliteTextview == null) {
        break missingId;
      }

      id = R.id.text_size_textview;
      TextView textSizeTextview = rootView.findViewById(id);
      if (textSizeTextview == null) {
        break missingId;
      }

      // Last lookup in the chain; a new required view needs its own step before the return, plus a
      // constructor parameter and field in the matching position.
      id = R.id.text_top_level;
      Button textTopLevel = rootView.findViewById(id);
      if (textTopLevel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again to fill the rootView
      // field.
      return new FragmentTemplatePaintQrcodeSetttingBinding((LinearLayout) rootView, degreeEditText,
          degreeImageview, degreeTextview, layTemplateCenter, layTemplateCenterTop,
          positionAddButtonLeft, positionAddButtonRight, positionReduleButtonLeft,
          positionReduleButtonRigth, positionSizeEdittextLeft, positionSizeEdittextRight,
          positionSpliteTextview, positionTextview, textBottomLevel, textContentEditText,
          textContextImageview, textContextTextView, textNextLevel, textPreLevel,
          textSizeAddButtonLeft, textSizeAddButtonRight, textSizeEdittextLeft, textSizeEdittextRight,
          textSizeReduleButtonLeft, textSizeReduleButtonRigth, textSizeSpliteTextview,
          textSizeTextview, textTopLevel);
    }
    // getResourceName returns the name in package:type/entry form, so the message reads like
    // "Missing required view with ID: com.dalbetix.jiayinprint:id/degree_textview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
