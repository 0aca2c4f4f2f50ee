/*
 * Gives typed access to eleven views of the fragment_system_setting layout, along with its
 * ConstraintLayout root: eight LSettingItem rows, a FrameLayout, a LinearLayout and a
 * CircleImageView. Either inflate overload produces the view tree, and bind resolves each id in
 * turn. bind builds the binding only when all of the ids are present. A missing view makes bind
 * throw a NullPointerException naming the first absent id, so callers never see a half-filled
 * instance.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;
import com.leon.lib.settingview.LSettingItem;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentSystemSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, which fixes the layout's
   * top element type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of eight LSettingItem fields; they share a type, so only the argument order in the
   * constructor call maps each one to its id.
   */
  @NonNull
  public final LSettingItem contactUs;

  @NonNull
  public final LSettingItem fontSetting;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final LinearLayout linearLayoutPic;

  @NonNull
  public final LSettingItem moduleSelect;

  @NonNull
  public final LSettingItem offsetSetting;

  @NonNull
  public final LSettingItem printerBinding;

  @NonNull
  public final LSettingItem privacy;

  /**
   * The only CircleImageView; the element with id profile_image must be of that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final LSettingItem qudong;

  @NonNull
  public final LSettingItem version;

  private FragmentSystemSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LSettingItem contactUs, @NonNull LSettingItem fontSetting,
      @NonNull FrameLayout frameLayout2, @NonNull LinearLayout linearLayoutPic,
      @NonNull LSettingItem moduleSelect, @NonNull LSettingItem offsetSetting,
      @NonNull LSettingItem printerBinding, @NonNull LSettingItem privacy,
      @NonNull CircleImageView profileImage, @NonNull LSettingItem qudong,
      @NonNull LSettingItem version) {
    this.rootView = rootView;
    this.contactUs = contactUs;
    this.fontSetting = fontSetting;
    this.frameLayout2 = frameLayout2;
    this.linearLayoutPic = linearLayoutPic;
    this.moduleSelect = moduleSelect;
    this.offsetSetting = offsetSetting;
    this.printerBinding = printerBinding;
    this.privacy = privacy;
    this.profileImage = profileImage;
    this.qudong = qudong;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so bind sees a detached tree; attachToParent set to
   * true adds the root after inflation and needs a non-null parent.
   */
  @NonNull
  public static FragmentSystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_system_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemSettingBinding bind(@NonNull View rootView) {
    // Records the id currently being sought; when a lookup returns null the labeled break jumps
    // past the return and leaves this value for the error message.
    int id;
    missingId: {
      id = R.id.contact_us;
      LSettingItem contactUs = rootView.findViewById(id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.font_setting;
      LSettingItem fontSetting = rootView.findViewById(id);
      if (fontSetting == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = rootView.findViewById(id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout_pic;
      LinearLayout linearLayoutPic = rootView.findViewById(id);
      if (linearLayoutPic == null) {
        break missingId;
      }

      id = R.id.module_select;
      LSettingItem moduleSelect = rootView.findViewById(id);
      if (moduleSelect == null) {
        break missingId;
      }

      id = R.id.offsetSetting;
      LSettingItem offsetSetting = rootView.findViewById(id);
      if (offsetSetting == null) {
        break missingId;
      }

      id = R.id.printer_binding;
      LSettingItem printerBinding = rootView.findViewById(id);
      if (printerBinding == null) {
        break missingId;
      }

      id = R.id.privacy;
      LSettingItem privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.qudong;
      LSettingItem qudong = rootView.findViewById(id);
      if (qudong == null) {
        break missingId;
      }

      id = R.id.version;
      LSettingItem version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned views, so no field of the new binding is
      // null.
      return new FragmentSystemSettingBinding((ConstraintLayout) rootView, contactUs, fontSetting,
          frameLayout2, linearLayoutPic, moduleSelect, offsetSetting, printerBinding, privacy,
          profileImage, qudong, version);
    }
    // Example: with contact_us and font_setting present but frameLayout2 missing, the third check
    // breaks and the message carries frameLayout2's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
