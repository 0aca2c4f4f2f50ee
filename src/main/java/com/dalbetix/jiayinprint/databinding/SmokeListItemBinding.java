/*
 * Binds the seven child views of the R.layout.smoke_list_item row to typed final fields under a
 * RelativeLayout root. As in the other binding, inflate inflates the layout detached, attaches it
 * only on request, and hands the root to bind. bind finds each view by id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;

public final class SmokeListItemBinding implements ViewBinding {
  /**
   * The root is held as a RelativeLayout, so bind needs a root of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageCollect;

  @NonNull
  public final ImageView imagePrint;

  @NonNull
  public final CheckBox quanxuan;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewSpecification;

  /**
   * Only bind calls this constructor, with every view already found. Four of the parameters are
   * TextViews, so their order must match the call in bind.
   */
  private SmokeListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageCollect,
      @NonNull ImageView imagePrint, @NonNull CheckBox quanxuan, @NonNull TextView textViewAddress,
      @NonNull TextView textViewName, @NonNull TextView textViewPrice,
      @NonNull TextView textViewSpecification) {
    this.rootView = rootView;
    this.imageCollect = imageCollect;
    this.imagePrint = imagePrint;
    this.quanxuan = quanxuan;
    this.textViewAddress = textViewAddress;
    this.textViewName = textViewName;
    this.textViewPrice = textViewPrice;
    this.textViewSpecification = textViewSpecification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmokeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmokeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the row root rather than the
    // parent, which bind requires.
    View root = inflater.inflate(R.layout.smoke_list_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing all seven ids. A root of another type throws
   * ClassCastException at the cast, after the lookups.
   */
  @NonNull
  public static SmokeListItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    missingId: {
      // The first absent id in this order is the one reported.
      id = R.id.image_collect;
      ImageView imageCollect = rootView.findViewById(id);
      if (imageCollect == null) {
        break missingId;
      }

      id = R.id.image_print;
      ImageView imagePrint = rootView.findViewById(id);
      if (imagePrint == null) {
        break missingId;
      }

      id = R.id.quanxuan;
      CheckBox quanxuan = rootView.findViewById(id);
      if (quanxuan == null) {
        break missingId;
      }

      id = R.id.textView_address;
      TextView textViewAddress = rootView.findViewById(id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textView_name;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textView_price;
      TextView textViewPrice = rootView.findViewById(id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textView_specification;
      TextView textViewSpecification = rootView.findViewById(id);
      if (textViewSpecification == null) {
        break missingId;
      }

      // The cast runs only after all seven views have been found.
      return new SmokeListItemBinding((RelativeLayout) rootView, imageCollect, imagePrint, quanxuan,
          textViewAddress, textViewName, textViewPrice, textViewSpecification);
    }
    // The message names the id as package:type/entry, for example
    // "com.dalbetix.jiayinprint:id/quanxuan" when the checkbox is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
