/*
 * Exposes the single TextView of R.layout.bluetooth_item through a binding whose root is a
 * LinearLayout; both inflate overloads end in bind, which fails fast if that view is missing.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;

public final class BluetoothItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bluetoothname;

  private BluetoothItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bluetoothname) {
    this.rootView = rootView;
    this.bluetoothname = bluetoothname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; addView below requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bluetooth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothItemBinding bind(@NonNull View rootView) {
    // With only one required view, the id is checked directly instead of through a labelled block.
    TextView bluetoothname = rootView.findViewById(R.id.bluetoothname);
    if (bluetoothname == null) {
      String missingId = rootView.getResources().getResourceName(R.id.bluetoothname);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the inflated root is not a LinearLayout.
    return new BluetoothItemBinding((LinearLayout) rootView, bluetoothname);
  }
}
