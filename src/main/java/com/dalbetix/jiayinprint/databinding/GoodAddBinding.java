/*
 * Gives typed access to the views of the good_add layout, whose root must be a ConstraintLayout.
 * Instances come only from inflate or bind. inflate builds the view tree from the layout resource
 * and passes its root to bind, which finds each required id under that root in a fixed order. The
 * first absent id stops the search and raises a NullPointerException that names it, so a returned
 * binding never holds a null field. Callers then read the public final fields and getRoot
 * directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;

/**
 * All fields are final and set once by the private constructor; the class holds no other state.
 */
public final class GoodAddBinding implements ViewBinding {
  /**
   * Unlike the other fields, this one is not found by id but cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView barcodeImageView;

  @NonNull
  public final EditText danweiEditText;

  @NonNull
  public final EditText shengchanshangEditText;

  /**
   * uplateBtBack is a Button while uplateSave is only a TextView, so code reaching these fields
   * gets the widget API that matches each type.
   */
  @NonNull
  public final Button uplateBtBack;

  @NonNull
  public final TextView uplateSave;

  @NonNull
  public final EditText uplateaddressEditText;

  /**
   * Each uplate row pairs a LinearLayout with a TextView, and most rows also have an EditText; the
   * jiaoyouliang and leixing rows bind no EditText here.
   */
  @NonNull
  public final LinearLayout uplateaddressLinearlayout;

  @NonNull
  public final TextView uplateaddressTextView;

  @NonNull
  public final EditText uplateguigeEditText;

  @NonNull
  public final LinearLayout uplateguigeLinearlayout;

  @NonNull
  public final TextView uplateguigeTextView;

  /**
   * Its id ends in editTextNumber rather than editText, and the field name follows that id.
   */
  @NonNull
  public final EditText uplatehecodeEditTextNumber;

  @NonNull
  public final LinearLayout uplatehecodeLinearlayout;

  @NonNull
  public final TextView uplatehecodeTextView;

  @NonNull
  public final LinearLayout uplatejiaoyouliangLinearlayout;

  @NonNull
  public final TextView uplatejiaoyouliangTextView;

  @NonNull
  public final LinearLayout uplateleixingLinearlayout;

  @NonNull
  public final TextView uplateleixingTextView;

  @NonNull
  public final EditText uplatenameEditText;

  @NonNull
  public final LinearLayout uplatenameLinearlayout;

  @NonNull
  public final TextView uplatenameTextView;

  @NonNull
  public final EditText uplatepriceEditText;

  @NonNull
  public final LinearLayout uplatepriceLinearlayout;

  @NonNull
  public final TextView uplatepriceTextView;

  /**
   * Arguments arrive in the same order in which bind found them; adding a view means adding a
   * parameter, a field and an assignment, all kept in line with the call at the end of bind.
   */
  private GoodAddBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView barcodeImageView,
      @NonNull EditText danweiEditText, @NonNull EditText shengchanshangEditText,
      @NonNull Button uplateBtBack, @NonNull TextView uplateSave,
      @NonNull EditText uplateaddressEditText, @NonNull LinearLayout uplateaddressLinearlayout,
      @NonNull TextView uplateaddressTextView, @NonNull EditText uplateguigeEditText,
      @NonNull LinearLayout uplateguigeLinearlayout, @NonNull TextView uplateguigeTextView,
      @NonNull EditText uplatehecodeEditTextNumber, @NonNull LinearLayout uplatehecodeLinearlayout,
      @NonNull TextView uplatehecodeTextView,
      @NonNull LinearLayout uplatejiaoyouliangLinearlayout,
      @NonNull TextView uplatejiaoyouliangTextView, @NonNull LinearLayout uplateleixingLinearlayout,
      @NonNull TextView uplateleixingTextView, @NonNull EditText uplatenameEditText,
      @NonNull LinearLayout uplatenameLinearlayout, @NonNull TextView uplatenameTextView,
      @NonNull EditText uplatepriceEditText, @NonNull LinearLayout uplatepriceLinearlayout,
      @NonNull TextView uplatepriceTextView) {
    this.rootView = rootView;
    this.barcodeImageView = barcodeImageView;
    this.danweiEditText = danweiEditText;
    this.shengchanshangEditText = shengchanshangEditText;
    this.uplateBtBack = uplateBtBack;
    this.uplateSave = uplateSave;
    this.uplateaddressEditText = uplateaddressEditText;
    this.uplateaddressLinearlayout = uplateaddressLinearlayout;
    this.uplateaddressTextView = uplateaddressTextView;
    this.uplateguigeEditText = uplateguigeEditText;
    this.uplateguigeLinearlayout = uplateguigeLinearlayout;
    this.uplateguigeTextView = uplateguigeTextView;
    this.uplatehecodeEditTextNumber = uplatehecodeEditTextNumber;
    this.uplatehecodeLinearlayout = uplatehecodeLinearlayout;
    this.uplatehecodeTextView = uplatehecodeTextView;
    this.uplatejiaoyouliangLinearlayout = uplatejiaoyouliangLinearlayout;
    this.uplatejiaoyouliangTextView = uplatejiaoyouliangTextView;
    this.uplateleixingLinearlayout = uplateleixingLinearlayout;
    this.uplateleixingTextView = uplateleixingTextView;
    this.uplatenameEditText = uplatenameEditText;
    this.uplatenameLinearlayout = uplatenameLinearlayout;
    this.uplatenameTextView = uplatenameTextView;
    this.uplatepriceEditText = uplatepriceEditText;
    this.uplatepriceLinearlayout = uplatepriceLinearlayout;
    this.uplatepriceTextView = uplatepriceTextView;
  }

  /**
   * Satisfies ViewBinding by returning the ConstraintLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's layout_* attributes are not turned into
   * layout parameters until the caller adds the view to a parent.
   */
  @NonNull
  public static GoodAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, so the parent only supplies layout parameters; when
   * attachToParent is true the root is added afterwards, and a null parent then fails on addView.
   */
  @NonNull
  public static GoodAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.good_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All checking is done in bind, so a good_add layout with a removed or renamed id fails here
    // on inflation.
    return bind(root);
  }

  /**
   * Accepts any view that is itself a ConstraintLayout and whose tree contains all required ids;
   * otherwise it throws rather than return a partial binding.
   */
  @NonNull
  public static GoodAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The id is set before each lookup so that a break leaves it naming the failed one; for
    // example, if barcode_imageView is found but danwei_editText is not, id still holds
    // R.id.danwei_editText when the block is left and the later lookups are skipped.
    missingId: {
      id = R.id.barcode_imageView;
      ImageView barcodeImageView = rootView.findViewById(id);
      if (barcodeImageView == null) {
        break missingId;
      }

      id = R.id.danwei_editText;
      EditText danweiEditText = rootView.findViewById(id);
      if (danweiEditText == null) {
        break missingId;
      }

      id = R.id.shengchanshang_editText;
      EditText shengchanshangEditText = rootView.findViewById(id);
      if (shengchanshangEditText == null) {
        break missingId;
      }

      id = R.id.uplate_btBack;
      Button uplateBtBack = rootView.findViewById(id);
      if (uplateBtBack == null) {
        break missingId;
      }

      id = R.id.uplate_save;
      TextView uplateSave = rootView.findViewById(id);
      if (uplateSave == null) {
        break missingId;
      }

      id = R.id.uplateaddress_editText;
      EditText uplateaddressEditText = rootView.findViewById(id);
      if (uplateaddressEditText == null) {
        break missingId;
      }

      id = R.id.uplateaddress_linearlayout;
      LinearLayout uplateaddressLinearlayout = rootView.findViewById(id);
      if (uplateaddressLinearlayout == null) {
        break missingId;
      }

      id = R.id.uplateaddress_textView;
      TextView uplateaddressTextView = rootView.findViewById(id);
      if (uplateaddressTextView == null) {
        break missingId;
      }

      id = R.id.uplateguige_editText;
      EditText uplateguigeEditText = rootView.findViewById(id);
      if (uplateguigeEditText == null) {
        break missingId;
      }

      id = R.id.uplateguige_linearlayout;
      LinearLayout uplateguigeLinearlayout = rootView.findViewById(id);
      if (uplateguigeLinearlayout == null) {
        break missingId;
      }

      id = R.id.uplateguige_textView;
      TextView uplateguigeTextView = rootView.findViewById(id);
      if (uplateguigeTextView == null) {
        break missingId;
      }

      id = R.id.uplatehecode_editTextNumber;
      EditText uplatehecodeEditTextNumber = rootView.findViewById(id);
      if (uplatehecodeEditTextNumber == null) {
        break missingId;
      }

      id = R.id.uplatehecode_linearlayout;
      LinearLayout uplatehecodeLinearlayout = rootView.findViewById(id);
      if (uplatehecodeLinearlayout == null) {
        break missingId;
      }

      id = R.id.uplatehecode_textView;
      TextView uplatehecodeTextView = rootView.findViewById(id);
      if (uplatehecodeTextView == null) {
        break missingId;
      }

      id = R.id.uplatejiaoyouliang_linearlayout;
      LinearLayout uplatejiaoyouliangLinearlayout = rootView.findViewById(id);
      if (uplatejiaoyouliangLinearlayout == null) {
        break missingId;
      }

      id = R.id.uplatejiaoyouliang_textView;
      TextView uplatejiaoyouliangTextView = rootView.findViewById(id);
      if (uplatejiaoyouliangTextView == null) {
        break missingId;
      }

      id = R.id.uplateleixing_linearlayout;
      LinearLayout uplateleixingLinearlayout = rootView.findViewById(id);
      if (uplateleixingLinearlayout == null) {
        break missingId;
      }

      id = R.id.uplateleixing_textView;
      TextView uplateleixingTextView = rootView.findViewById(id);
      if (uplateleixingTextView == null) {
        break missingId;
      }

      id = R.id.uplatename_editText;
      EditText uplatenameEditText = rootView.findViewById(id);
      if (uplatenameEditText == null) {
        break missingId;
      }

      id = R.id.uplatename_linearlayout;
      LinearLayout uplatenameLinearlayout = rootView.findViewById(id);
      if (uplatenameLinearlayout == null) {
        break missingId;
      }

      id = R.id.uplatename_textView;
      TextView uplatenameTextView = rootView.findViewById(id);
      if (uplatenameTextView == null) {
        break missingId;
      }

      id = R.id.uplateprice_editText;
      EditText uplatepriceEditText = rootView.findViewById(id);
      if (uplatepriceEditText == null) {
        break missingId;
      }

      id = R.id.uplateprice_linearlayout;
      LinearLayout uplatepriceLinearlayout = rootView.findViewById(id);
      if (uplatepriceLinearlayout == null) {
        break missingId;
      }

      // Final lookup; a new required view needs a step of the same shape added before the return.
      id = R.id.uplateprice_textView;
      TextView uplatepriceTextView = rootView.findViewById(id);
      if (uplatepriceTextView == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root of the wrong type that has
      // all the ids fails here with ClassCastException instead of the missing-view error.
      return new GoodAddBinding((ConstraintLayout) rootView, barcodeImageView, danweiEditText,
          shengchanshangEditText, uplateBtBack, uplateSave, uplateaddressEditText,
          uplateaddressLinearlayout, uplateaddressTextView, uplateguigeEditText,
          uplateguigeLinearlayout, uplateguigeTextView, uplatehecodeEditTextNumber,
          uplatehecodeLinearlayout, uplatehecodeTextView, uplatejiaoyouliangLinearlayout,
          uplatejiaoyouliangTextView, uplateleixingLinearlayout, uplateleixingTextView,
          uplatenameEditText, uplatenameLinearlayout, uplatenameTextView, uplatepriceEditText,
          uplatepriceLinearlayout, uplatepriceTextView);
    }
    // Reached only through a break; getResourceName gives a package:type/entry name, so the
    // message ends with something like "com.dalbetix.jiayinprint:id/danwei_editText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
