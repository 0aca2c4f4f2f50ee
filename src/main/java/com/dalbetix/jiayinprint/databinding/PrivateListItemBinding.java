/*
 * Binds the private_list_item layout: a RelativeLayout root with nine TextViews. The two inflate
 * methods create the layout and delegate to bind, and bind can also be called on a root inflated
 * elsewhere. bind resolves each TextView by id in declaration order, returns a fully populated
 * binding only when all are present, and otherwise throws NullPointerException naming the first id
 * it could not find.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;

public final class PrivateListItemBinding implements ViewBinding {
  /**
   * The root view that was bound; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewCase;

  @NonNull
  public final TextView textViewCaseRight;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewContentRight;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPurpose;

  @NonNull
  public final TextView textViewPurposeRight;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewStatusRight;

  private PrivateListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView textViewCase,
      @NonNull TextView textViewCaseRight, @NonNull TextView textViewContent,
      @NonNull TextView textViewContentRight, @NonNull TextView textViewName,
      @NonNull TextView textViewPurpose, @NonNull TextView textViewPurposeRight,
      @NonNull TextView textViewStatus, @NonNull TextView textViewStatusRight) {
    this.rootView = rootView;
    this.textViewCase = textViewCase;
    this.textViewCaseRight = textViewCaseRight;
    this.textViewContent = textViewContent;
    this.textViewContentRight = textViewContentRight;
    this.textViewName = textViewName;
    this.textViewPurpose = textViewPurpose;
    this.textViewPurposeRight = textViewPurposeRight;
    this.textViewStatus = textViewStatus;
    this.textViewStatusRight = textViewStatusRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout parameters, and attachToRoot is false so
    // it returns the layout's root instead of the parent. That root is attached by hand below, but
    // only when attachToParent is true, which also requires parent to be non-null.
    View root = inflater.inflate(R.layout.private_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateListItemBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each null check breaks out to the error path, and id still holds the id of
    // the view that failed. A view that exists under this id but is not a TextView fails instead
    // with ClassCastException when assigned to its TextView local.
    missingId: {
      id = R.id.textView_case;
      TextView textViewCase = rootView.findViewById(id);
      if (textViewCase == null) {
        break missingId;
      }

      id = R.id.textView_case_right;
      TextView textViewCaseRight = rootView.findViewById(id);
      if (textViewCaseRight == null) {
        break missingId;
      }

      id = R.id.textView_content;
      TextView textViewContent = rootView.findViewById(id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textView_content_right;
      TextView textViewContentRight = rootView.findViewById(id);
      if (textViewContentRight == null) {
        break missingId;
      }

      id = R.id.textView_name;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textView_purpose;
      TextView textViewPurpose = rootView.findViewById(id);
      if (textViewPurpose == null) {
        break missingId;
      }

      id = R.id.textView_purpose_right;
      TextView textViewPurposeRight = rootView.findViewById(id);
      if (textViewPurposeRight == null) {
        break missingId;
      }

      id = R.id.textView_status;
      TextView textViewStatus = rootView.findViewById(id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textView_status_right;
      TextView textViewStatusRight = rootView.findViewById(id);
      if (textViewStatusRight == null) {
        break missingId;
      }

      // All nine views were found; the cast requires the root passed to bind to be a
      // RelativeLayout, otherwise ClassCastException is thrown.
      return new PrivateListItemBinding((RelativeLayout) rootView, textViewCase, textViewCaseRight,
          textViewContent, textViewContentRight, textViewName, textViewPurpose,
          textViewPurposeRight, textViewStatus, textViewStatusRight);
    }
    // Looks up the textual resource name of the missing id, in the form package:type/entry, so the
    // thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
