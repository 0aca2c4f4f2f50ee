/*
 * Keeps the controls of a template canvas and turns touch events into selection, dragging,
 * resizing, deletion, alignment picks and layer changes. List order is layer order: index 0 is the
 * bottom layer and the last index is the top, so hit tests walk from the end. A normal gesture
 * runs OnTouchEventDown, which records the point and chooses paintState and currentSelect, then
 * OnTouchEventMove, which applies the change that state names, then OnTouchEventUp. In align mode
 * OnTouchEventAlignDown toggles controls into alginBaseControlList for AlignOperate. Parameter
 * panels come from the selected control, with layer buttons enabled by its position, and edits
 * come back through paramSettingChange.
 */
package com.dalbetix.jiayinprint.UtilTools;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.dalbetix.jiayinprint.CTemplateControl.BarCodeControl;
import com.dalbetix.jiayinprint.CTemplateControl.BaseControl;
import com.dalbetix.jiayinprint.CTemplateControl.PictureControl;
import com.dalbetix.jiayinprint.CTemplateControl.QRCodeControl;
import com.dalbetix.jiayinprint.CTemplateControl.RectControl;
import com.dalbetix.jiayinprint.CTemplateControl.StraightControl;
import com.dalbetix.jiayinprint.CTemplateControl.TextControl;
import com.dalbetix.jiayinprint.CTemplateControl.TimeControl;
import com.dalbetix.jiayinprint.activity.PaintTemplateActivity;
import com.dalbetix.jiayinprint.paremsetting.BarCodeParamSetting;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;
import com.dalbetix.jiayinprint.paremsetting.PictureParamSetting;
import com.dalbetix.jiayinprint.paremsetting.QRCodeParamSetting;
import com.dalbetix.jiayinprint.paremsetting.RectParamSetting;
import com.dalbetix.jiayinprint.paremsetting.StraightParamSetting;
import com.dalbetix.jiayinprint.paremsetting.TextParamSetting;
import com.dalbetix.jiayinprint.paremsetting.TimeParamSetting;
import com.dalbetix.jiayinprint.view.VTemplatePaint;

import java.util.ArrayList;
import java.util.Collections;

public class CPaintOperate {
    /**
     * Result of BaseControl.getPaintState for a touch point. OnTouchEventMove acts on MOVE,
     * ENLARGED and WIDTHENLAGE, OnTouchEventUp acts on DELETE, and NONE clears the selection in
     * getSelectPaintState.
     */
    public enum PaintState{
        SELECT,//选中状态
        MOVE,//移动状态
        DELETE,//删除状态
        ENLARGED,//长按放大的状态
        WIDTHENLAGE,//拖动图标拉宽状态
        NONE
    }

    /**
     * Live control list in layer order. PasteInvalidate, buttomLevelClick and topLevelClick
     * replace the list object, so a reference taken earlier from getBaseControlList stops tracking
     * changes after those calls.
     */
    private ArrayList<BaseControl> baseControlList = new ArrayList<>();
    /**
     * Controls picked for alignment; taps toggle membership, so each control appears at most once.
     */
    private ArrayList<BaseControl> alginBaseControlList = new ArrayList<>();

    //当前选中的控件
    private BaseControl currentSelect;
    //当前的状态
    private PaintState paintState;
    //按下去的位置
    private float startX;
    private float startY;
    //是否有移动
    private boolean isMove;

    /**
     * Get方法
     * @return 返回控件集合
     */
    public ArrayList<BaseControl> getBaseControlList() {
        // Returns the live list itself, not a copy.
        return this.baseControlList;
    }

    /**
     * 将控件添加到集合中
     * @param baseControl 用于实例化的对象
     */
    public void AddBaseControlToList(BaseControl baseControl){
        // Appending puts the new control on the top layer.
        this.baseControlList.add(baseControl);
    }

    /**
     * 重置状态
     */
    public void ResetState(){
        this.currentSelect = null;
        this.startX = 0;
        this.startY = 0;
        this.isMove = false;
        this.paintState = PaintState.NONE;
    }

    /**
     * 交换内容后的刷新函数
     * @param baseControls
     */
    public void PasteInvalidate(ArrayList<BaseControl> baseControls){
        // Selection is cleared first so currentSelect cannot refer to a control outside the
        // adopted list. The given list is used as is, not copied.
        ResetState();
        this.baseControlList = baseControls;
    }

    /**
     * 获取复制对象
     * @return 返回复制对象
     */
    public ArrayList<BaseControl> getCopyBaseControlList(){
        // Builds a new list of CopySame results in the same order, so later edits to the live list
        // do not reorder or resize the returned one.
        ArrayList<BaseControl> copyControls = new ArrayList<>();
        for(int i = 0;i < baseControlList.size();i++){
            copyControls.add(baseControlList.get(i).CopySame());
        }
        return copyControls;
    }

    public BaseControl getCurrentSelect(){
        return this.currentSelect;
    }

    public PaintState getPaintState(){
        return this.paintState;
    }

    public void setCurrentSelect(BaseControl currentSelect){
        this.currentSelect = currentSelect;
    }

    /**
     * 绘制对齐选中区域
     * @param canvas
     */
    public void DrawAlignRect(Canvas canvas){
        // Only controls in the align set get the highlight; an empty set draws nothing.
        for(int i = 0;i < alginBaseControlList.size();i++){
            alginBaseControlList.get(i).showAlignSelectRegion(canvas);
        }
    }

    /**
     * 重置用真实像素
     */
    public void BaseControlResetByRate(){
        for(int i = 0;i < baseControlList.size();i ++){
            baseControlList.get(i).resetControlSize();
        }
    }

    /**
     * 重置用原始像素
     */
    public void BaseControlResetByOrign(){
        for(int i = 0;i < baseControlList.size();i ++){
            baseControlList.get(i).resetControlPrint();
        }
    }

    /**
     * 清空对齐需要的集合
     */
    public void clearAlginBaseControlList(){
        this.alginBaseControlList.clear();
    }

    /**
     * 通过触屏的事件更新基础信息
     * @param event 触屏事件
     */
    public void OnTouchEventDown(MotionEvent event){
        // The start point is the reference for the move deltas. A control already selected is
        // asked first, passing false, so its own hit regions take priority over controls above it.
        // Only when it answers NONE does the top-down search run.
        this.startX = event.getX();
        this.startY = event.getY();
        this.isMove = false;
        if(currentSelect == null){
            getSelectPaintState();
        } else {
            this.paintState = currentSelect.getPaintState(startX, startY, false);
            if(this.paintState == PaintState.NONE){
                getSelectPaintState();
            }
        }
    }

    /**
     * Unlike OnTouchEventDown, this leaves currentSelect and isMove alone. It hit-tests from the
     * top, toggles the hit control in the align set and redraws. A tap on empty space finds null
     * and leaves the set unchanged.
     */
    public void OnTouchEventAlignDown(MotionEvent event, VTemplatePaint xPrintPaint){
        this.startX = event.getX();
        this.startY = event.getY();
        BaseControl baseControl = getAlignBaseControl(startX,startY);
        resetAlginBaseControlList(baseControl);
        xPrintPaint.invalidate();
    }

    /**
     * 重置用于对齐的集合
     * @param baseControl 新增对象
     */
    private void resetAlginBaseControlList(BaseControl baseControl){
        // Membership is checked by reference, so tapping the same control twice adds it and then
        // removes it.
        if(baseControl != null){
            boolean isExsit = false;
            for(int i = 0 ;i < alginBaseControlList.size(); i++){
                if(alginBaseControlList.get(i) == baseControl){
                    isExsit = true;
                    break;
                }
            }
            if(isExsit){
                alginBaseControlList.remove(baseControl);
            } else {
                this.alginBaseControlList.add(baseControl);
            }
        }
    }

    /**
     * 获取需要对齐的控件
     * @param downX 第一根手指x坐标
     * @param downY 第一根手指y坐标
     * @return 需要被对齐的控件
     */
    private BaseControl getAlignBaseControl(float downX,float downY){
        // This search also overwrites paintState as a side effect. The list is searched from the
        // top layer down, so where controls overlap the visible upper one is picked.
        for(int i = baseControlList.size() - 1;i >= 0;i--) {
            this.paintState = baseControlList.get(i).getPaintState(downX, downY,true);
            if(this.paintState == PaintState.SELECT) {
                return baseControlList.get(i);
            }
        }
        return null;
    }

    /**
     * 获取选中状态
     */
    private void getSelectPaintState() {
        // Controls are tested from the last index (top layer) down, so the visible overlapping
        // control is selected. If nothing reports SELECT, paintState keeps the last tested
        // control's result. Only a NONE result clears the selection.
        for (int i = baseControlList.size() - 1; i >= 0; i--) {
            this.paintState = baseControlList.get(i).getPaintState(startX, startY,true);
            if (paintState == PaintState.SELECT) {
                this.currentSelect = baseControlList.get(i);
                break;
            }
        }
        if (paintState == PaintState.NONE) {
            currentSelect = null;
        }
    }

    /**
     * 弹起的时候
     * @param event 触屏事件
     */
    public boolean OnTouchEventUp(MotionEvent event, final VTemplatePaint xPrintPaint,
                                  final PaintTemplateActivity.TemplatePaintOperate operate){
        // A one-element array lets the dialog listener assign to it. The listener runs after this
        // method has returned, so on the delete path the return value is false.
        final boolean[] result = new boolean[1];
        // True is returned only when a move event changed a control during this gesture.
        if(isMove){
            result[0] = true;
        } else {
            // Deletion is offered only on a tap without movement whose down event chose DELETE;
            // the list changes only if the user confirms.
            if(this.paintState == PaintState.DELETE){
                //如果当前是删除状态，弹出提示框是否删除
                new AlertDialog.Builder(xPrintPaint.getContext()).setTitle("是否删除控件！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                try{
                                    baseControlList.remove(currentSelect);
                                    currentSelect = null;
                                    result[0] = true;
                                    // This runs after the method returned, so the deletion is
                                    // recorded here rather than by the caller.
                                    xPrintPaint.AddNewNode();
                                    xPrintPaint.invalidate();
                                } catch(Exception ex){

                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .show();
            }
            // Redraw after every tap so a new or cleared selection shows at once.
            xPrintPaint.invalidate();
        }
        // controlUp runs on every release, moved or not, and before any delete confirmation.
        operate.controlUp();
        return result[0];
    }

    /**
     * 移动事件
     * @param event 触屏事件
     */
    public void OnTouchEventMove(MotionEvent event, VTemplatePaint xPrintPaint,
                                 PaintTemplateActivity.TemplatePaintOperate operate){
        try {
            // Deltas are taken from the previous event, then the start point advances, so each
            // event applies only its increment. Example: a down at (100,50) followed by moves to
            // (110,55) and then (115,60) calls paintMove(10,5) then paintMove(5,5), 15 and 10 in
            // total.
            float moveX = event.getX();
            float moveY = event.getY();
            if (this.paintState == PaintState.MOVE) {
                this.isMove = true;
                this.currentSelect.paintMove(moveX - startX, moveY - startY);
                this.startX = moveX;
                this.startY = moveY;
                xPrintPaint.invalidate();
            } else if(this.paintState == PaintState.ENLARGED){
                this.isMove = true;
                this.currentSelect.paintEnlage(moveX-startX, moveY-startY);
                this.startX = moveX;
                this.startY = moveY;
                xPrintPaint.invalidate();
            } else if(this.paintState == PaintState.WIDTHENLAGE){
                this.isMove = true;
                // Only the horizontal delta is passed, but startY still advances so both reference
                // coordinates stay current.
                this.currentSelect.paintEnlageWidht(moveX-startX);
                this.startX = moveX;
                this.startY = moveY;
                xPrintPaint.invalidate();
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 创建和参数相关的类
     * @return 返回参数相关的类
     */
    public BaseParaSetting getBaseParaSetting(){
        // Returns null when nothing is selected; otherwise returns a fresh setting object with its
        // layer buttons set for the current position.
        if(currentSelect != null){
            BaseParaSetting baseParaSetting = currentSelect.CreateParamSetting();
            //设置是否允许能够点击属性
            setParaLevel(baseParaSetting);
            return baseParaSetting;
        }
        return null;
    }

    /**
     * 获取按照属性排列的对象
     */
    public BaseParaSetting getBaseParaSettingByProperty(){
        if(currentSelect != null) {
            BaseParaSetting baseParaSetting = currentSelect.CreateParamSetting();
            //设置是否允许能够点击属性
            setParaLevel(baseParaSetting);
            return baseParaSetting;
        } else {
            // With no selection, the bottom control at index 0 becomes selected as a side effect;
            // an empty list returns null.
            if(baseControlList.size() > 0){
                currentSelect = baseControlList.get(0);
                BaseParaSetting baseParaSetting = currentSelect.CreateParamSetting();
                //设置是否允许能够点击属性
                setParaLevel(baseParaSetting);
                return baseParaSetting;
            }
        }
        return null;
    }



    /**
     * 参数修改变化
     * @param baseParaSetting 变化的参数实体
     */
    public void paramSettingChange(BaseParaSetting baseParaSetting){
        // Dispatches on the setting's class and casts currentSelect to the matching control, so
        // the setting must come from the current selection. A mismatch throws ClassCastException,
        // and an unmatched setting type is ignored.
        if(baseParaSetting instanceof TextParamSetting){
            TextParamSetting textParamSetting = (TextParamSetting)baseParaSetting;
            ((TextControl)this.currentSelect).paramSettingChange(textParamSetting);
        } else if(baseParaSetting instanceof QRCodeParamSetting){
            QRCodeParamSetting qrCodeParamSetting = (QRCodeParamSetting)baseParaSetting;
            ((QRCodeControl)this.currentSelect).paramSettingChange(qrCodeParamSetting);
        } else if(baseParaSetting instanceof BarCodeParamSetting){
            BarCodeParamSetting barCodeParamSetting = (BarCodeParamSetting)baseParaSetting;
            ((BarCodeControl)this.currentSelect).paramSettingChange(barCodeParamSetting);
        } else if(baseParaSetting instanceof PictureParamSetting){
            PictureParamSetting pictureParamSetting = (PictureParamSetting)baseParaSetting;
            ((PictureControl)this.currentSelect).paramSettingChange(pictureParamSetting);
        } else if(baseParaSetting instanceof RectParamSetting){
            RectParamSetting rectParamSetting = (RectParamSetting)baseParaSetting;
            ((RectControl)this.currentSelect).paramSettingChange(rectParamSetting);
        } else if(baseParaSetting instanceof StraightParamSetting){
            StraightParamSetting straightParamSetting = (StraightParamSetting)baseParaSetting;
            ((StraightControl)this.currentSelect).paramSettingChange(straightParamSetting);
        } else if(baseParaSetting instanceof TimeParamSetting){
            TimeParamSetting timeParamSetting = (TimeParamSetting)baseParaSetting;
            ((TimeControl)this.currentSelect).paramSettingChange(timeParamSetting);
        }
    }

    /**
     * Rebuilds the list with the selection first, then the rest in order: with [A,B,C] and C
     * selected the result is [C,A,B]. The list object is replaced.
     */
    public void buttomLevelClick(){
        ArrayList<BaseControl> baseControls = new ArrayList<>();
        baseControls.add(this.currentSelect);
        for(int i = 0;i < this.baseControlList.size();i++){
            BaseControl baseControl = this.baseControlList.get(i);
            if(baseControl != this.currentSelect){
                baseControls.add(baseControl);
            }
        }
        this.baseControlList = baseControls;
    }

    /**
     * Swaps the selection one layer down in place: [A,B,C] with B selected becomes [B,A,C]. A
     * selection not found counts as index 0. At index 0 the swap would use -1 and throw
     * IndexOutOfBoundsException; setParaLevel disables nextLevel at that position.
     */
    public void nextLevelClick(){
        int selectIndex = 0;
        for(int i = 0; i < this.baseControlList.size(); i++){
            if(this.baseControlList.get(i) == this.currentSelect){
                selectIndex = i;
            }
        }
        Collections.swap(this.baseControlList,selectIndex-1,selectIndex);
    }

    /**
     * Rebuilds the list with the selection moved last: [A,B,C] with A selected gives [B,C,A]. The
     * list object is replaced.
     */
    public void topLevelClick(){
        ArrayList<BaseControl> baseControls = new ArrayList<>();
        for(int i = 0;i < this.baseControlList.size();i++){
            BaseControl baseControl = this.baseControlList.get(i);
            if(baseControl != this.currentSelect){
                baseControls.add(baseControl);
            }
        }
        baseControls.add(this.currentSelect);
        this.baseControlList = baseControls;
    }

    /**
     * Swaps the selection one layer up in place: [A,B,C] with B selected gives [A,C,B]. At the
     * last index the swap would use size as an index and throw IndexOutOfBoundsException;
     * setParaLevel disables preLevel there.
     */
    public void preLevelClick(){
        int selectIndex = 0;
        for(int i = 0; i < this.baseControlList.size(); i++){
            if(this.baseControlList.get(i) == this.currentSelect){
                selectIndex = i;
            }
        }
        Collections.swap(this.baseControlList,selectIndex,selectIndex+1);
    }


    /**
     * 设置当前层级的内容
     * @param baseParaSetting 参数实体
     */
    private void setParaLevel(BaseParaSetting baseParaSetting){
        // Locates the selection by reference, as the level-click methods do, and a missing
        // selection counts as index 0. Example with three controls: index 0 enables only top and
        // pre, index 2 only bottom and next, and index 1 all four. These flags match where the
        // swap and rebuild methods can act.
        int selectIndex = 0;
        for(int i = 0; i < this.baseControlList.size(); i++){
            if(this.baseControlList.get(i) == this.currentSelect){
                selectIndex = i;
            }
        }
        //当前只有一个控件
        if(this.baseControlList.size() == 1) {
            baseParaSetting.bottomLevelIsEnable = false;
            baseParaSetting.topLevelIsEnable = false;
            baseParaSetting.nextLevelIsEnable = false;
            baseParaSetting.preLevelIsEnable = false;
        } else {
            //当前在最下层
            if(selectIndex == 0){
                baseParaSetting.bottomLevelIsEnable = false;
                baseParaSetting.topLevelIsEnable = true;
                baseParaSetting.nextLevelIsEnable = false;
                baseParaSetting.preLevelIsEnable = true;
            }
            //当前在最上层
            else if(selectIndex == (this.baseControlList.size()-1)){
                baseParaSetting.bottomLevelIsEnable = true;
                baseParaSetting.topLevelIsEnable = false;
                baseParaSetting.nextLevelIsEnable = true;
                baseParaSetting.preLevelIsEnable = false;
            } else {
                baseParaSetting.bottomLevelIsEnable = true;
                baseParaSetting.topLevelIsEnable = true;
                baseParaSetting.nextLevelIsEnable = true;
                baseParaSetting.preLevelIsEnable = true;
            }
        }
    }

    /**
     * A new CpaintAlignOperate is created per call and given the align set with the width and
     * height. The set is not cleared here; it stays until clearAlginBaseControlList runs.
     */
    public void AlignOperate(CpaintAlignOperate.AlignState alignState,int width,int height){
        CpaintAlignOperate cpaintAlignOperate = new CpaintAlignOperate();
        cpaintAlignOperate.AlginOperate(alignState,alginBaseControlList,width,height);
    }
}
