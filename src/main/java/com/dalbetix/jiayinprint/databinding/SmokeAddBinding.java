/*
 * Binds the views of the R.layout.smoke_add layout to typed final fields, so callers can reach
 * each view without looking it up again. A caller gets an instance either from inflate, which
 * inflates the layout and passes the new root to bind, or from bind on a hierarchy that is already
 * inflated. bind finds every view by id in a fixed order and throws on the first one that is
 * absent, so a returned binding holds no null field. The fields point at the live views of the
 * hierarchy, so text typed into an EditText is read through the field. Thirty of the views come in
 * ten sets of EditText, LinearLayout and TextView that share a name prefix, and two ImageViews, a
 * Button and a TextView complete the set.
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

public final class SmokeAddBinding implements ViewBinding {
  /**
   * The root is held as a ConstraintLayout because bind casts the view it is given to that type,
   * and getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView barcodeImageView;

  @NonNull
  public final ImageView tiaocodeImageView;

  @NonNull
  public final Button uplateBtBack;

  @NonNull
  public final TextView uplateSave;

  @NonNull
  public final EditText uplateaddressEditText;

  @NonNull
  public final LinearLayout uplateaddressLinearlayout;

  @NonNull
  public final TextView uplateaddressTextView;

  @NonNull
  public final EditText uplatedanweiEditText;

  @NonNull
  public final LinearLayout uplatedanweiLinearlayout;

  @NonNull
  public final TextView uplatedanweiTextView;

  @NonNull
  public final EditText uplateguigeEditText;

  @NonNull
  public final LinearLayout uplateguigeLinearlayout;

  @NonNull
  public final TextView uplateguigeTextView;

  /**
   * The id of this EditText ends in editTextNumber, but the field is a plain EditText, so reading
   * it still gives text that the caller must parse.
   */
  @NonNull
  public final EditText uplatehecodeEditTextNumber;

  @NonNull
  public final LinearLayout uplatehecodeLinearlayout;

  @NonNull
  public final TextView uplatehecodeTextView;

  @NonNull
  public final EditText uplatejiaoyouliangEditText;

  @NonNull
  public final LinearLayout uplatejiaoyouliangLinearlayout;

  @NonNull
  public final TextView uplatejiaoyouliangTextView;

  @NonNull
  public final EditText uplateleixingEditText;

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

  @NonNull
  public final EditText uplatetiaocodeEditTextNumber;

  @NonNull
  public final LinearLayout uplatetiaocodeLinearlayout;

  @NonNull
  public final TextView uplatetiaocodeTextView;

  @NonNull
  public final EditText uplatetpriceEditText;

  @NonNull
  public final LinearLayout uplatetpriceLinearlayout;

  @NonNull
  public final TextView uplatetpriceTextView;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, which is
   * what makes the NonNull marks hold. Many parameters share a type, so swapping two of them in
   * the call would still compile but would wire a field to the wrong view, and the argument order
   * in bind must match this list.
   */
  private SmokeAddBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView barcodeImageView,
      @NonNull ImageView tiaocodeImageView,
      @NonNull Button uplateBtBack, @NonNull TextView uplateSave,
      @NonNull EditText uplateaddressEditText, @NonNull LinearLayout uplateaddressLinearlayout,
      @NonNull TextView uplateaddressTextView, @NonNull EditText uplatedanweiEditText,
      @NonNull LinearLayout uplatedanweiLinearlayout, @NonNull TextView uplatedanweiTextView,
      @NonNull EditText uplateguigeEditText, @NonNull LinearLayout uplateguigeLinearlayout,
      @NonNull TextView uplateguigeTextView, @NonNull EditText uplatehecodeEditTextNumber,
      @NonNull LinearLayout uplatehecodeLinearlayout, @NonNull TextView uplatehecodeTextView,
      @NonNull EditText uplatejiaoyouliangEditText,
      @NonNull LinearLayout uplatejiaoyouliangLinearlayout,
      @NonNull TextView uplatejiaoyouliangTextView, @NonNull EditText uplateleixingEditText,
      @NonNull LinearLayout uplateleixingLinearlayout,
      @NonNull TextView uplateleixingTextView, @NonNull EditText uplatenameEditText,
      @NonNull LinearLayout uplatenameLinearlayout, @NonNull TextView uplatenameTextView,
      @NonNull EditText uplatepriceEditText, @NonNull LinearLayout uplatepriceLinearlayout,
      @NonNull TextView uplatepriceTextView, @NonNull EditText uplatetiaocodeEditTextNumber,
      @NonNull LinearLayout uplatetiaocodeLinearlayout,
      @NonNull TextView uplatetiaocodeTextView, @NonNull EditText uplatetpriceEditText,
      @NonNull LinearLayout uplatetpriceLinearlayout, @NonNull TextView uplatetpriceTextView) {
    // Each field is set once here and never reassigned, so the binding keeps pointing at this one
    // hierarchy for as long as it lives.
    this.rootView = rootView;
    this.barcodeImageView = barcodeImageView;
    this.tiaocodeImageView = tiaocodeImageView;
    this.uplateBtBack = uplateBtBack;
    this.uplateSave = uplateSave;
    this.uplateaddressEditText = uplateaddressEditText;
    this.uplateaddressLinearlayout = uplateaddressLinearlayout;
    this.uplateaddressTextView = uplateaddressTextView;
    this.uplatedanweiEditText = uplatedanweiEditText;
    this.uplatedanweiLinearlayout = uplatedanweiLinearlayout;
    this.uplatedanweiTextView = uplatedanweiTextView;
    this.uplateguigeEditText = uplateguigeEditText;
    this.uplateguigeLinearlayout = uplateguigeLinearlayout;
    this.uplateguigeTextView = uplateguigeTextView;
    this.uplatehecodeEditTextNumber = uplatehecodeEditTextNumber;
    this.uplatehecodeLinearlayout = uplatehecodeLinearlayout;
    this.uplatehecodeTextView = uplatehecodeTextView;
    this.uplatejiaoyouliangEditText = uplatejiaoyouliangEditText;
    this.uplatejiaoyouliangLinearlayout = uplatejiaoyouliangLinearlayout;
    this.uplatejiaoyouliangTextView = uplatejiaoyouliangTextView;
    this.uplateleixingEditText = uplateleixingEditText;
    this.uplateleixingLinearlayout = uplateleixingLinearlayout;
    this.uplateleixingTextView = uplateleixingTextView;
    this.uplatenameEditText = uplatenameEditText;
    this.uplatenameLinearlayout = uplatenameLinearlayout;
    this.uplatenameTextView = uplatenameTextView;
    this.uplatepriceEditText = uplatepriceEditText;
    this.uplatepriceLinearlayout = uplatepriceLinearlayout;
    this.uplatepriceTextView = uplatepriceTextView;
    this.uplatetiaocodeEditTextNumber = uplatetiaocodeEditTextNumber;
    this.uplatetiaocodeLinearlayout = uplatetiaocodeLinearlayout;
    this.uplatetiaocodeTextView = uplatetiaocodeTextView;
    this.uplatetpriceEditText = uplatetpriceEditText;
    this.uplatetpriceLinearlayout = uplatetpriceLinearlayout;
    this.uplatetpriceTextView = uplatetpriceTextView;
  }

  /**
   * getRoot returns the same object that bind received, cast to ConstraintLayout, so it is the top
   * of the hierarchy that every field belongs to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot resolve the root's layout_ attributes against a
   * container, and the inflated root is left detached.
   */
  @NonNull
  public static SmokeAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmokeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachment it would return the
    // parent rather than the inflated root, and bind needs the root. When attachToParent is set,
    // the attachment happens on the next lines instead.
    View root = inflater.inflate(R.layout.smoke_add, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout is inflated before bind runs, so a lookup failure here means R.layout.smoke_add
    // lacks one of the expected ids.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose subtree holds all thirty-four ids. findViewById also
   * matches the root itself. A root of any other type makes the cast in the return throw
   * ClassCastException, and that happens only after every lookup has succeeded.
   */
  @NonNull
  public static SmokeAddBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      // The lookups run in the same order as the fields. If several views are absent, only the
      // first one in this order is reported. For example, if both barcode_imageView and
      // uplate_save are absent, the message names barcode_imageView.
      id = R.id.barcode_imageView;
      ImageView barcodeImageView = rootView.findViewById(id);
      if (barcodeImageView == null) {
        break missingId;
      }

      id = R.id.tiaocode_imageView;
      ImageView tiaocodeImageView = rootView.findViewById(id);
      if (tiaocodeImageView == null) {
        break missingId;
      }

      // uplate_btBack is looked up as a Button, while uplate_save is only a TextView, so a click
      // handler for save is set on a TextView.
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

      id = R.id.uplatedanwei_editText;
      EditText uplatedanweiEditText = rootView.findViewById(id);
      if (uplatedanweiEditText == null) {
        break missingId;
      }

      id = R.id.uplatedanwei_linearlayout;
      LinearLayout uplatedanweiLinearlayout = rootView.findViewById(id);
      if (uplatedanweiLinearlayout == null) {
        break missingId;
      }

      id = R.id.uplatedanwei_textView;
      TextView uplatedanweiTextView = rootView.findViewById(id);
      if (uplatedanweiTextView == null) {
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

      // Like uplatetiaocode below, this id ends in editTextNumber rather than editText, and the
      // constant used here must keep that exact suffix.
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

      id = R.id.uplatejiaoyouliang_editText;
      EditText uplatejiaoyouliangEditText = rootView.findViewById(id);
      if (uplatejiaoyouliangEditText == null) {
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

      id = R.id.uplateleixing_editText;
      EditText uplateleixingEditText = rootView.findViewById(id);
      if (uplateleixingEditText == null) {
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

      id = R.id.uplateprice_textView;
      TextView uplatepriceTextView = rootView.findViewById(id);
      if (uplatepriceTextView == null) {
        break missingId;
      }

      // A rename of any id in the layout must be mirrored in the R.id constant here, or the build
      // fails to resolve the constant.
      id = R.id.uplatetiaocode_editTextNumber;
      EditText uplatetiaocodeEditTextNumber = rootView.findViewById(id);
      if (uplatetiaocodeEditTextNumber == null) {
        break missingId;
      }

      id = R.id.uplatetiaocode_linearlayout;
      LinearLayout uplatetiaocodeLinearlayout = rootView.findViewById(id);
      if (uplatetiaocodeLinearlayout == null) {
        break missingId;
      }

      id = R.id.uplatetiaocode_textView;
      TextView uplatetiaocodeTextView = rootView.findViewById(id);
      if (uplatetiaocodeTextView == null) {
        break missingId;
      }

      id = R.id.uplatetprice_editText;
      EditText uplatetpriceEditText = rootView.findViewById(id);
      if (uplatetpriceEditText == null) {
        break missingId;
      }

      id = R.id.uplatetprice_linearlayout;
      LinearLayout uplatetpriceLinearlayout = rootView.findViewById(id);
      if (uplatetpriceLinearlayout == null) {
        break missingId;
      }

      id = R.id.uplatetprice_textView;
      TextView uplatetpriceTextView = rootView.findViewById(id);
      if (uplatetpriceTextView == null) {
        break missingId;
      }

      // The cast is checked only here, after the thirty-four lookups, so a root that is not a
      // ConstraintLayout still pays for every findViewById before it fails.
      return new SmokeAddBinding((ConstraintLayout) rootView, barcodeImageView, tiaocodeImageView,
          uplateBtBack,
          uplateSave, uplateaddressEditText, uplateaddressLinearlayout, uplateaddressTextView,
          uplatedanweiEditText, uplatedanweiLinearlayout, uplatedanweiTextView,
          uplateguigeEditText, uplateguigeLinearlayout, uplateguigeTextView,
          uplatehecodeEditTextNumber, uplatehecodeLinearlayout, uplatehecodeTextView,
          uplatejiaoyouliangEditText, uplatejiaoyouliangLinearlayout, uplatejiaoyouliangTextView,
          uplateleixingEditText, uplateleixingLinearlayout, uplateleixingTextView,
          uplatenameEditText, uplatenameLinearlayout, uplatenameTextView, uplatepriceEditText,
          uplatepriceLinearlayout, uplatepriceTextView, uplatetiaocodeEditTextNumber,
          uplatetiaocodeLinearlayout, uplatetiaocodeTextView, uplatetpriceEditText,
          uplatetpriceLinearlayout, uplatetpriceTextView);
    }
    // id still holds the lookup that failed. getResourceName gives the package:type/entry form,
    // for example "com.dalbetix.jiayinprint:id/uplate_save" when the save view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null binding being returned, so callers never
    // receive a binding that is missing a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
