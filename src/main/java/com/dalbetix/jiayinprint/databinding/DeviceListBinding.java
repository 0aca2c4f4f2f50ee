/*
 * Binds R.layout.device_list and holds twelve child views as final fields under a LinearLayout
 * root: two ListViews, three Buttons, a FrameLayout and six TextViews. The inflate overloads
 * create the view tree and delegate to bind. bind resolves each id in turn and aborts at the first
 * one for which findViewById returns null. A binding is built only when all twelve views are
 * present, so its fields are never null. The btBack, lay_template_head and zoomsize ids are looked
 * up the same way in FontListBinding.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;

public final class DeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView bindingDevices;

  @NonNull
  public final Button btBack;

  @NonNull
  public final Button buttonStartScan;

  @NonNull
  public final Button buttonStopScan;

  @NonNull
  public final FrameLayout layTemplateHead;

  @NonNull
  public final TextView paramsetting;

  @NonNull
  public final TextView scanCount;

  @NonNull
  public final ListView scanDevices;

  @NonNull
  public final TextView scant;

  @NonNull
  public final TextView titleDefautDevices;

  @NonNull
  public final TextView titleNewDevices;

  @NonNull
  public final TextView zoomsize;

  /**
   * Private; reached only from bind, after every argument has been checked for null.
   */
  private DeviceListBinding(@NonNull LinearLayout rootView, @NonNull ListView bindingDevices,
      @NonNull Button btBack, @NonNull Button buttonStartScan, @NonNull Button buttonStopScan,
      @NonNull FrameLayout layTemplateHead, @NonNull TextView paramsetting,
      @NonNull TextView scanCount, @NonNull ListView scanDevices, @NonNull TextView scant,
      @NonNull TextView titleDefautDevices, @NonNull TextView titleNewDevices,
      @NonNull TextView zoomsize) {
    this.rootView = rootView;
    this.bindingDevices = bindingDevices;
    this.btBack = btBack;
    this.buttonStartScan = buttonStartScan;
    this.buttonStopScan = buttonStopScan;
    this.layTemplateHead = layTemplateHead;
    this.paramsetting = paramsetting;
    this.scanCount = scanCount;
    this.scanDevices = scanDevices;
    this.scant = scant;
    this.titleDefautDevices = titleDefautDevices;
    this.titleNewDevices = titleNewDevices;
    this.zoomsize = zoomsize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root is attached at most once,
    // below.
    View root = inflater.inflate(R.layout.device_list, parent, false);
    // addView is called on parent without a null check, so attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the shared error
    // path with id still set.
    missingId: {
      id = R.id.binding_devices;
      ListView bindingDevices = rootView.findViewById(id);
      if (bindingDevices == null) {
        break missingId;
      }

      id = R.id.btBack;
      Button btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.button_start_scan;
      Button buttonStartScan = rootView.findViewById(id);
      if (buttonStartScan == null) {
        break missingId;
      }

      id = R.id.button_stop_scan;
      Button buttonStopScan = rootView.findViewById(id);
      if (buttonStopScan == null) {
        break missingId;
      }

      id = R.id.lay_template_head;
      FrameLayout layTemplateHead = rootView.findViewById(id);
      if (layTemplateHead == null) {
        break missingId;
      }

      id = R.id.paramsetting;
      TextView paramsetting = rootView.findViewById(id);
      if (paramsetting == null) {
        break missingId;
      }

      id = R.id.scanCount;
      TextView scanCount = rootView.findViewById(id);
      if (scanCount == null) {
        break missingId;
      }

      id = R.id.scan_devices;
      ListView scanDevices = rootView.findViewById(id);
      if (scanDevices == null) {
        break missingId;
      }

      id = R.id.scant;
      TextView scant = rootView.findViewById(id);
      if (scant == null) {
        break missingId;
      }

      id = R.id.title_defaut_devices;
      TextView titleDefautDevices = rootView.findViewById(id);
      if (titleDefautDevices == null) {
        break missingId;
      }

      id = R.id.title_new_devices;
      TextView titleNewDevices = rootView.findViewById(id);
      if (titleNewDevices == null) {
        break missingId;
      }

      id = R.id.zoomsize;
      TextView zoomsize = rootView.findViewById(id);
      if (zoomsize == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of device_list is not a LinearLayout.
      return new DeviceListBinding((LinearLayout) rootView, bindingDevices, btBack,
          buttonStartScan, buttonStopScan, layTemplateHead, paramsetting, scanCount, scanDevices,
          scant, titleDefautDevices, titleNewDevices, zoomsize);
    }
    // For example, if scant were absent, id would hold R.id.scant and the message would end with
    // its resource name; the ids after it would not be checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
