/*
 * Binds the activity_printgooddetail layout, whose root is a ScrollView, to 25 typed fields: edit
 * fields, buttons, containers, labels and a preview image. inflate builds the tree from the layout
 * and then delegates to bind, while bind alone can wrap a tree that already exists. bind searches
 * for each required view by id in a fixed sequence and builds the object only if none is absent.
 * The first failed search stops the sequence and turns into an exception naming that id. After
 * construction, the object only hands out the views it found.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;

public final class ActivityPrintgooddetailBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot with its concrete ScrollView type. bind casts
   * to this type, so a different root element in the layout would fail with a ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public view below is final and non-null once constructed. Ids such as btBack also appear
   * in other layouts, but each lookup is confined to this binding's own tree, so the views never
   * mix.
   */
  @NonNull
  public final EditText addressEditText;

  @NonNull
  public final EditText biaojiaqianEditText;

  @NonNull
  public final Button btBack;

  @NonNull
  public final Button btBianJi;

  @NonNull
  public final Button btChoce;

  @NonNull
  public final Button btPrint;

  @NonNull
  public final Button btpddconnect;

  @NonNull
  public final EditText danweiEditText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final EditText guigeEditText;

  @NonNull
  public final LinearLayout layTemplateCenterBottom;

  @NonNull
  public final LinearLayout layTemplateCenterTop;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final EditText priceEditText;

  @NonNull
  public final EditText qitaEditText;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ImageView yulanImageView;

  /**
   * Reachable only through bind, which has verified all 26 arguments. The parameter order must
   * match the argument order in bind exactly, because several neighbours share a type, and
   * swapping two EditText arguments would still compile while binding the wrong views.
   */
  private ActivityPrintgooddetailBinding(@NonNull ScrollView rootView,
      @NonNull EditText addressEditText, @NonNull EditText biaojiaqianEditText,
      @NonNull Button btBack, @NonNull Button btBianJi, @NonNull Button btChoce,
      @NonNull Button btPrint, @NonNull Button btpddconnect, @NonNull EditText danweiEditText,
      @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2,
      @NonNull EditText guigeEditText, @NonNull LinearLayout layTemplateCenterBottom,
      @NonNull LinearLayout layTemplateCenterTop, @NonNull LinearLayout linearLayout2,
      @NonNull EditText nameEditText, @NonNull EditText priceEditText,
      @NonNull EditText qitaEditText, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView15, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull ImageView yulanImageView) {
    this.rootView = rootView;
    this.addressEditText = addressEditText;
    this.biaojiaqianEditText = biaojiaqianEditText;
    this.btBack = btBack;
    this.btBianJi = btBianJi;
    this.btChoce = btChoce;
    this.btPrint = btPrint;
    this.btpddconnect = btpddconnect;
    this.danweiEditText = danweiEditText;
    this.frameLayout = frameLayout;
    this.frameLayout2 = frameLayout2;
    this.guigeEditText = guigeEditText;
    this.layTemplateCenterBottom = layTemplateCenterBottom;
    this.layTemplateCenterTop = layTemplateCenterTop;
    this.linearLayout2 = linearLayout2;
    this.nameEditText = nameEditText;
    this.priceEditText = priceEditText;
    this.qitaEditText = qitaEditText;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView15 = textView15;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.yulanImageView = yulanImageView;
  }

  /**
   * Returns the same ScrollView on every call.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintgooddetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree. Without a parent, the inflater cannot turn the root's layout
    // attributes into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintgooddetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this call returns the layout's own root, which is what bind must
    // receive. The parent, if given, serves only to generate LayoutParams.
    View root = inflater.inflate(R.layout.activity_printgooddetail, parent, false);
    // Attaching is a separate step after inflation, and it requires a non-null parent. A null
    // parent here would throw at addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree that was not necessarily inflated by this class, provided it contains every id
   * looked up below.
   */
  @NonNull
  public static ActivityPrintgooddetailBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block, so the throw after it can read whichever id was being
    // searched when the break happened.
    int id;
    // Any null lookup jumps straight past the return to the code after this block. The order of
    // the steps decides which id is reported: with both address_editText and yulan_imageView
    // absent, the message names address_editText because it is checked first.
    missingId: {
      // Starts the 25 lookups, each of which overwrites id before calling findViewById.
      id = R.id.address_editText;
      EditText addressEditText = rootView.findViewById(id);
      if (addressEditText == null) {
        break missingId;
      }

      id = R.id.biaojiaqian_editText;
      EditText biaojiaqianEditText = rootView.findViewById(id);
      if (biaojiaqianEditText == null) {
        break missingId;
      }

      id = R.id.btBack;
      Button btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btBianJi;
      Button btBianJi = rootView.findViewById(id);
      if (btBianJi == null) {
        break missingId;
      }

      id = R.id.btChoce;
      Button btChoce = rootView.findViewById(id);
      if (btChoce == null) {
        break missingId;
      }

      id = R.id.btPrint;
      Button btPrint = rootView.findViewById(id);
      if (btPrint == null) {
        break missingId;
      }

      id = R.id.btpddconnect;
      Button btpddconnect = rootView.findViewById(id);
      if (btpddconnect == null) {
        break missingId;
      }

      id = R.id.danwei_editText;
      EditText danweiEditText = rootView.findViewById(id);
      if (danweiEditText == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = rootView.findViewById(id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.guige_editText;
      EditText guigeEditText = rootView.findViewById(id);
      if (guigeEditText == null) {
        break missingId;
      }

      id = R.id.lay_template_center_bottom;
      LinearLayout layTemplateCenterBottom = rootView.findViewById(id);
      if (layTemplateCenterBottom == null) {
        break missingId;
      }

      id = R.id.lay_template_center_top;
      LinearLayout layTemplateCenterTop = rootView.findViewById(id);
      if (layTemplateCenterTop == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.name_editText;
      EditText nameEditText = rootView.findViewById(id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.price_editText;
      EditText priceEditText = rootView.findViewById(id);
      if (priceEditText == null) {
        break missingId;
      }

      id = R.id.qita_editText;
      EditText qitaEditText = rootView.findViewById(id);
      if (qitaEditText == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.yulan_imageView;
      ImageView yulanImageView = rootView.findViewById(id);
      if (yulanImageView == null) {
        break missingId;
      }

      // Runs only if no lookup broke out of the block, so every argument is non-null. The cast
      // assumes the root element is a ScrollView.
      return new ActivityPrintgooddetailBinding((ScrollView) rootView, addressEditText,
          biaojiaqianEditText, btBack, btBianJi, btChoce, btPrint, btpddconnect, danweiEditText,
          frameLayout, frameLayout2, guigeEditText, layTemplateCenterBottom, layTemplateCenterTop,
          linearLayout2, nameEditText, priceEditText, qitaEditText, textView10, textView11,
          textView12, textView15, textView7, textView8, textView9, yulanImageView);
    }
    // Only a failed lookup reaches this point. The exception carries the resource name, such as
    // "com.dalbetix.jiayinprint:id/price_editText", rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException carrying the resource name, and no
    // partially bound object is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
