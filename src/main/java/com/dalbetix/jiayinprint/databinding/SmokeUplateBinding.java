/*
 * Binds the views of the smoke_uplate layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree from R.layout.smoke_uplate and
 * hands its root to bind. bind looks up 33 child views by id in a fixed order and passes them,
 * with the root cast to ConstraintLayout, to the private constructor. Because bind is the only
 * place instances are made, every public field is non-null once a binding exists. If any lookup
 * fails, bind stops at that view and throws a NullPointerException naming its resource id, so it
 * never returns a partly filled binding.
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

public final class SmokeUplateBinding implements ViewBinding {
  /**
   * Root of the inflated or bound tree; kept private and exposed through getRoot, so callers get
   * it typed as ConstraintLayout without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor to the view bind found under the
   * matching R.id; for example, uplateBtBack comes from R.id.uplate_btBack.
   */
  @NonNull
  public final Button uplateBtBack;

  @NonNull
  public final TextView uplateDelete;

  @NonNull
  public final TextView uplateSave;

  /**
   * From here the fields come in triples sharing a prefix: one EditText, one LinearLayout and one
   * TextView each for address, danwei, guige, hecode, jiaoyouliang, leixing, name, price, tiaocode
   * and tprice. That gives 30 fields on top of the three above.
   */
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
   * The hecode and tiaocode EditText fields end in EditTextNumber because bind fills them from
   * R.id.uplatehecode_editTextNumber and R.id.uplatetiaocode_editTextNumber, unlike the editText
   * ids of the other triples.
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
   * Private, so bind is the only path that creates a binding, and only after all 33 lookups
   * succeed. Many parameters share a type, so the argument order must match the call in bind
   * exactly; a swap would still compile but would wire the wrong view to a field.
   */
  private SmokeUplateBinding(@NonNull ConstraintLayout rootView, @NonNull Button uplateBtBack,
      @NonNull TextView uplateDelete, @NonNull TextView uplateSave,
      @NonNull EditText uplateaddressEditText, @NonNull LinearLayout uplateaddressLinearlayout,
      @NonNull TextView uplateaddressTextView, @NonNull EditText uplatedanweiEditText,
      @NonNull LinearLayout uplatedanweiLinearlayout, @NonNull TextView uplatedanweiTextView,
      @NonNull EditText uplateguigeEditText, @NonNull LinearLayout uplateguigeLinearlayout,
      @NonNull TextView uplateguigeTextView, @NonNull EditText uplatehecodeEditTextNumber,
      @NonNull LinearLayout uplatehecodeLinearlayout, @NonNull TextView uplatehecodeTextView,
      @NonNull EditText uplatejiaoyouliangEditText,
      @NonNull LinearLayout uplatejiaoyouliangLinearlayout,
      @NonNull TextView uplatejiaoyouliangTextView, @NonNull EditText uplateleixingEditText,
      @NonNull LinearLayout uplateleixingLinearlayout, @NonNull TextView uplateleixingTextView,
      @NonNull EditText uplatenameEditText, @NonNull LinearLayout uplatenameLinearlayout,
      @NonNull TextView uplatenameTextView, @NonNull EditText uplatepriceEditText,
      @NonNull LinearLayout uplatepriceLinearlayout, @NonNull TextView uplatepriceTextView,
      @NonNull EditText uplatetiaocodeEditTextNumber,
      @NonNull LinearLayout uplatetiaocodeLinearlayout, @NonNull TextView uplatetiaocodeTextView,
      @NonNull EditText uplatetpriceEditText, @NonNull LinearLayout uplatetpriceLinearlayout,
      @NonNull TextView uplatetpriceTextView) {
    // Plain assignments with no checks; the non-null guarantee comes from the null checks in bind,
    // not from here.
    this.rootView = rootView;
    this.uplateBtBack = uplateBtBack;
    this.uplateDelete = uplateDelete;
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
   * Returns the same root view that bind received, which is the top of the tree holding every
   * bound field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout params have no container to be built for
   * and the view is not attached; callers must add it to a hierarchy themselves.
   */
  @NonNull
  public static SmokeUplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static SmokeUplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, which
    // bind needs because it casts that root to ConstraintLayout; passing parent still lets the
    // inflater build matching layout params.
    View root = inflater.inflate(R.layout.smoke_uplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView by id, in the same order the fields are declared,
   * and builds the binding only if every lookup returns non-null. The labeled block lets any
   * failed check jump past the constructor call to the error path with id still holding the
   * failing id.
   */
  @NonNull
  public static SmokeUplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block is the only way to reach the throw below; a full pass returns
    // from inside it.
    missingId: {
      // findViewById searches rootView and its descendants, and rootView itself matches if it
      // carries the id.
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

      // Example: if the layout lacks uplate_save, the first two lookups succeed and this one
      // returns null. The break leaves id equal to R.id.uplate_save, and the error path reports
      // that name.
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

      // The first lookup that fails decides the message: if both the hecode and tiaocode number
      // fields were missing, only the hecode one would be named, since it is checked earlier.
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

      // Last lookup; once it passes, all 33 views are known to be non-null.
      id = R.id.uplatetprice_textView;
      TextView uplatetpriceTextView = rootView.findViewById(id);
      if (uplatetpriceTextView == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; a root of another type fails
      // here with a ClassCastException after every child lookup has already succeeded.
      return new SmokeUplateBinding((ConstraintLayout) rootView, uplateBtBack, uplateDelete,
          uplateSave, uplateaddressEditText, uplateaddressLinearlayout, uplateaddressTextView,
          uplatedanweiEditText, uplatedanweiLinearlayout, uplatedanweiTextView, uplateguigeEditText,
          uplateguigeLinearlayout, uplateguigeTextView, uplatehecodeEditTextNumber,
          uplatehecodeLinearlayout, uplatehecodeTextView, uplatejiaoyouliangEditText,
          uplatejiaoyouliangLinearlayout, uplatejiaoyouliangTextView, uplateleixingEditText,
          uplateleixingLinearlayout, uplateleixingTextView, uplatenameEditText,
          uplatenameLinearlayout, uplatenameTextView, uplatepriceEditText, uplatepriceLinearlayout,
          uplatepriceTextView, uplatetiaocodeEditTextNumber, uplatetiaocodeLinearlayout,
          uplatetiaocodeTextView, uplatetpriceEditText, uplatetpriceLinearlayout,
          uplatetpriceTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example a name
    // ending in id/uplate_save, which can be matched to the layout directly. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with an empty field;
    // the message is the fixed prefix followed by the resource name from above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
