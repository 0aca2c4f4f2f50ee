/*
 * Binds R.layout.excle_import_map_item and exposes a TextView, a nested LinearLayout and a Spinner
 * under a LinearLayout root. Both inflate overloads end in bind, which checks the three ids in
 * order and throws at the first missing one. A constructed binding therefore has all three views.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;

public final class ExcleImportMapItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemName;

  /**
   * Found by its own id inside the tree, separately from the root field, which is the inflated
   * view itself.
   */
  @NonNull
  public final LinearLayout linearLayoutTemplateItem;

  @NonNull
  public final Spinner spinner;

  private ExcleImportMapItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemName,
      @NonNull LinearLayout linearLayoutTemplateItem, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.linearLayoutTemplateItem = linearLayoutTemplateItem;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcleImportMapItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExcleImportMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.excle_import_map_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExcleImportMapItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.linearLayout_template_item;
      LinearLayout linearLayoutTemplateItem = rootView.findViewById(id);
      if (linearLayoutTemplateItem == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      // Throws ClassCastException if the item's root is not a LinearLayout.
      return new ExcleImportMapItemBinding((LinearLayout) rootView, itemName,
          linearLayoutTemplateItem, spinner);
    }
    // For example, if the layout has no spinner, id is R.id.spinner here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
