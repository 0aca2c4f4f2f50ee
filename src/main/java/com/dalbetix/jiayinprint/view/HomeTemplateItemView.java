/*
 * Shows one template choice as an image above a name label, inflating template_item into itself in
 * both constructors. The name and image setters write straight into the inflated child views, and
 * each picks a scale type for the image. A click on the inner LinearLayout is passed on to the one
 * HomeTemplateItemViewClickedBase callback set by the host. isSelected is only stored here;
 * changing it redraws nothing.
 */
package com.dalbetix.jiayinprint.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.databinding.TemplateItemBinding;

//自定义模板选择界面中的每个模板的样式，由图片和文字组成
public class HomeTemplateItemView extends RelativeLayout {

    /**其中一个模板的view**/
    TemplateItemBinding templateItemBinding;

    private LinearLayout linearLayoutTemplateItem;  //模板的自定义控件

    /**模板名字**/
    private String nameStr;

    /**模板图片**/
    private Drawable imageScrStr;

    /**模板介绍**/
    private String descStr;

    private HomeTemplateItemViewClickedBase homeTemplateItemViewClicked;

    /**模板是否被选择**/
    private boolean isSelected;

    private ImageView imageView;

    private TextView nameTextView;  //模板的名字
    public String getNameStr() {
        // Both constructors inflate template_item, so imageView and nameTextView are set.
        return nameStr;
    }

    /**
     * nameStr must not be null, because equals is called on it. The "新建" entry keeps its icon at
     * its own aspect with CENTER_INSIDE; every other entry is stretched to fill the image view.
     */
    public void setNameStr(String nameStr) {
        this.nameStr = nameStr;
        nameTextView.setText(nameStr);

        if(nameStr.equals("新建"))
        {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }else
        {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);//图片拉伸填满控件
        }
    }

    public Drawable getImageScrStr() {
        return imageScrStr;
    }

    /**
     * This always resets the scale type to CENTER_INSIDE, so a FIT_XY chosen by setNameStr is
     * lost. For a stretched image, call setNameStr after this setter.
     */
    public void setImageScrStr(Drawable imageScrStr) {
        this.imageScrStr = imageScrStr;
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageDrawable(imageScrStr);
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    /**
     * The Boolean is unboxed into a primitive, so passing null throws a NullPointerException.
     */
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public HomeTemplateItemView(Context context) {
        this(context, null);
    }

    /**
     *homeTemplateItemView的初始化
     * @param context
     * @param attributSet
     */
    public HomeTemplateItemView(Context context,AttributeSet attributSet) {
        super(context, attributSet);

        //第一个参数是要被添加的layout;
        //第二个参数是要被添加到哪个父容器里，这里是this（我们自定义的homeTemplateItemView）
        View.inflate(context,R.layout.template_item,this);
        imageView = findViewById(R.id.label_image);
        nameTextView = findViewById(R.id.label_name);
        //进行模板的选择
        linearLayoutTemplateItem= findViewById(R.id.linearLayout_template_item);

        // The listener is attached to the inner LinearLayout, not to this RelativeLayout, so only
        // touches inside that child count as a choice.
        linearLayoutTemplateItem.setOnClickListener(new LinearLayoutTemplateItemOnClick());
    }


    private class LinearLayoutTemplateItemOnClick implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            // setHomeTemplateItemViewClicked must have been called before the first click, or this
            // call has no target.
            homeTemplateItemViewClicked.homeTemplateItemViewClicked();
        }
    }

    public void setHomeTemplateItemViewClicked(HomeTemplateItemViewClickedBase homeTemplateItemViewClicked) {
        this.homeTemplateItemViewClicked = homeTemplateItemViewClicked;
    }

    public interface HomeTemplateItemViewClickedBase
    {
        void homeTemplateItemViewClicked();
    }
}
