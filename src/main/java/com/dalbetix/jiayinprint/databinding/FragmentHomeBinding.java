/*
 * Binds the fragment_home layout, exposing twenty-seven of its views as typed public fields
 * alongside the ConstraintLayout root. The inflate overloads create the tree from that layout and
 * hand it to bind. bind walks the ids one by one and stops at the first one absent from the tree;
 * otherwise it passes every found view to the private constructor. A returned binding therefore
 * never holds a null field. A layout that lacks any listed id cannot produce a binding at all,
 * only a NullPointerException carrying that id's resource name.
 */
package com.dalbetix.jiayinprint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalbetix.jiayinprint.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of three Button fields; bind looks these up before any other id, so if one is absent no
   * later view is searched.
   */
  @NonNull
  public final Button btgoodscan;

  @NonNull
  public final Button btpayscan;

  @NonNull
  public final Button btsomkescan;

  @NonNull
  public final FrameLayout frameLayout2;

  /**
   * First of four numbered image views; labelImage1 to labelImage4 line up by number with
   * labelName1 to labelName4, and bind checks all four images before any of the names.
   */
  @NonNull
  public final ImageView labelImage1;

  @NonNull
  public final ImageView labelImage2;

  @NonNull
  public final ImageView labelImage3;

  @NonNull
  public final ImageView labelImage4;

  @NonNull
  public final TextView labelName1;

  @NonNull
  public final TextView labelName2;

  @NonNull
  public final TextView labelName3;

  @NonNull
  public final TextView labelName4;

  @NonNull
  public final LinearLayout layHomeBottom;

  @NonNull
  public final LinearLayout linearLayoutBar;

  /**
   * linearLayoutTemplateItem1 to linearLayoutTemplateItem4 are four same-typed fields filled in
   * numeric order, so their position in the constructor call is the only thing tying each field to
   * its id.
   */
  @NonNull
  public final LinearLayout linearLayoutTemplateItem1;

  @NonNull
  public final LinearLayout linearLayoutTemplateItem2;

  @NonNull
  public final LinearLayout linearLayoutTemplateItem3;

  @NonNull
  public final LinearLayout linearLayoutTemplateItem4;

  /**
   * Declared as LinearLayout, so the element with id listView_home in the layout must be a
   * LinearLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout listViewHome;

  @NonNull
  public final LinearLayout listViewHome1;

  @NonNull
  public final LinearLayout plPrint;

  @NonNull
  public final LinearLayout pointgroup;

  @NonNull
  public final RelativeLayout relativelayoutSearchlBar;

  @NonNull
  public final TextView tvgood;

  @NonNull
  public final TextView tvpay;

  @NonNull
  public final TextView tvsmoke;

  /**
   * The only ViewPager field and the last id bind checks; a layout missing only this view still
   * runs every earlier lookup before failing.
   */
  @NonNull
  public final ViewPager viewpager;

  /**
   * Private and called only from bind with twenty-eight arguments; many share a type (ten
   * LinearLayouts, seven TextViews, four ImageViews, three Buttons), so a reordered argument would
   * compile and quietly attach a field to the wrong view.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btgoodscan,
      @NonNull Button btpayscan, @NonNull Button btsomkescan, @NonNull FrameLayout frameLayout2,
      @NonNull ImageView labelImage1, @NonNull ImageView labelImage2,
      @NonNull ImageView labelImage3, @NonNull ImageView labelImage4,
      @NonNull TextView labelName1, @NonNull TextView labelName2, @NonNull TextView labelName3,
      @NonNull TextView labelName4, @NonNull LinearLayout layHomeBottom,
      @NonNull LinearLayout linearLayoutBar, @NonNull LinearLayout linearLayoutTemplateItem1,
      @NonNull LinearLayout linearLayoutTemplateItem2,
      @NonNull LinearLayout linearLayoutTemplateItem3,
      @NonNull LinearLayout linearLayoutTemplateItem4, @NonNull LinearLayout listViewHome,
      @NonNull LinearLayout listViewHome1, @NonNull LinearLayout plPrint,
      @NonNull LinearLayout pointgroup, @NonNull RelativeLayout relativelayoutSearchlBar,
      @NonNull TextView tvgood, @NonNull TextView tvpay, @NonNull TextView tvsmoke,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btgoodscan = btgoodscan;
    this.btpayscan = btpayscan;
    this.btsomkescan = btsomkescan;
    this.frameLayout2 = frameLayout2;
    this.labelImage1 = labelImage1;
    this.labelImage2 = labelImage2;
    this.labelImage3 = labelImage3;
    this.labelImage4 = labelImage4;
    this.labelName1 = labelName1;
    this.labelName2 = labelName2;
    this.labelName3 = labelName3;
    this.labelName4 = labelName4;
    this.layHomeBottom = layHomeBottom;
    this.linearLayoutBar = linearLayoutBar;
    this.linearLayoutTemplateItem1 = linearLayoutTemplateItem1;
    this.linearLayoutTemplateItem2 = linearLayoutTemplateItem2;
    this.linearLayoutTemplateItem3 = linearLayoutTemplateItem3;
    this.linearLayoutTemplateItem4 = linearLayoutTemplateItem4;
    this.listViewHome = listViewHome;
    this.listViewHome1 = listViewHome1;
    this.plPrint = plPrint;
    this.pointgroup = pointgroup;
    this.relativelayoutSearchlBar = relativelayoutSearchlBar;
    this.tvgood = tvgood;
    this.tvpay = tvpay;
    this.tvsmoke = tvsmoke;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching; the root comes back detached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but never lets it attach, so the root gets layout parameters
   * from parent while bind runs on a detached tree; the root is added afterwards only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the code after the labeled block knows which id failed.
    int id;
    // Each break leaves this block early and skips the constructor; control cannot fall off the
    // end because the block ends in a return.
    missingId: {
      id = R.id.btgoodscan;
      Button btgoodscan = rootView.findViewById(id);
      if (btgoodscan == null) {
        break missingId;
      }

      id = R.id.btpayscan;
      Button btpayscan = rootView.findViewById(id);
      if (btpayscan == null) {
        break missingId;
      }

      id = R.id.btsomkescan;
      Button btsomkescan = rootView.findViewById(id);
      if (btsomkescan == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = rootView.findViewById(id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.label_image1;
      ImageView labelImage1 = rootView.findViewById(id);
      if (labelImage1 == null) {
        break missingId;
      }

      id = R.id.label_image2;
      ImageView labelImage2 = rootView.findViewById(id);
      if (labelImage2 == null) {
        break missingId;
      }

      id = R.id.label_image3;
      ImageView labelImage3 = rootView.findViewById(id);
      if (labelImage3 == null) {
        break missingId;
      }

      id = R.id.label_image4;
      ImageView labelImage4 = rootView.findViewById(id);
      if (labelImage4 == null) {
        break missingId;
      }

      id = R.id.label_name1;
      TextView labelName1 = rootView.findViewById(id);
      if (labelName1 == null) {
        break missingId;
      }

      id = R.id.label_name2;
      TextView labelName2 = rootView.findViewById(id);
      if (labelName2 == null) {
        break missingId;
      }

      id = R.id.label_name3;
      TextView labelName3 = rootView.findViewById(id);
      if (labelName3 == null) {
        break missingId;
      }

      id = R.id.label_name4;
      TextView labelName4 = rootView.findViewById(id);
      if (labelName4 == null) {
        break missingId;
      }

      id = R.id.lay_home_bottom;
      LinearLayout layHomeBottom = rootView.findViewById(id);
      if (layHomeBottom == null) {
        break missingId;
      }

      id = R.id.linearLayout_bar;
      LinearLayout linearLayoutBar = rootView.findViewById(id);
      if (linearLayoutBar == null) {
        break missingId;
      }

      id = R.id.linearLayout_template_item1;
      LinearLayout linearLayoutTemplateItem1 = rootView.findViewById(id);
      if (linearLayoutTemplateItem1 == null) {
        break missingId;
      }

      id = R.id.linearLayout_template_item2;
      LinearLayout linearLayoutTemplateItem2 = rootView.findViewById(id);
      if (linearLayoutTemplateItem2 == null) {
        break missingId;
      }

      id = R.id.linearLayout_template_item3;
      LinearLayout linearLayoutTemplateItem3 = rootView.findViewById(id);
      if (linearLayoutTemplateItem3 == null) {
        break missingId;
      }

      id = R.id.linearLayout_template_item4;
      LinearLayout linearLayoutTemplateItem4 = rootView.findViewById(id);
      if (linearLayoutTemplateItem4 == null) {
        break missingId;
      }

      id = R.id.listView_home;
      LinearLayout listViewHome = rootView.findViewById(id);
      if (listViewHome == null) {
        break missingId;
      }

      id = R.id.listView_home1;
      LinearLayout listViewHome1 = rootView.findViewById(id);
      if (listViewHome1 == null) {
        break missingId;
      }

      id = R.id.pl_print;
      LinearLayout plPrint = rootView.findViewById(id);
      if (plPrint == null) {
        break missingId;
      }

      id = R.id.pointgroup;
      LinearLayout pointgroup = rootView.findViewById(id);
      if (pointgroup == null) {
        break missingId;
      }

      id = R.id.relativelayout_searchl_bar;
      RelativeLayout relativelayoutSearchlBar = rootView.findViewById(id);
      if (relativelayoutSearchlBar == null) {
        break missingId;
      }

      id = R.id.tvgood;
      TextView tvgood = rootView.findViewById(id);
      if (tvgood == null) {
        break missingId;
      }

      id = R.id.tvpay;
      TextView tvpay = rootView.findViewById(id);
      if (tvpay == null) {
        break missingId;
      }

      id = R.id.tvsmoke;
      TextView tvsmoke = rootView.findViewById(id);
      if (tvsmoke == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Arguments follow field order, the same order as the lookups above; the cast requires the
      // bound view itself to be a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btgoodscan, btpayscan,
          btsomkescan, frameLayout2, labelImage1, labelImage2, labelImage3, labelImage4, labelName1,
          labelName2, labelName3, labelName4, layHomeBottom, linearLayoutBar,
          linearLayoutTemplateItem1, linearLayoutTemplateItem2, linearLayoutTemplateItem3,
          linearLayoutTemplateItem4, listViewHome, listViewHome1, plPrint, pointgroup,
          relativelayoutSearchlBar, tvgood, tvpay, tvsmoke, viewpager);
    }
    // Example: if every view through lay_home_bottom exists but linearLayout_bar does not, id
    // equals R.id.linearLayout_bar here and getResourceName turns it into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
