/*
 * Binds the label_main layout to twenty-three typed views under a LinearLayout root, including an
 * FTemplateContainer and a VTemplatePaint from the com.dalbetix.jiayinprint.view package. The
 * inflate overloads create the tree, and bind resolves every id before the private constructor
 * stores the results. A caller therefore receives either a fully populated, unchanging binding or
 * a NullPointerException naming the first id not found. Because bind assigns each lookup straight
 * to its field type, the layout must put a view of that class, or a subclass, under each id.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.view.FTemplateContainer;
import com.dalbetix.jiayinprint.view.VTemplatePaint;

public final class LabelMainBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind; getRoot hands back this same reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAlign;

  @NonNull
  public final Button btBack;

  @NonNull
  public final Button btCopy;

  @NonNull
  public final Button btInsert;

  @NonNull
  public final Button btPrint;

  @NonNull
  public final Button btProperty;

  @NonNull
  public final Button btSave;

  /**
   * The view found under R.id.csrollview must be an FTemplateContainer or a subclass; a plain
   * framework view under that id fails in bind with a ClassCastException.
   */
  @NonNull
  public final FTemplateContainer csrollview;

  @NonNull
  public final FrameLayout frameTemplateCenter;

  @NonNull
  public final FrameLayout layTemplateBottom;

  @NonNull
  public final LinearLayout layTemplateCopy;

  @NonNull
  public final LinearLayout layTemplateDuiqi;

  @NonNull
  public final FrameLayout layTemplateHead;

  @NonNull
  public final LinearLayout layTemplateInsert;

  @NonNull
  public final ImageButton nextStep;

  @NonNull
  public final HorizontalScrollView paintHorizontalScrollView;

  @NonNull
  public final ScrollView paintScrollView;

  /**
   * Same rule as csrollview: the view under R.id.paintpad must be a VTemplatePaint. It is held
   * directly rather than through either scroll view field.
   */
  @NonNull
  public final VTemplatePaint paintpad;

  @NonNull
  public final ImageButton preStep;

  @NonNull
  public final TextView textViewProperty;

  @NonNull
  public final ImageButton zoomEnlage;

  @NonNull
  public final ImageButton zoomRedule;

  @NonNull
  public final TextView zoomsize;

  /**
   * Parameters, assignments and the call in bind all follow the same order. Many share the Button,
   * FrameLayout, LinearLayout or ImageButton type, so a swapped pair compiles yet binds the wrong
   * view.
   */
  private LabelMainBinding(@NonNull LinearLayout rootView, @NonNull Button btAlign,
      @NonNull Button btBack, @NonNull Button btCopy, @NonNull Button btInsert,
      @NonNull Button btPrint, @NonNull Button btProperty, @NonNull Button btSave,
      @NonNull FTemplateContainer csrollview, @NonNull FrameLayout frameTemplateCenter,
      @NonNull FrameLayout layTemplateBottom, @NonNull LinearLayout layTemplateCopy,
      @NonNull LinearLayout layTemplateDuiqi, @NonNull FrameLayout layTemplateHead,
      @NonNull LinearLayout layTemplateInsert, @NonNull ImageButton nextStep,
      @NonNull HorizontalScrollView paintHorizontalScrollView, @NonNull ScrollView paintScrollView,
      @NonNull VTemplatePaint paintpad, @NonNull ImageButton preStep,
      @NonNull TextView textViewProperty, @NonNull ImageButton zoomEnlage,
      @NonNull ImageButton zoomRedule, @NonNull TextView zoomsize) {
    this.rootView = rootView;
    this.btAlign = btAlign;
    this.btBack = btBack;
    this.btCopy = btCopy;
    this.btInsert = btInsert;
    this.btPrint = btPrint;
    this.btProperty = btProperty;
    this.btSave = btSave;
    this.csrollview = csrollview;
    this.frameTemplateCenter = frameTemplateCenter;
    this.layTemplateBottom = layTemplateBottom;
    this.layTemplateCopy = layTemplateCopy;
    this.layTemplateDuiqi = layTemplateDuiqi;
    this.layTemplateHead = layTemplateHead;
    this.layTemplateInsert = layTemplateInsert;
    this.nextStep = nextStep;
    this.paintHorizontalScrollView = paintHorizontalScrollView;
    this.paintScrollView = paintScrollView;
    this.paintpad = paintpad;
    this.preStep = preStep;
    this.textViewProperty = textViewProperty;
    this.zoomEnlage = zoomEnlage;
    this.zoomRedule = zoomRedule;
    this.zoomsize = zoomsize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attachToParent is true, so that the inflated root
    // is returned rather than parent. addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.label_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind propagates after addView, so when an id is missing an attached root
    // stays in parent.
    return bind(root);
  }

  @NonNull
  public static LabelMainBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btAlign;
      Button btAlign = rootView.findViewById(id);
      if (btAlign == null) {
        break missingId;
      }

      id = R.id.btBack;
      Button btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btCopy;
      Button btCopy = rootView.findViewById(id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.btInsert;
      Button btInsert = rootView.findViewById(id);
      if (btInsert == null) {
        break missingId;
      }

      id = R.id.btPrint;
      Button btPrint = rootView.findViewById(id);
      if (btPrint == null) {
        break missingId;
      }

      id = R.id.btProperty;
      Button btProperty = rootView.findViewById(id);
      if (btProperty == null) {
        break missingId;
      }

      id = R.id.btSave;
      Button btSave = rootView.findViewById(id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.csrollview;
      // The generic findViewById result is cast to FTemplateContainer on assignment. A null from
      // an absent id passes the cast and is caught by the check below.
      FTemplateContainer csrollview = rootView.findViewById(id);
      if (csrollview == null) {
        // Every break lands after the constructor call, so lookups after the failing one never
        // run. If btAlign is absent, btBack and the rest are not even searched for.
        break missingId;
      }

      id = R.id.frame_template_center;
      FrameLayout frameTemplateCenter = rootView.findViewById(id);
      if (frameTemplateCenter == null) {
        break missingId;
      }

      id = R.id.lay_template_bottom;
      FrameLayout layTemplateBottom = rootView.findViewById(id);
      if (layTemplateBottom == null) {
        break missingId;
      }

      id = R.id.lay_template_copy;
      LinearLayout layTemplateCopy = rootView.findViewById(id);
      if (layTemplateCopy == null) {
        break missingId;
      }

      id = R.id.lay_template_duiqi;
      LinearLayout layTemplateDuiqi = rootView.findViewById(id);
      if (layTemplateDuiqi == null) {
        break missingId;
      }

      id = R.id.lay_template_head;
      FrameLayout layTemplateHead = rootView.findViewById(id);
      if (layTemplateHead == null) {
        break missingId;
      }

      id = R.id.lay_template_insert;
      LinearLayout layTemplateInsert = rootView.findViewById(id);
      if (layTemplateInsert == null) {
        break missingId;
      }

      id = R.id.nextStep;
      ImageButton nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.paintHorizontalScrollView;
      HorizontalScrollView paintHorizontalScrollView = rootView.findViewById(id);
      if (paintHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.paintScrollView;
      ScrollView paintScrollView = rootView.findViewById(id);
      if (paintScrollView == null) {
        break missingId;
      }

      id = R.id.paintpad;
      VTemplatePaint paintpad = rootView.findViewById(id);
      if (paintpad == null) {
        break missingId;
      }

      id = R.id.preStep;
      ImageButton preStep = rootView.findViewById(id);
      if (preStep == null) {
        break missingId;
      }

      id = R.id.textViewProperty;
      TextView textViewProperty = rootView.findViewById(id);
      if (textViewProperty == null) {
        break missingId;
      }

      id = R.id.zoomEnlage;
      ImageButton zoomEnlage = rootView.findViewById(id);
      if (zoomEnlage == null) {
        break missingId;
      }

      id = R.id.zoomRedule;
      ImageButton zoomRedule = rootView.findViewById(id);
      if (zoomRedule == null) {
        break missingId;
      }

      id = R.id.zoomsize;
      TextView zoomsize = rootView.findViewById(id);
      if (zoomsize == null) {
        break missingId;
      }

      // Reached only when all twenty-three views were found. Casting the root to LinearLayout
      // throws ClassCastException if label_main's root is another class.
      return new LabelMainBinding((LinearLayout) rootView, btAlign, btBack, btCopy, btInsert,
          btPrint, btProperty, btSave, csrollview, frameTemplateCenter, layTemplateBottom,
          layTemplateCopy, layTemplateDuiqi, layTemplateHead, layTemplateInsert, nextStep,
          paintHorizontalScrollView, paintScrollView, paintpad, preStep, textViewProperty,
          zoomEnlage, zoomRedule, zoomsize);
    }
    // Converts the failing id to its package:type/entry name, so a missing zoomsize is reported
    // with a name ending in id/zoomsize.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries only the first missing name. The exception yields no binding, so callers
    // never see a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
