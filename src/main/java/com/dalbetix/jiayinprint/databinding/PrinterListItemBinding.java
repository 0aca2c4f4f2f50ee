/*
 * Gives typed access to the six views of printer_list_item (an image, a checkbox and four text
 * views) under a RelativeLayout root. Both inflate methods create the layout and then defer to
 * bind, which is also the entry point for a root that already exists. bind either returns a
 * binding with every field filled or throws, naming the first view it could not find.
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

public final class PrinterListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers receive the exact root that was
   * bound.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  private PrinterListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imagePrint,
      @NonNull CheckBox quanxuan, @NonNull TextView textViewAddress, @NonNull TextView textViewName,
      @NonNull TextView textViewPrice, @NonNull TextView textViewSpecification) {
    this.rootView = rootView;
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
  public static PrinterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own RelativeLayout instead of the
    // parent; the parent still supplies layout parameters, and attaching is done separately below
    // only when asked.
    View root = inflater.inflate(R.layout.printer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinterListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss; id then still holds that view's id
    // for the error message after the block.
    missingId: {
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

      // All six views exist at this point; a root of any type other than RelativeLayout fails here
      // with ClassCastException.
      return new PrinterListItemBinding((RelativeLayout) rootView, imagePrint, quanxuan,
          textViewAddress, textViewName, textViewPrice, textViewSpecification);
    }
    // Only the first missing id is reported, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
