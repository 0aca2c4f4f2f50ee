/*
 * Connects the activity_printdetail layout to typed, final fields, so callers reach its buttons,
 * edit fields, text views, containers and preview image without searching for them again. Callers
 * either call inflate, which builds the view tree and passes it to bind, or call bind on a tree
 * that already exists. bind looks up each of the 21 required views by id in a fixed order. It
 * constructs an instance only once every lookup has succeeded, and otherwise throws, naming the
 * first id it could not find. Instances hold no mutable state, and getRoot returns the ScrollView
 * at the top of the tree.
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

public final class ActivityPrintdetailBinding implements ViewBinding {
  /**
   * The top of the bound tree is private and reachable only through getRoot. Its type is enforced
   * by the cast in bind, so a layout whose root is not a ScrollView fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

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
  public final EditText chandiEditText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final EditText hejiaEditText;

  @NonNull
  public final LinearLayout layTemplateCenterBottom;

  @NonNull
  public final LinearLayout layTemplateCenterTop;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final EditText qitaEditText;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final EditText tjiaEditText;

  @NonNull
  public final TextView ttextView8;

  @NonNull
  public final ImageView yulanImageView;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null. Adding a view means changing this parameter list, the assignments
   * and the call in bind together, keeping the same order.
   */
  private ActivityPrintdetailBinding(@NonNull ScrollView rootView, @NonNull Button btBack,
      @NonNull Button btBianJi, @NonNull Button btChoce, @NonNull Button btPrint,
      @NonNull Button btpddconnect, @NonNull EditText chandiEditText,
      @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2,
      @NonNull EditText hejiaEditText, @NonNull LinearLayout layTemplateCenterBottom,
      @NonNull LinearLayout layTemplateCenterTop, @NonNull LinearLayout linearLayout2,
      @NonNull EditText nameEditText, @NonNull EditText qitaEditText, @NonNull TextView textView10,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull EditText tjiaEditText, @NonNull TextView ttextView8, @NonNull ImageView yulanImageView) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btBianJi = btBianJi;
    this.btChoce = btChoce;
    this.btPrint = btPrint;
    this.btpddconnect = btpddconnect;
    this.chandiEditText = chandiEditText;
    this.frameLayout = frameLayout;
    this.frameLayout2 = frameLayout2;
    this.hejiaEditText = hejiaEditText;
    this.layTemplateCenterBottom = layTemplateCenterBottom;
    this.layTemplateCenterTop = layTemplateCenterTop;
    this.linearLayout2 = linearLayout2;
    this.nameEditText = nameEditText;
    this.qitaEditText = qitaEditText;
    this.textView10 = textView10;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tjiaEditText = tjiaEditText;
    this.ttextView8 = ttextView8;
    this.yulanImageView = yulanImageView;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root has no container to build layout parameters from, and
    // the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams for the root.
    // attachToRoot stays false and attaching is done by hand below, because an attaching inflate
    // would return the parent instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_printdetail, parent, false);
    if (attachToParent) {
      // Passing true for attachToParent with a null parent fails here with a NullPointerException,
      // so a parent is required whenever attachment is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout, including one inflated elsewhere. findViewById
   * searches rootView and all of its descendants.
   */
  @NonNull
  public static ActivityPrintdetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed. Each step overwrites it before searching.
    int id;
    // The label and the later String share the name missingId without clashing, because Java keeps
    // labels and variables in separate namespaces. Lookups run top to bottom, so if both btBack
    // and nameEditText were absent, the message would name btBack.
    missingId: {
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

      id = R.id.chandi_editText;
      EditText chandiEditText = rootView.findViewById(id);
      if (chandiEditText == null) {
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

      id = R.id.hejia_editText;
      EditText hejiaEditText = rootView.findViewById(id);
      if (hejiaEditText == null) {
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

      id = R.id.tjia_editText;
      EditText tjiaEditText = rootView.findViewById(id);
      if (tjiaEditText == null) {
        break missingId;
      }

      id = R.id.ttextView8;
      TextView ttextView8 = rootView.findViewById(id);
      if (ttextView8 == null) {
        break missingId;
      }

      id = R.id.yulan_imageView;
      ImageView yulanImageView = rootView.findViewById(id);
      if (yulanImageView == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned a view.
      return new ActivityPrintdetailBinding((ScrollView) rootView, btBack, btBianJi, btChoce,
          btPrint, btpddconnect, chandiEditText, frameLayout, frameLayout2, hejiaEditText,
          layTemplateCenterBottom, layTemplateCenterTop, linearLayout2, nameEditText, qitaEditText,
          textView10, textView7, textView8, textView9, tjiaEditText, ttextView8, yulanImageView);
    }
    // Reached only through a break. Turns the numeric id into its full resource name for the
    // message, for example "com.dalbetix.jiayinprint:id/btBack".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException even though nothing was dereferenced,
    // because the @NonNull fields cannot be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
