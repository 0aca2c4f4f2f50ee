/*
 * Binds the good_uplate layout to twenty-four typed view fields plus its ConstraintLayout root.
 * inflate builds the tree from that layout, and bind resolves each id under the root in the order
 * written there before calling the private constructor. A failed lookup ends binding with a
 * NullPointerException that names the id. The fields for address, guige, hecode, name and price
 * each come as a LinearLayout, a TextView and an EditText. jiaoyouliang and leixing have only the
 * LinearLayout and TextView, and danwei and shengchanshang only an EditText. All fields are final
 * and set once, so they keep referring to the views of the tree that bind was given.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;

public final class GoodUplateBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it receives to ConstraintLayout, so this type is also
   * a requirement on the layout's root element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText danweiEditText;

  @NonNull
  public final EditText shengchanshangEditText;

  /**
   * Typed Button, while uplateDelete and uplateSave are TextViews. A view whose class does not
   * match its field here fails in bind with a ClassCastException.
   */
  @NonNull
  public final Button uplateBtBack;

  @NonNull
  public final TextView uplateDelete;

  @NonNull
  public final TextView uplateSave;

  @NonNull
  public final EditText uplateaddressEditText;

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

  @NonNull
  public final EditText uplatehecodeEditTextNumber;

  @NonNull
  public final LinearLayout uplatehecodeLinearlayout;

  @NonNull
  public final TextView uplatehecodeTextView;

  /**
   * No EditText field exists for jiaoyouliang or leixing, so code using this binding can reach
   * only the container and the TextView for those two.
   */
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
   * Many of the twenty-four view parameters share a type, so the compiler cannot catch arguments
   * passed in the wrong order. The call in bind lists them in the same order as these parameters.
   * Adding a view means changing the field, this list, the assignments and that call together.
   */
  private GoodUplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText danweiEditText, @NonNull EditText shengchanshangEditText,
      @NonNull Button uplateBtBack, @NonNull TextView uplateDelete, @NonNull TextView uplateSave,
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
    this.danweiEditText = danweiEditText;
    this.shengchanshangEditText = shengchanshangEditText;
    this.uplateBtBack = uplateBtBack;
    this.uplateDelete = uplateDelete;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodUplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params from a parent; the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodUplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater derive layout params from parent
    // without adding the root. The explicit addView does the attaching and dereferences parent, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.good_uplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already inside parent before bind runs, so a failed
    // lookup leaves it attached there.
    return bind(root);
  }

  @NonNull
  public static GoodUplateBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.danwei_editText;
      // findViewById checks rootView itself and then its descendants, returning null if the id is
      // absent. The generic result is cast to EditText on assignment, so a different view class
      // under this id throws ClassCastException rather than being reported as missing.
      EditText danweiEditText = rootView.findViewById(id);
      if (danweiEditText == null) {
        // Leaves the block at once and skips every later lookup. With both danwei_editText and
        // uplate_save absent, only danwei_editText is named.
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

      id = R.id.uplate_delete;
      TextView uplateDelete = rootView.findViewById(id);
      if (uplateDelete == null) {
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

      id = R.id.uplateprice_textView;
      TextView uplatepriceTextView = rootView.findViewById(id);
      if (uplatepriceTextView == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned non-null views. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new GoodUplateBinding((ConstraintLayout) rootView, danweiEditText, shengchanshangEditText,
          uplateBtBack, uplateDelete, uplateSave, uplateaddressEditText, uplateaddressLinearlayout,
          uplateaddressTextView, uplateguigeEditText, uplateguigeLinearlayout, uplateguigeTextView,
          uplatehecodeEditTextNumber, uplatehecodeLinearlayout, uplatehecodeTextView,
          uplatejiaoyouliangLinearlayout, uplatejiaoyouliangTextView, uplateleixingLinearlayout,
          uplateleixingTextView, uplatenameEditText, uplatenameLinearlayout, uplatenameTextView,
          uplatepriceEditText, uplatepriceLinearlayout, uplatepriceTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/uplate_save. It throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case, so a caller never receives an instance with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
