/*
 * Shows a label template for editing and also renders it into a separate print bitmap. onDraw
 * paints the background bitmap stretched to the view, then every control, then either the selected
 * control's handles or the alignment rectangle, chosen by operateEnum. The print bitmap is the
 * template's length and height times PAPER_RESOLUTION. refreshCanvas and refreshCanvasByNext clear
 * it and draw each control's print form into it, switching the controls to their Orign geometry
 * and back to their rate geometry around that drawing. Control list, selection, touch and
 * alignment logic live in CPaintOperate. Each edit that takes effect appends a snapshot to the
 * MyLinkList given through setTemplateMyLinkList. setTemplatePropertyItem must run before drawing,
 * touching or refreshing, because it sets mtemplatePropertyItem and creates mCanvas.
 */
package com.dalbetix.jiayinprint.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalbetix.jiayinprint.CTemplateControl.BarCodeControl;
import com.dalbetix.jiayinprint.CTemplateControl.BaseControl;
import com.dalbetix.jiayinprint.CTemplateControl.TextControl;
import com.dalbetix.jiayinprint.DataItem.GoodToControllClass;
import com.dalbetix.jiayinprint.DataItem.TemplatePropertyItem;
import com.dalbetix.jiayinprint.UtilTools.CPaintOperate;
import com.dalbetix.jiayinprint.UtilTools.CZoomRate;
import com.dalbetix.jiayinprint.UtilTools.CpaintAlignOperate;
import com.dalbetix.jiayinprint.UtilTools.FileHandle.FileHandle;
import com.dalbetix.jiayinprint.UtilTools.GoodInfoToControlHandle;
import com.dalbetix.jiayinprint.UtilTools.LinkedList.MyLinkList;
import com.dalbetix.jiayinprint.UtilTools.LinkedList.MyNode;
import com.dalbetix.jiayinprint.UtilTools.UnitConverter;
import com.dalbetix.jiayinprint.activity.PaintTemplateActivity;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;

import java.util.ArrayList;

//模板编辑界面的画布绘制， //用于显示对模板的编辑
public class VTemplatePaint extends View {

    /**标签尺寸(毫米)换算为打印画布像素的倍数**/
    private static final int PAPER_RESOLUTION = 8;
    /**
     * Passed into the move and up touch handlers so CPaintOperate can report back to the hosting
     * activity.
     */
    private PaintTemplateActivity.TemplatePaintOperate templatePaintOperate; //PaintTemplateActivity里实现的接口

    public enum OperateEnum
    {
        /**移动对齐**/
        Algin,
        //不对齐
        UnAlgin
    }
    /**
     * Public and read on every draw and every touch, so changing it switches both what is painted
     * and which touch handlers run.
     */
    public OperateEnum operateEnum = OperateEnum.UnAlgin;  //默认不需要移动对齐


    /**标签画布对象**/
    private Canvas mCanvas;  //画笔画布
    /**
     * mCanvas draws into this bitmap; getmBitmap hands the result out for printing.
     */
    private Bitmap mBitmap;  //画布

    /**标签的属性，包括其长宽高**/
    private TemplatePropertyItem mtemplatePropertyItem;

    /**
     * Holds the control list, the current selection and the alignment state that every method here
     * delegates to.
     */
    private CPaintOperate cPaintOperate = new CPaintOperate();

    /**模板背景图片，先画模板图片，再把其他控件画上去**/
    private Bitmap templateBitmap;

    /**
     * Receives one snapshot node per effective edit. It is null until setTemplateMyLinkList is
     * called, so that call must come before any edit.
     */
    private MyLinkList myLinkList;

    public VTemplatePaint(Context context) {
        super(context);
    }

    public VTemplatePaint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VTemplatePaint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 画布上画出模板图片，在模板图片上画出模板上的控件
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // Any exception, including mtemplatePropertyItem not yet being set, is caught below,
            // and the rest of the frame is skipped.
            if(mtemplatePropertyItem.getBitmapByte() != null)
            {
                // The whole background is mapped onto the whole view, so it is stretched without
                // keeping its aspect. For example, 400×200 drawn into an 800×300 view is scaled 2×
                // wide and 1.5× high.
                Rect src = new Rect(0,0,templateBitmap.getWidth(),templateBitmap.getHeight());

                Rect dst = new Rect(0,0,this.getWidth(),this.getHeight());
                canvas.drawBitmap(templateBitmap,src,dst,null);  //画布上画出模板图片
            }

            //画布上画出模板上的控件
            for (BaseControl control: cPaintOperate.getBaseControlList())
            {
                // List order is paint order, so later controls are drawn over earlier ones.
                control.draw(canvas);
            }

            //对控件进行布局对的处理
            if(operateEnum == OperateEnum.UnAlgin)
            {
                // In free mode only the selected control shows its handles; in align mode the
                // alignment rectangle is drawn instead.
                if(cPaintOperate.getCurrentSelect() != null)
                {
                    cPaintOperate.getCurrentSelect().showOperatePoint(canvas);
                }
            }else
            {
                cPaintOperate.DrawAlignRect(canvas);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 清空打印画布，按原始尺寸把控件的打印图样画上去
     * @param isSave
     */
    public void refreshCanvas(boolean isSave)
    {
        Paint paint = new Paint();
        // CLEAR turns every pixel of the print bitmap transparent, so nothing from the previous
        // render remains.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mCanvas.drawPaint(paint);

        // Controls are drawn for print between these two resets; the second reset must run so
        // on-screen drawing and touch handling get their screen geometry back.
        cPaintOperate.BaseControlResetByOrign();
        for (BaseControl control: cPaintOperate.getBaseControlList())
        {
            control.drawPrint(mCanvas);
        }
        cPaintOperate.BaseControlResetByRate();
    }

    /**
     *文字控件递进后进行模板的更新
     */
    public void refreshCanvasByNext()
    {
        // Each TextControl and BarCodeControl advances its increment first, and then the print
        // bitmap is rebuilt exactly as in refreshCanvas. The on-screen view is not invalidated
        // here.
        ArrayList<BaseControl> baseControls = cPaintOperate.getBaseControlList();
        for (int i = 0; i <baseControls.size(); i++) {
            BaseControl control = baseControls.get(i);
            if(control instanceof TextControl)
            {
               ((TextControl) control).refashTextContentByTextIncrease(); //文字控件处理递进
            }
            if(control instanceof BarCodeControl)
            {
                ((BarCodeControl) control).refashTextContentByTextIncrease(); //条码控件处理递进
            }
        }
        //清空画布
        Paint paint = new Paint();  //画笔
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));  // PorterDuff.Mode.CLEAR'是一个完全透明处理模式。
        //如果屏幕上某个模式是'CLEAR'，则原图中的每个像素在去掉原图的背景后将被设置为完全透明。
        mCanvas.drawPaint(paint);

        cPaintOperate.BaseControlResetByOrign();
        for (BaseControl control: baseControls)
        {
            control.drawPrint(mCanvas);   //画出模板
        }
        cPaintOperate.BaseControlResetByRate();
    }

    /**
     * 判断文字控件是否需要递进
     * @return
     */
    public boolean isTextContentChangeByTextIncrease()
    {
        //遍历模板需要打印的文字控件是否需要文字递进
        ArrayList<BaseControl> baseControls = cPaintOperate.getBaseControlList();
        // Returns true at the first text or barcode control that would change on increment; an
        // empty list gives false.
        for (int i = 0; i <baseControls.size(); i++) {
            BaseControl control = baseControls.get(i);
            if(control instanceof TextControl)
            {
               if( ((TextControl) control).isTextContentChangeByTextIncrease())
               {
                   return true;
               }
            }
            if(control instanceof BarCodeControl)
            {
                if( ((BarCodeControl) control).isTextContentChangeByTextIncrease())
                {
                    return true;
                }
            }
        }
      return false;
    }

    public Bitmap getmBitmap() {  //画好文字控件后，画布上的图片
        return mBitmap;
    }


    /**
     * 加载模板背景图片并创建打印画布
     * @param PaperWidth
     * @param PaperHeight
     * @param blankdata  模板背景图片
     */
    private void initprintAndSaveState(int PaperWidth, int PaperHeight, byte[] blankdata)
    {
        try
        {

            // With null bytes the earlier templateBitmap is kept. The copy gives a mutable
            // ARGB_8888 bitmap.
            if (blankdata != null)
            {
                //加载模板背景图片
                templateBitmap = BitmapFactory.decodeByteArray(blankdata,0,blankdata.length);
                templateBitmap = templateBitmap.copy(Bitmap.Config.ARGB_8888,true);
            }

            //创建画布
            int []pixel = new int[PaperWidth*PaperHeight];
            for (int i=0;i<pixel.length;i++)
            {
                pixel[i]=0;
            }

            mBitmap = Bitmap.createBitmap(pixel,PaperWidth, PaperHeight, Bitmap.Config.ARGB_8888);  //创建画布
            // Bitmap.createBitmap from an int array returns an immutable bitmap, and Canvas needs
            // a mutable one, so a copy is made.
            mBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888,true);

            mCanvas = new Canvas(mBitmap);

        }
        catch (Exception e)
        {
            // A failure, for example a zero size, is swallowed here and mBitmap and mCanvas keep
            // their previous values.
            e.getStackTrace();
        }
    }

    /**
     * 对画笔复位
     */
    private void ResetOperate()
    {
        // Clears CPaintOperate's selection state and alignment list, then schedules a redraw.
        cPaintOperate.ResetState();
        cPaintOperate.clearAlginBaseControlList();
        invalidate();
    }

    /**
     * 画布的重绘
     */
    public void refreshView()
    {
        // On-screen size comes from the template's millimetres through UnitConverter.mm2px, which
        // is separate from the ×8 print size.
        int width = (int)UnitConverter.mm2px(getContext(),mtemplatePropertyItem.getLenght());
        int height = (int)UnitConverter.mm2px(this.getContext(),mtemplatePropertyItem.getHeight());

        // getWidth reports the last layout, so before the first layout it is 0 and the parameters
        // are always set. The view needs layout parameters, that is, it must already be attached
        // to a parent.
        if (this.getWidth() != width || this.getHeight() != height)
        {
            ViewGroup.LayoutParams params = this.getLayoutParams();
            params.width = width;
            params.height = height;
            this.setLayoutParams(params);
            cPaintOperate.BaseControlResetByRate();
        }

        invalidate();
    }

    /**
     *自定义当前view的大小适应父容器
     * @param viewParentWidth
     * @param viewParentHeight
     */
    public void selfAdaptionView(float viewParentWidth, float viewParentHeight)
    {

        // The zoom is cleared before CZoomRate is recomputed from the template's pixel size and
        // the parent's size; refreshView then resizes the view and calls BaseControlResetByRate.
        CZoomRate.clearZoom();

        float templateWidth = UnitConverter.mm2px(getContext(),mtemplatePropertyItem.getLenght());  //设计的标签实际宽度
        float templateHeight = UnitConverter.mm2px(getContext(),mtemplatePropertyItem.getHeight()); //设计的标签实际高度

        //对view进行缩放
        CZoomRate.AdapteViewZoomRate(templateWidth,templateHeight,viewParentWidth,viewParentHeight);

        refreshView();
    }

    /**
     * 获取当前模板编辑对象的状态
     * @return
     */
    public CPaintOperate.PaintState getPaintState()
    {
        return cPaintOperate.getPaintState();
    }


    public void pasteInvalidate(ArrayList<BaseControl> baseControls) //新添加的控件的实现
    {
        // The pasted controls go to CPaintOperate. No snapshot is recorded here, unlike
        // AddControl.
        cPaintOperate.PasteInvalidate(baseControls);
        invalidate();
    }

    /**
     * 删除内容为默认提示或为空的文字控件
     */
    public void fiterControls()
    {
        // Text controls that are empty or still show the placeholder are collected first and
        // removed afterwards, so the list is not changed while the indexed loop walks it.
        // getMContent must not return null.
        ArrayList<BaseControl> baseControls = cPaintOperate.getBaseControlList();
        ArrayList<BaseControl> emptyBaseControls = new ArrayList<>();
        for (int i = 0; i <baseControls.size(); i++)
        {
            BaseControl control = baseControls.get(i);
            if(control instanceof TextControl)
            {
                if((((TextControl) control).getMContent().equals("请输入数据")) ||  (((TextControl) control).getMContent().equals("")))
                {
                    emptyBaseControls.add(control);
                }
            }

        }
        for (int j = 0; j <emptyBaseControls.size() ; j++) {
            baseControls.remove(emptyBaseControls.get(j));
        }
    }


    /**
     * 添加控件并设为当前选中
     * @param baseControl
     */
    public void AddControl(BaseControl baseControl)
    {
        // The new control becomes the selection before the snapshot is taken, so the recorded
        // state already contains it.
        cPaintOperate.AddBaseControlToList(baseControl);
        cPaintOperate.setCurrentSelect(baseControl);
        AddNewNode();
      invalidate();
    }

    /**
     *获取模板控件列表
     * @return
     */
    public ArrayList<BaseControl> GetBaseControls()
    {
        return cPaintOperate.getBaseControlList();
    }

    public void AddNewNode()
    {
        // Each call appends exactly one node built from getCopyBaseControlList.
        ArrayList<BaseControl> baseControls = cPaintOperate.getCopyBaseControlList();
        MyNode myNode = new MyNode(baseControls);
        myLinkList.addNewNode(myNode);
    }

    /**
     * 触屏事件
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning true keeps the view receiving MOVE and UP after DOWN. In align mode only DOWN
        // is handled.
        super.onTouchEvent(event);
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                {
                    if(operateEnum == OperateEnum.UnAlgin)
                    {
                        cPaintOperate.OnTouchEventDown(event);
                    }else
                    {
                        cPaintOperate.OnTouchEventAlignDown(event,this);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                {
                    if(operateEnum == OperateEnum.UnAlgin)
                    {
                        cPaintOperate.OnTouchEventMove(event,this,templatePaintOperate);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                {
                    if(operateEnum == OperateEnum.UnAlgin)
                    {
                       // A node is recorded only when OnTouchEventUp returns true, so a touch that
                       // changes nothing adds no history entry.
                       if( cPaintOperate.OnTouchEventUp(event,this,templatePaintOperate))
                       {
                           AddNewNode();  //操作生效时记录一个新节点
                       }
                    }
                }
                break;
            default:
                break;
        }
        return  true;
    }


    public void setTemplatePaintOperate(PaintTemplateActivity.TemplatePaintOperate templatePaintOperate)
    {
        this.templatePaintOperate = templatePaintOperate;
    }

    public void setTemplateMyLinkList(MyLinkList templateMyLinkList)
    {
        this.myLinkList = templateMyLinkList;
    }


    /**
     * 设置标签文件相关信息
     * @param templatePropertyItem
     * @param goodToControllClass
     * @param context
     */
    public void setTemplatePropertyItem(TemplatePropertyItem templatePropertyItem, GoodToControllClass goodToControllClass, Activity context)
    {

        // When the template path is empty, no controls are loaded and the list stays as it was.
        // For a saved template, goods data is applied to the loaded controls before they enter the
        // list. The print canvas is then sized length × 8 by height × 8, with the int cast
        // dropping any fraction: 50 × 30 mm gives 400 × 240, and 50.5 mm gives 404.
        this.mtemplatePropertyItem = templatePropertyItem;

        //点击已保存模板的处理
        if(!(templatePropertyItem.getTemplatePath().equals(""))) //模板路径是否为空
        {
            ArrayList<BaseControl> baseControls = new ArrayList<BaseControl>();
            FileHandle.getTemplateBaseControlsByPath(this.mtemplatePropertyItem.getTemplatePath(),baseControls,context);
            if (goodToControllClass != null)
            {
                new GoodInfoToControlHandle().resetControllerByGood(baseControls,goodToControllClass);
            }
            cPaintOperate.PasteInvalidate(baseControls);
        }

        initprintAndSaveState((int) (this.mtemplatePropertyItem.getLenght() * PAPER_RESOLUTION),
                (int) (this.mtemplatePropertyItem.getHeight() * PAPER_RESOLUTION), this.mtemplatePropertyItem.getBitmapByte());



    }

    /**
     * 更改模板的属性，主要是改变背景
     * @param templatePropertyItem
     */
    public void setTemplatePropertyItem(TemplatePropertyItem templatePropertyItem)
    {

        // Only the background and the print canvas are rebuilt and controls are untouched; the new
        // print bitmap is blank until refreshCanvas runs.
        this.mtemplatePropertyItem = templatePropertyItem;

        //只重新加载模板背景和打印画布，不重绘控件
        initprintAndSaveState((int) (templatePropertyItem.getLenght()*PAPER_RESOLUTION), (int) (this.mtemplatePropertyItem.getHeight() * PAPER_RESOLUTION), this.mtemplatePropertyItem.getBitmapByte());


    }

    /**
     * 取消对齐
     */
    public void clearAlginBaseControlList()
    {
        cPaintOperate.clearAlginBaseControlList();
    }

    /**
     * 获取当前选中的模板控件的参数配置
     * @return
     */
    public BaseParaSetting getBaseParaSetting()
    {
        return cPaintOperate.getBaseParaSetting();
    }
    public void AlginOperate(CpaintAlignOperate.AlignState alignState)
    {
        // Alignment uses the view's current on-screen size, then the result is recorded and
        // redrawn.
        cPaintOperate.AlignOperate(alignState,this.getWidth(),this.getHeight());
        AddNewNode();
        invalidate();
    }

    /**
     * 获取当前选中的模板控件
     * @return
     */
    public BaseControl getCurrentSelectControl()
    {
        return cPaintOperate.getCurrentSelect();
    }


    /**
     * 获取当前选择的模板控件的属性值
     * @return
     */
    public BaseParaSetting getBaseParaSettingByProperty()
    {
        return cPaintOperate.getBaseParaSettingByProperty();
    }

    /**
     * 应用控件参数的修改
     * @param baseParaSetting
     */
    public void TemplateSettingChange(BaseParaSetting baseParaSetting)
    {
        // The new parameters go to the current selection through CPaintOperate, followed by one
        // snapshot and a redraw.
        cPaintOperate.paramSettingChange(baseParaSetting);
        AddNewNode();
        invalidate();
    }

    public void TempalteButtomLevelClick()
    {
        // Each of the four layer-order methods changes the paint order through CPaintOperate,
        // records one snapshot and redraws.
        cPaintOperate.buttomLevelClick();
        AddNewNode();
        invalidate();
    }

    public void TempalteNextLevelClick()
    {
        cPaintOperate.nextLevelClick();
        AddNewNode();
        invalidate();
    }

    public void TemplateTopLevelClick()
    {
        cPaintOperate.topLevelClick();
        AddNewNode();
        invalidate();
    }

    public void TemplatePreLevelClick()
    {
        cPaintOperate.preLevelClick();
        AddNewNode();
        invalidate();
    }
}
