/*
 * Runs the label-template editor: a canvas view sits inside a vertical and a horizontal scroll
 * view, a center frame swaps between the insert, align and per-element property panels, and one
 * click listener serves both the bottom bar and the panels' own buttons. Adding an element creates
 * a control, hands it to the canvas, and opens the matching property panel built from the canvas's
 * current setting. Edits made in a panel reach the canvas through TemplateSettingChange, and when
 * a touch on the canvas ends, TemplatePaintOperate switches the center panel to match. Save writes
 * the controls to XML and updates the database row and the shared template items in ConstantClass.
 * Print connects over BLE, scanning first when no printer address is stored, asks for a copy
 * count, then sends the canvas bitmap from a worker thread, waiting for the printer's notify byte
 * between copies. Leaving hands the template item back to the caller as the result.
 */
package com.dalbetix.jiayinprint.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.huawei.hms.ml.scan.HmsScan;
import com.dalbetix.jiayinprint.CTemplateControl.BarCodeControl;
import com.dalbetix.jiayinprint.CTemplateControl.BaseControl;
import com.dalbetix.jiayinprint.CTemplateControl.PictureControl;
import com.dalbetix.jiayinprint.CTemplateControl.QRCodeControl;
import com.dalbetix.jiayinprint.CTemplateControl.RectControl;
import com.dalbetix.jiayinprint.CTemplateControl.StraightControl;
import com.dalbetix.jiayinprint.CTemplateControl.TextControl;
import com.dalbetix.jiayinprint.CTemplateControl.TimeControl;
import com.dalbetix.jiayinprint.DataItem.DeviceItem;
import com.dalbetix.jiayinprint.DataItem.GoodToControllClass;
import com.dalbetix.jiayinprint.DataItem.TemplatePropertyItem;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.CPaintOperate;
import com.dalbetix.jiayinprint.UtilTools.CZoomRate;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.CpaintAlignOperate;
import com.dalbetix.jiayinprint.UtilTools.FastBleHandle;
import com.dalbetix.jiayinprint.UtilTools.FileHandle.FileHandle;
import com.dalbetix.jiayinprint.UtilTools.FloatCalculateUnit;
import com.dalbetix.jiayinprint.UtilTools.Interface.ConnectCallback;
import com.dalbetix.jiayinprint.UtilTools.Interface.MyBleScanCallback;
import com.dalbetix.jiayinprint.UtilTools.Interface.NotifyCallback;
import com.dalbetix.jiayinprint.UtilTools.Interface.WriteCallback;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.Offset;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.PrintTemplate;
import com.dalbetix.jiayinprint.UtilTools.LinkedList.MyLinkList;
import com.dalbetix.jiayinprint.UtilTools.Print.PrintUnit;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.OffsetHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.TemplateDataHandle;
import com.dalbetix.jiayinprint.databinding.LabelMainBinding;
import com.dalbetix.jiayinprint.fragment.BarCodeSettingFragment;
import com.dalbetix.jiayinprint.fragment.BaseFragment;
import com.dalbetix.jiayinprint.fragment.PictureFragment;
import com.dalbetix.jiayinprint.fragment.QRcodeSettingFragment;
import com.dalbetix.jiayinprint.fragment.RectSettingFragment;
import com.dalbetix.jiayinprint.fragment.StraightSettingFragment;
import com.dalbetix.jiayinprint.fragment.TemplatePainInsertFragment;
import com.dalbetix.jiayinprint.fragment.TemplatePaintAlignFragment;
import com.dalbetix.jiayinprint.fragment.TextSettingFragment;
import com.dalbetix.jiayinprint.fragment.TimeSettingFragment;
import com.dalbetix.jiayinprint.paremsetting.BarCodeParamSetting;
import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;
import com.dalbetix.jiayinprint.paremsetting.PictureParamSetting;
import com.dalbetix.jiayinprint.paremsetting.QRCodeParamSetting;
import com.dalbetix.jiayinprint.paremsetting.RectParamSetting;
import com.dalbetix.jiayinprint.paremsetting.StraightParamSetting;
import com.dalbetix.jiayinprint.paremsetting.TextParamSetting;
import com.dalbetix.jiayinprint.paremsetting.TimeParamSetting;
import com.dalbetix.jiayinprint.view.VTemplatePaint;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class PaintTemplateActivity extends AppCompatActivity {

    private LabelMainBinding labelMainBinding;

    //=================================================================================================
    //当前选中控件的属性
    //-------------------------------------------------------------------------------------------------
    /**
     * 文本属性设置
     */
    private TextSettingFragment textSettingFragment;
    /**
     * 二维码属性设置
     */
    private QRcodeSettingFragment qrcodeSettingFragment;
    /**
     * 条码属性设置
     */
    private BarCodeSettingFragment barcodeSettingFragment;
    /**
     * 图片属性设置
     */
    private PictureFragment pictureFragment;
    /**
     * 矩形属性设置
     */
    private RectSettingFragment rectSettingFragment;
    /**
     * 直线属性设置
     */
    private StraightSettingFragment straightSettingFragment;
    /**
     * Each of these panel fields is reassigned every time a new panel of that kind is shown, so it
     * always refers to the latest one. They start null. onActivityResult delivers scan results to
     * the barcode, QR and text panels through these fields.
     */
    private TimeSettingFragment timeSettingFragment;
    //=================================================================================================
    //编辑时候添加内容，对齐，复制，保存，打印
    //-------------------------------------------------------------------------------------------------
    /**
     * 编辑时候对齐处理
     */
    private TemplatePaintAlignFragment templatePaintAlignFragment;
    /**
     * 编辑时候插入内容
     */
    private TemplatePainInsertFragment templatePainInsertFragment;
    //=================================================================================================
    //画板，click事件
    //-------------------------------------------------------------------------------------------------
    /**
     * 画板
     */
    private VTemplatePaint paintPad;
    /**
     * 底部点击事件处理
     */
    private TemplatePaintOnClick onClickListener;

    /**
     * Given to every property panel when it is created. Its methods pass the panel's edits and
     * layer-order clicks on to the canvas.
     */
    private TemplateSettingChange templateSettingChange;
    /**
     * Request codes for startActivityForResult: 2 is the image picker, 3, 4 and 5 route scanner
     * results to the barcode, QR and text panels, and 1 marks the template-edit screen, whose
     * result code 1 reloads the template.
     */
    private final int LOCALPICTRUE = 2;
    /**
     * Step history shared with the canvas in onCreate. The preStep and nextStep buttons walk
     * through it to undo and redo.
     */
    private MyLinkList myLinkList;

    private final int EIDITTEMPLATE = 1;
    /**
     * 连接进度dialog
     */
    private ProgressDialog progressDialog;
    /**
     * Shown for the length of the save. The save runs synchronously on the UI thread and dismisses
     * this dialog before it returns.
     */
    private ProgressDialog progressDialogSave;

    private final int BARCODEREQUEST = 3;

    private final int QRCODEREQUEST = 4;

    private final int TEXTREQUEST = 5;
    /**
     * 打印通知返回数据
     */
    private volatile byte NotifyReturn = 0x00;
    /**
     * isCanclePrint is set from the cancel button on the UI thread and read by the print thread
     * between copies. isNotifySucess is set by the notify callback and polled by the print thread
     * for about 3 s. Both are volatile so the print thread sees the other threads' writes.
     */
    private volatile boolean isCanclePrint;
    private volatile boolean isNotifySucess;
    /**
     * Set to true by changeToPropertyClick and back to false by InitBottomClickNomal. controlUp
     * checks it so that the property button is restyled only when it is not already highlighted.
     */
    private boolean isPerpertyStat = false;//确定是否为点击属性之后状态

    //当前绑定数据
    private TemplatePropertyItem templatePropertyItem;

    //当前文本属性框是因为选择文本选择后弹出还是点击编辑后弹出
    private boolean isTextProperty = false;
    /**
     * 所有点击点击事件底部图标变量
     */
    private Drawable drawableInsert, drawableProperty, drawablAlign, drawableCopy, drawableSave, drawablePint;
    /**
     * The "S" drawables are the selected-state icons. The selected button gets colorPurple as its
     * text color, and every other button gets colorBack.
     */
    private Drawable drawableInsertS, drawablePropertyS;
    private int colorBack, colorPurple;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Bundle myBundle = new Bundle();
        super.onSaveInstanceState(myBundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            labelMainBinding = LabelMainBinding.inflate(getLayoutInflater());
            setContentView(labelMainBinding.getRoot());
            paintPad = labelMainBinding.paintpad;
            // While the canvas is moving or resizing a control, both scroll views are told not to
            // intercept the gesture, so the drag moves the control instead of scrolling. In every
            // other state they may scroll again. Returning false leaves the event to the canvas's
            // own touch handling.
            paintPad.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (paintPad.getPaintState() == CPaintOperate.PaintState.MOVE || paintPad.getPaintState() == CPaintOperate.PaintState.ENLARGED || paintPad.getPaintState() == CPaintOperate.PaintState.WIDTHENLAGE) {
                            labelMainBinding.paintScrollView.requestDisallowInterceptTouchEvent(true);//子view调用方法 不允许父view拦截我的事件
                            labelMainBinding.paintHorizontalScrollView.requestDisallowInterceptTouchEvent(true);
                        } else {
                            labelMainBinding.paintScrollView.requestDisallowInterceptTouchEvent(false);//子view调用方法 允许父view拦截事件
                            labelMainBinding.paintHorizontalScrollView.requestDisallowInterceptTouchEvent(false);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return false;
                }
            });
            //初始化底部按钮相关
            onClickListener = new TemplatePaintOnClick();
            // Created before any panel, because every property panel's factory method receives
            // this instance.
            templateSettingChange = new TemplateSettingChange();
            // The canvas holds this object; its controlUp shows the panel that matches the
            // canvas's current setting when a touch ends.
            TemplatePaintOperate templatePaintOperate = new TemplatePaintOperate();
            myLinkList = new MyLinkList();
            // The canvas and the undo/redo buttons share this one list, so steps the canvas
            // records can be replayed from here.
            paintPad.setTemplateMyLinkList(myLinkList);
            paintPad.setTemplatePaintOperate(templatePaintOperate);
            Intent mainintent = getIntent();
            //获取当前的模板属性信息
            templatePropertyItem = (TemplatePropertyItem) mainintent.getSerializableExtra("TemplatePropertyItem");
            // Either extra may be missing; getSerializableExtra then returns null, and that value
            // is passed on as it is.
            GoodToControllClass goodToControllClass = (GoodToControllClass) mainintent.getSerializableExtra("GoodToControllClass");
            // The canvas needs the template item before initPaintPadData measures and sizes it.
            paintPad.setTemplatePropertyItem(templatePropertyItem, goodToControllClass, PaintTemplateActivity.this);
            // Order matters: the drawables and colors must be loaded before any button restyling,
            // and onClickListener must exist before InitOnclick attaches it.
            InitResource();
            InitOnclick();
            initPaintPadData();
            // Shared by the direct-connect and scan-and-connect flows. It cannot be cancelled or
            // closed by an outside touch, so it stays up until a connect or scan callback
            // dismisses it.
            progressDialog = new ProgressDialog(PaintTemplateActivity.this);
            progressDialog.setMessage("正在连接");
            progressDialog.setTitle("绑定设置");
            progressDialog.setCancelable(false);
            /**
             * 点击对话框外部不关闭对话框
             * */
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialogSave = new ProgressDialog(PaintTemplateActivity.this);
            progressDialogSave.setMessage("正在保存");
            progressDialogSave.setTitle("模板保存");
            progressDialogSave.setCancelable(false);
            /**
             * 点击对话框外部不关闭对话框
             * */
            progressDialogSave.setCanceledOnTouchOutside(false);
            progressDialogSave.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Only when admin_count is positive are the insert, copy and align buttons shown and
            // the insert and align panels created. Otherwise those two fields stay null and
            // nothing is placed in the center frame at start.
            if (ConstantClass.admin_count > 0) {
                labelMainBinding.layTemplateInsert.setVisibility(View.VISIBLE);
                labelMainBinding.layTemplateCopy.setVisibility(View.VISIBLE);
                labelMainBinding.layTemplateDuiqi.setVisibility(View.VISIBLE);
                templatePaintAlignFragment = TemplatePaintAlignFragment.newInstance(onClickListener);
                templatePainInsertFragment = TemplatePainInsertFragment.newInstance(onClickListener);
                //默认显示
                replaceOrAddFragment(templatePainInsertFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 资源初始化
     */
    private void InitResource() {
        // Each icon is loaded once here and the same Drawable instance is reused whenever its
        // button is restyled.
        drawableInsert = getResources().getDrawable(R.drawable.insert);
        drawableProperty = getResources().getDrawable(R.drawable.property);
        drawablAlign = getResources().getDrawable(R.drawable.align);
        drawableCopy = getResources().getDrawable(R.drawable.copy);
        drawableSave = getResources().getDrawable(R.drawable.save);
        drawablePint = getResources().getDrawable(R.drawable.template_print);
        drawablePropertyS = getResources().getDrawable(R.drawable.property_s);
        drawableInsertS = getResources().getDrawable(R.drawable.insert_s);
        colorBack = getResources().getColor(R.color.black);
        colorPurple = getResources().getColor(R.color.purple_100);
    }

    /**
     * 初始化画板数据
     */
    private void initPaintPadData() {

        // UNSPECIFIED specs let the scroll view report the size it wants before layout has run.
        // The canvas then fits itself to that width and height.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        labelMainBinding.paintHorizontalScrollView.measure(w, h);
        int w_temp = labelMainBinding.paintHorizontalScrollView.getMeasuredWidth();
        int h_temp = labelMainBinding.paintHorizontalScrollView.getMeasuredHeight();
        paintPad.selfAdaptionView(w_temp, h_temp);
        // The zoom label shows viewZoomRate × 100 as an integer. For example, a rate of 0.75 gives
        // "75%".
        labelMainBinding.zoomsize.setText((int) FloatCalculateUnit.floatMultiply(CZoomRate.viewZoomRate, 100) + "%");
    }

    /**
     * 设置显示底部button点击事件
     */
    private void InitOnclick() {
        labelMainBinding.btInsert.setOnClickListener(onClickListener);
        labelMainBinding.btProperty.setOnClickListener(onClickListener);
        labelMainBinding.btAlign.setOnClickListener(onClickListener);
        labelMainBinding.btCopy.setOnClickListener(onClickListener);
        labelMainBinding.btSave.setOnClickListener(onClickListener);
        labelMainBinding.btPrint.setOnClickListener(onClickListener);
        labelMainBinding.zoomEnlage.setOnClickListener(onClickListener);
        labelMainBinding.zoomRedule.setOnClickListener(onClickListener);
        labelMainBinding.preStep.setOnClickListener(onClickListener);
        labelMainBinding.nextStep.setOnClickListener(onClickListener);
        labelMainBinding.btBack.setOnClickListener(onClickListener);
        labelMainBinding.textViewProperty.setOnClickListener(onClickListener);
    }

    /**
     * 设置显示fragment
     *
     * @param fragment
     */
    private void replaceOrAddFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Replace removes whatever panel is in the center frame. The commit is asynchronous, so
        // the new fragment is attached after this method returns.
        ft.replace(R.id.frame_template_center, fragment);
        ft.commit();
        // Reset because the text panel, if there was one, has just been replaced. Callers that
        // show a text panel set the flag back to true afterwards.
        isTextProperty = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // RESULT_OK is -1, so this edit-screen result (code 1) and the RESULT_OK branch below
            // never fire for the same result. The edit screen's item replaces the current one, and
            // the canvas is resized for it.
            if (resultCode == 1 && requestCode == EIDITTEMPLATE) {
                templatePropertyItem = (TemplatePropertyItem) data.getSerializableExtra("TemplatePropertyItem");
                paintPad.setTemplatePropertyItem(templatePropertyItem);
                initPaintPadData();
            }
            // The image-picker and scanner request codes are acted on only when the result is
            // RESULT_OK.
            if (resultCode == RESULT_OK) {
                if (requestCode == LOCALPICTRUE) {
                    Uri uri = data.getData();
                    ContentResolver cr = this.getContentResolver();
                    Bitmap bitmap = null;
                    try {
                        // The whole image is decoded into memory. If the stream is not an image,
                        // decodeStream returns null and nothing is added. A missing file ends in
                        // the empty catch with the canvas unchanged.
                        InputStream inputStream = cr.openInputStream(uri);
                        bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        if (bitmap != null) {
                            // The new picture control joins the canvas first, and the panel is
                            // then built from the setting the canvas reports after the addition.
                            PictureControl pictureControl = new PictureControl(this);
                            pictureControl.setmBitmap(bitmap);
                            paintPad.AddControl(pictureControl);
                            replaceOrAddFragment((pictureFragment = PictureFragment.newInstance(paintPad.getBaseParaSetting(), templateSettingChange)));
                            //设置点击按钮状态
                            changeToPropertyClick();
                        }
                    } catch (FileNotFoundException e) {

                    }
                } else

                if (requestCode == BARCODEREQUEST) {
                    // 扫码结果回调
                    // Processing of scan results
                    if (resultCode != RESULT_OK || data == null) {
                        Toast.makeText(this, "识别数据失败，请重试!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // SCAN_RESULT_CODE 0 carries a result and 2 triggers the permission toast. Any
                    // other code, or an empty scanned value, changes nothing.
                    int errorCode = data.getIntExtra("SCAN_RESULT_CODE", 0);
                    if (errorCode == 0) {
                        Object obj = data.getParcelableExtra("SCAN_RESULT");
                        if (obj instanceof HmsScan) {
                            if (!TextUtils.isEmpty(((HmsScan) obj).getOriginalValue())) {
                                String textContent = ((HmsScan) obj).getOriginalValue();
                                if (textContent != null && !textContent.equals("")) {
                                    // The scanned text goes to the barcode panel that was shown
                                    // last.
                                    barcodeSettingFragment.setTextContentByScanResult(textContent);

                                }
                            }
                        }
                    }
                    if (errorCode == 2) {
                        Toast.makeText(this, "获取媒体文件失败，请打开权限!", Toast.LENGTH_LONG).show();
                    }
                } else
                if (requestCode == QRCODEREQUEST) {
                    // 扫码结果回调
                    // Processing of scan results
                    if (resultCode != RESULT_OK || data == null) {
                        Toast.makeText(this, "识别数据失败，请重试!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    int errorCode = data.getIntExtra("SCAN_RESULT_CODE", 0);
                    // Same handling as the barcode branch, but the text goes to the latest QR
                    // panel.
                    if (errorCode == 0) {
                        Object obj = data.getParcelableExtra("SCAN_RESULT");
                        if (obj instanceof HmsScan) {
                            if (!TextUtils.isEmpty(((HmsScan) obj).getOriginalValue())) {
                                String textContent = ((HmsScan) obj).getOriginalValue();
                                if (textContent != null && !textContent.equals("")) {
                                    qrcodeSettingFragment.setTextContentByScanResult(textContent);
                                }
                            }
                        }
                    }

                    if (errorCode == 2) {
                        Toast.makeText(this, "获取媒体文件失败，请打开权限!", Toast.LENGTH_LONG).show();
                    }
                } else
                if (requestCode == TEXTREQUEST) {
                    // 扫码结果回调
                    // Processing of scan results
                    if (resultCode != RESULT_OK || data == null) {
                        Toast.makeText(this, "识别数据失败，请重试!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    int errorCode = data.getIntExtra("SCAN_RESULT_CODE", 0);
                    // Same handling again; the scanned text fills the latest text panel.
                    if (errorCode == 0) {
                        Object obj = data.getParcelableExtra("SCAN_RESULT");
                        if (obj instanceof HmsScan) {
                            if (!TextUtils.isEmpty(((HmsScan) obj).getOriginalValue())) {
                                String textContent = ((HmsScan) obj).getOriginalValue();
                                if (textContent != null && !textContent.equals("")) {
                                    textSettingFragment.setTextContentByScanResult(textContent);
                                }
                            }
                        }
                    }

                    if (errorCode == 2) {
                        Toast.makeText(this, "获取媒体文件失败，请打开权限!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only requests made with BARCODEREQUEST, QRCODEREQUEST or TEXTREQUEST are answered here;
        // the panels' own requests start their scanner themselves. Only the first grant result is
        // checked. If it is granted, the scanner starts with the same request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != BARCODEREQUEST && requestCode != QRCODEREQUEST && requestCode != TEXTREQUEST)
            return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(PaintTemplateActivity.this, CaptureActivity.class), requestCode);
        } else {
            Toast.makeText(this, "请打开相机权限", Toast.LENGTH_SHORT).show();
        }
    }

    /****************************************** 底部按钮点击 Start ******************************************************/
    /**
     * 添加文本
     */
    private void onTextClick() {
        // Creates a text control, puts it on the canvas, and shows a new text panel for it.
        TextControl textControl = new TextControl(this);
        paintPad.AddControl(textControl);
        replaceOrAddFragment((textSettingFragment = TextSettingFragment.newInstance(paintPad.getBaseParaSetting(), templateSettingChange)));
        //设置点击按钮状态
        isTextProperty = true;
        changeToPropertyClick();
    }

    /**
     * 添加二维码
     */
    private void onQRCodeClick() {
        // Follows the same add-then-show-panel steps as onTextClick. isTextProperty stays false,
        // so a later tap on a text control builds a new text panel.
        QRCodeControl qrCodeControl = new QRCodeControl(this);
        paintPad.AddControl(qrCodeControl);
        replaceOrAddFragment((qrcodeSettingFragment = QRcodeSettingFragment.newInstance(paintPad.getBaseParaSetting(), templateSettingChange)));
        //设置点击按钮状态
        changeToPropertyClick();
    }

    /**
     * 添加条形码
     */
    private void onBarCodeClick() {
        // Adds a barcode control and keeps its panel in barcodeSettingFragment, which is where
        // BARCODEREQUEST scan results are delivered.
        BarCodeControl barCodeControl = new BarCodeControl(this);
        paintPad.AddControl(barCodeControl);
        replaceOrAddFragment((barcodeSettingFragment = BarCodeSettingFragment.newInstance(paintPad.getBaseParaSetting(), templateSettingChange)));
        //设置点击按钮状态
        changeToPropertyClick();
    }

    /**
     * 时间点击
     */
    private void onTimeClick() {

        // Adds a time control and shows a new time panel for the canvas's current setting.
        TimeControl timeControl = new TimeControl(this);
        paintPad.AddControl(timeControl);
        replaceOrAddFragment((timeSettingFragment = TimeSettingFragment.newInstance(paintPad.getBaseParaSetting(), templateSettingChange)));
        //设置点击按钮状态
        changeToPropertyClick();
    }

    /**
     * 图片插入点击
     */
    private void onPicClick() {
        // Only opens the system content picker for any image type. The picture control is created
        // later in onActivityResult under LOCALPICTRUE, and only if the chosen stream decodes to a
        // bitmap.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, LOCALPICTRUE);
    }

    /**
     * 矩形点击
     */
    private void onRectClick() {
        // Adds a rectangle control and shows its panel. The bottom bar then marks the property
        // button as selected.
        RectControl rectControl = new RectControl(this);
        paintPad.AddControl(rectControl);
        replaceOrAddFragment((rectSettingFragment = RectSettingFragment.newInstance(paintPad.getBaseParaSetting(), templateSettingChange)));
        //设置点击按钮状态
        changeToPropertyClick();
    }

    /**
     * 直线点击
     */
    private void onStraightClick() {
        // Adds a line control and shows its panel, in the same way as the other insert handlers.
        StraightControl straightControl = new StraightControl(this);
        paintPad.AddControl(straightControl);
        replaceOrAddFragment((straightSettingFragment = StraightSettingFragment.newInstance(paintPad.getBaseParaSetting(), templateSettingChange)));
        //设置点击按钮状态
        changeToPropertyClick();
    }

    /**
     * 将状态初始化
     */
    private void InitBottomClickNomal() {
        // Restores all six bottom buttons to black text and their normal icons, and clears
        // isPerpertyStat.
        labelMainBinding.btInsert.setTextColor(colorBack);
        // setCompoundDrawables draws with the bounds already set on the drawable, so the bounds
        // are set to the icon's minimum size each time.
        drawableInsert.setBounds(0, 0, drawableInsert.getMinimumWidth(), drawableInsert.getMinimumHeight());
        labelMainBinding.btInsert.setCompoundDrawables(null, drawableInsert, null, null);
        labelMainBinding.btProperty.setTextColor(colorBack);
        drawableProperty.setBounds(0, 0, drawableProperty.getMinimumWidth(), drawableProperty.getMinimumHeight());
        labelMainBinding.btProperty.setCompoundDrawables(null, drawableProperty, null, null);
        labelMainBinding.btAlign.setTextColor(colorBack);
        drawablAlign.setBounds(0, 0, drawablAlign.getMinimumWidth(), drawablAlign.getMinimumHeight());
        labelMainBinding.btAlign.setCompoundDrawables(null, drawablAlign, null, null);
        labelMainBinding.btCopy.setTextColor(colorBack);
        drawableCopy.setBounds(0, 0, drawableCopy.getMinimumWidth(), drawableCopy.getMinimumHeight());
        labelMainBinding.btCopy.setCompoundDrawables(null, drawableCopy, null, null);
        labelMainBinding.btSave.setTextColor(colorBack);
        drawableSave.setBounds(0, 0, drawableSave.getMinimumWidth(), drawableSave.getMinimumHeight());
        labelMainBinding.btSave.setCompoundDrawables(null, drawableSave, null, null);
        labelMainBinding.btPrint.setTextColor(colorBack);
        drawablePint.setBounds(0, 0, drawablePint.getMinimumWidth(), drawablePint.getMinimumHeight());
        labelMainBinding.btPrint.setCompoundDrawables(null, drawablePint, null, null);
        isPerpertyStat = false;
    }

    /**
     * 切换点击事件
     */
    private void onInsertClick() {
        // Leaves align mode, highlights the insert button, and brings the insert panel back into
        // the center frame.
        InitBottomClickNomal();
        labelMainBinding.btInsert.setTextColor(colorPurple);
        drawableInsertS.setBounds(0, 0, drawableInsertS.getMinimumWidth(), drawableInsertS.getMinimumHeight());
        labelMainBinding.btInsert.setCompoundDrawables(null, drawableInsertS, null, null);
        paintPad.operateEnum = VTemplatePaint.OperateEnum.UnAlgin;
        replaceOrAddFragment(templatePainInsertFragment);
    }

    private void changeToPropertyClick() {
        // Only switches the canvas out of align mode and restyles the bar. The panel itself is
        // chosen by the caller.
        paintPad.operateEnum = VTemplatePaint.OperateEnum.UnAlgin;
        InitBottomClickNomal();
        labelMainBinding.btProperty.setTextColor(colorPurple);
        drawablePropertyS.setBounds(0, 0, drawablePropertyS.getMinimumWidth(), drawablePropertyS.getMinimumHeight());
        labelMainBinding.btProperty.setCompoundDrawables(null, drawablePropertyS, null, null);
        isPerpertyStat = true;
    }

    /**
     * Picks the panel by the runtime class of the setting. Only the text panel is reused, and only
     * while isTextProperty says a text panel is showing. Every other kind gets a new fragment each
     * time, and a setting of any other class changes nothing. For example, tapping a text control
     * twice first creates a text panel and sets the flag, and the second tap calls setParamSetting
     * on that same panel.
     */
    private void setPropertyByParaSetting(BaseParaSetting baseParaSetting) {
        if (baseParaSetting instanceof TextParamSetting) {
            if (isTextProperty) {
                textSettingFragment.setParamSetting(baseParaSetting);
            } else {
                replaceOrAddFragment((textSettingFragment = TextSettingFragment.newInstance(baseParaSetting, templateSettingChange)));
                isTextProperty = true;
            }
        } else if (baseParaSetting instanceof QRCodeParamSetting) {
            // Cleared for QR, although replaceOrAddFragment clears it as well.
            isTextProperty = false;
            replaceOrAddFragment((qrcodeSettingFragment = QRcodeSettingFragment.newInstance(baseParaSetting, templateSettingChange)));
        } else if (baseParaSetting instanceof BarCodeParamSetting) {
            replaceOrAddFragment((barcodeSettingFragment = BarCodeSettingFragment.newInstance(baseParaSetting, templateSettingChange)));
        } else if (baseParaSetting instanceof PictureParamSetting) {
            replaceOrAddFragment((pictureFragment = PictureFragment.newInstance(baseParaSetting, templateSettingChange)));
        } else if (baseParaSetting instanceof RectParamSetting) {
            replaceOrAddFragment((rectSettingFragment = RectSettingFragment.newInstance(baseParaSetting, templateSettingChange)));
        } else if (baseParaSetting instanceof StraightParamSetting) {
            replaceOrAddFragment((straightSettingFragment = StraightSettingFragment.newInstance(baseParaSetting, templateSettingChange)));
        } else if (baseParaSetting instanceof TimeParamSetting) {
            replaceOrAddFragment((timeSettingFragment = TimeSettingFragment.newInstance(baseParaSetting, templateSettingChange)));
        }
    }

    /**
     * 对齐点击
     */
    private void onAlignClick() {
        // Enters align mode and empties the canvas's list of controls to align. The redraw removes
        // any earlier align highlight before new controls are picked.
        paintPad.operateEnum = VTemplatePaint.OperateEnum.Algin;
        paintPad.clearAlginBaseControlList();
        paintPad.invalidate();
        InitBottomClickNomal();
        // The selected align icon is loaded fresh on every click rather than cached like the
        // others.
        Drawable drawable = getResources().getDrawable(R.drawable.align_s);
        labelMainBinding.btAlign.setTextColor(colorPurple);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        labelMainBinding.btAlign.setCompoundDrawables(null, drawable, null, null);
        replaceOrAddFragment(templatePaintAlignFragment);
    }

    private void onCopyClick() {

        // Copying needs a selected control on the canvas. Without one, only a toast appears.
        BaseControl selectBaseControl = paintPad.getCurrentSelectControl();
        if (selectBaseControl == null) {
            Toast.makeText(PaintTemplateActivity.this, "请选择复制的控件！", Toast.LENGTH_SHORT).show();
        } else {
            paintPad.operateEnum = VTemplatePaint.OperateEnum.UnAlgin;
            // Copy returns the duplicate, and AddControl puts it on the canvas. The center panel
            // is left as it is.
            BaseControl tempControl = selectBaseControl.Copy();
            paintPad.AddControl(tempControl);
        }
    }

    /**
     * An empty canvas saves nothing. A null or empty path from saveToXml skips all updates and
     * shows a failure.
     * Otherwise only the first database row with the same InfoID gets the new path.
     */
    private void onSaveClick() {
        if (paintPad.GetBaseControls().size() > 0) {
            // The dialog is shown and dismissed within this one UI-thread call.
            progressDialogSave.show();
            String xmlPath = FileHandle.saveToXml(paintPad.GetBaseControls(), templatePropertyItem);
            if (xmlPath != null && !xmlPath.equals("")) {
                TemplateDataHandle templateDataHandle = new TemplateDataHandle(this);
                // Loads every stored template row and searches them for the one whose InfoID
                // matches the edited template.
                ArrayList<PrintTemplate> printTemplateArrayList = templateDataHandle.readToDatabase();
                for (int i = 0; i < printTemplateArrayList.size(); i++) {
                    PrintTemplate printTemplate = printTemplateArrayList.get(i);
                    if (printTemplate.InfoID.equals(templatePropertyItem.getInfoID())) {
                        printTemplate.content = xmlPath;
                        // The in-memory item takes the new path too, so onBack hands it to the
                        // caller.
                        templatePropertyItem.setTemplatePath(xmlPath);
                        templateDataHandle.updateData(printTemplate);
                        break;
                    }
                }
                //从数据库更新到程序中
                if (ConstantClass.templatePrintPropertyItemSmoke.getInfoId() != null) {
                    // Each of the three shared template items whose InfoId matches gets the new
                    // XML path and the canvas's current control list. Other screens then use the
                    // saved layout without reading it from the database again.
                    if (ConstantClass.templatePrintPropertyItemSmoke.getInfoId().equals(templatePropertyItem.getInfoID())) {
                        ConstantClass.templatePrintPropertyItemSmoke.setXmlPath(xmlPath);
                        ConstantClass.templatePrintPropertyItemSmoke.setBaseControls(paintPad.GetBaseControls());
                    }
                }
                if (ConstantClass.templatePrintPropertyItemGood.getInfoId() != null) {
                    if (ConstantClass.templatePrintPropertyItemGood.getInfoId().equals(templatePropertyItem.getInfoID())) {
                        ConstantClass.templatePrintPropertyItemGood.setXmlPath(xmlPath);
                        ConstantClass.templatePrintPropertyItemGood.setBaseControls(paintPad.GetBaseControls());
                    }
                }
                if (ConstantClass.templatePrintPropertyItemPay.getInfoId() != null) {
                    if (ConstantClass.templatePrintPropertyItemPay.getInfoId().equals(templatePropertyItem.getInfoID())) {
                        ConstantClass.templatePrintPropertyItemPay.setXmlPath(xmlPath);
                        ConstantClass.templatePrintPropertyItemPay.setBaseControls(paintPad.GetBaseControls());
                    }
                }
            }
            progressDialogSave.dismiss();
            // Success depends only on saveToXml returning a non-empty path, not on whether a
            // matching database row was found.
            Toast.makeText(PaintTemplateActivity.this, xmlPath != null && !xmlPath.equals("") ? "保存成功！" : "保存失败！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(PaintTemplateActivity.this, "请先编辑内容！", Toast.LENGTH_SHORT).show();
        }
    }

    private void onPrintClick() {
        // An empty canvas never reaches Bluetooth.
        if (paintPad.GetBaseControls().size() > 0) {
            //判断蓝牙设备是否打开
            if (!BleManager.getInstance().isBlueEnable()) {
                Toast.makeText(PaintTemplateActivity.this, "请在手机设置中打开蓝牙", Toast.LENGTH_SHORT).show();
                return;
            }
            // An empty stored MAC means no printer is bound yet, so the scan-and-connect flow runs
            // instead.
            if (ConstantClass.DEVICEITEM.getBluetoothMacAddress().equals("")) {
                scanAndConnectPrint();
            } else {
                // Leaves align mode and highlights the print button before connecting.
                paintPad.operateEnum = VTemplatePaint.OperateEnum.UnAlgin;
                InitBottomClickNomal();
                Drawable drawable = getResources().getDrawable(R.drawable.template_print_s);
                labelMainBinding.btPrint.setTextColor(colorPurple);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                labelMainBinding.btPrint.setCompoundDrawables(null, drawable, null, null);
                // Already connected: the copy-count dialog opens at once. Otherwise it opens only
                // after onSuccessConnect.
                if (FastBleHandle.getInstence().isConnected(ConstantClass.DEVICEITEM.getBluetoothMacAddress())) {
                    AlertDialog.Builder builder = createAlertDialog();//创建
                    builder.show();
                } else {
                    // onStartConnect shows the connecting dialog and either result dismisses it. A
                    // failure shows the BLE error text.
                    FastBleHandle.getInstence().ConnectBle(ConstantClass.DEVICEITEM.getBluetoothMacAddress(), new ConnectCallback() {
                        @Override
                        public void onStartConnect() {
                            progressDialog.show();
                        }

                        @Override
                        public void onFailedConnect(BleException exception) {
                            progressDialog.dismiss();
                            Toast.makeText(PaintTemplateActivity.this, exception.getDescription(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccessConnect(BleDevice bleDevice) {
                            progressDialog.dismiss();
                            AlertDialog.Builder builder = createAlertDialog();//创建
                            builder.show();
                        }

                        @Override
                        public void onDisConnect(boolean isActiveDisConnected, BleDevice device) {

                        }
                    });
                }
            }
        } else {
            Toast.makeText(PaintTemplateActivity.this, "请先编辑内容！", Toast.LENGTH_SHORT).show();
        }
    }

    private AlertDialog.Builder createAlertDialog() {
        // The template's offsets are copied into the shared ConstantClass.offsetParam before
        // printing. A null or empty offset string becomes 0.
        Offset offset = templatePropertyItem.getOffset();
        if (offset != null) {
            try {
                // A parse failure stops the remaining assignments, which keep their earlier
                // values. For example, if offsettop is "abc", offsetdown has already been set, but
                // offsetup, offsetright and offsetleft stay as they were.
                ConstantClass.offsetParam.offsetdown = offset.offsetbottom != null && !offset.offsetbottom.equalsIgnoreCase("") ? Float.parseFloat(offset.offsetbottom) : 0f;
                ConstantClass.offsetParam.offsetup = offset.offsettop != null && !offset.offsettop.equalsIgnoreCase("") ?  Float.parseFloat(offset.offsettop) : 0f;
                ConstantClass.offsetParam.offsetright = offset.offsetright != null && !offset.offsetright.equalsIgnoreCase("") ?  Float.parseFloat(offset.offsetright) : 0f;
                ConstantClass.offsetParam.offsetleft = offset.offsetleft != null && !offset.offsetleft.equalsIgnoreCase("") ?  Float.parseFloat(offset.offsetleft) : 0f;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The dialog body contains the copy-count field that is read when the positive button is
        // pressed.
        LayoutInflater inflater = LayoutInflater.from(PaintTemplateActivity.this);
        View view = inflater.inflate(R.layout.dialog_printinfo, null);
        final EditText printNumber = view.findViewById(R.id.printNumberEditText);
        final AlertDialog.Builder builder = new AlertDialog.Builder(PaintTemplateActivity.this)   //创建
                .setTitle("打印") //设置标题
                .setView(view) //加载打印份数输入布局
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // Cancel only closes the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty count shows a toast and nothing is sent.
                        if (!printNumber.getText().toString().equals("")) {
                            final ProgressDialog mProgress = new ProgressDialog(PaintTemplateActivity.this);
                            try {
                                isCanclePrint = false;
                                // A count that is not a number makes parseInt throw. The catch
                                // below then shows the exception message, unregisters the notify
                                // and closes the progress dialog, which has not been shown yet. A
                                // count of zero or less sends no copies.
                                final int count = Integer.parseInt(printNumber.getText().toString());
                                mProgress.setTitle("打印进度");
                                mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//进度条样式
                                // Progress runs from 0 to the copy count. Each finished copy
                                // advances it by one.
                                mProgress.setMax(count);//设置最大进度值
                                mProgress.setButton2("取消打印", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Read by the worker thread before each copy, so the copy
                                        // already being sent still finishes.
                                        isCanclePrint = true;
                                    }
                                });
                                mProgress.show();
                                // The BLE work runs on a separate thread so the UI thread is not
                                // blocked by the sleeps below.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        byte[] write_data = null;
                                        // Both flags are cleared before notify is registered, so
                                        // values left from an earlier print run are not used.
                                        NotifyReturn = 0x00;
                                        isNotifySucess = false;
                                        //注册通知
                                        FastBleHandle.getInstence().NotifyBle(ConstantClass.DEVICEITEM.getBleDevice(), ConstantClass.DEVICEITEM.getService_uuid(), ConstantClass.DEVICEITEM.getNotify_uuid(), new NotifyCallback() {
                                            @Override
                                            public void onNotifySuccess() {
                                                isNotifySucess = true;
                                            }

                                            @Override
                                            public void onFailureSuccess(BleException exception) {
                                                Toast.makeText(PaintTemplateActivity.this, exception.getDescription(), Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onCharacteristicChanged(byte[] data) {
                                                // The first byte of each notification is stored.
                                                // 0x01 is the value the per-copy wait below treats
                                                // as done.
                                                NotifyReturn = data[0];
                                            }
                                        });
                                        // Polls every 100 ms and stops after the 31st sleep, about
                                        // 3.1 s, if notify has not been confirmed by then.
                                        int wait_time = 0;
                                        while (!isNotifySucess) {
                                            try {
                                                Thread.sleep(100);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            wait_time += 1;
                                            if (wait_time > 30) {
                                                break;
                                            }
                                        }
                                        if (isNotifySucess) {
                                            // The canvas is redrawn without the editing overlay
                                            // before its bitmap is taken, so the printed image
                                            // matches the current controls.
                                            paintPad.refreshCanvas(false);//打印按钮，对界面进行刷新之后打印
                                            Bitmap bitmap = paintPad.getmBitmap();
                                            PrintUnit printUnit = new PrintUnit();
                                            // The bitmap is converted once using the template's
                                            // print direction, or 0 when there is no template
                                            // item. The same bytes are then sent for every copy.
                                            write_data = printUnit.getSendData(bitmap, templatePropertyItem == null ? 0 : templatePropertyItem.getPrintDirect());
                                            int count_num = 0;
                                            int index = 1;
                                            // One iteration per copy. It stops when count copies
                                            // have been sent or when cancel is pressed.
                                            while ((count_num < count) && (!isCanclePrint)) {
                                                FastBleHandle.getInstence().WriteBle(ConstantClass.DEVICEITEM.getBleDevice(), ConstantClass.DEVICEITEM.getService_uuid(), ConstantClass.DEVICEITEM.getWrite_uuid(), write_data, new WriteCallback() {
                                                    @Override
                                                    public void onWriteSuccess(int current, int total, byte[] justWrite) {

                                                    }

                                                    @Override
                                                    public void onWriteFailed(BleException exception) {
                                                    Toast.makeText(PaintTemplateActivity.this, exception.getDescription(), Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                                // A printer whose name contains "58b" (in any case)
                                                // gets a fixed pause of three 100 ms sleeps, about
                                                // 0.3 s, instead of waiting for a notification.
                                                if((ConstantClass.DEVICEITEM==null ? false :ConstantClass.DEVICEITEM.getBluetoothName().toLowerCase().contains("58b"))){
                                                    //58b打印机不等待通知，短暂等待后继续
                                                    wait_time = 0;
                                                    while (true) {
                                                        try {
                                                            Thread.sleep(100);
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                        wait_time += 1;
                                                        if (wait_time > 2) {
                                                            break;
                                                        }
                                                    }
                                            }else {
                                                    //等待打印机通知打印完成
                                                    wait_time = 0;
                                                    // Other printers are polled every 500 ms until
                                                    // NotifyReturn reads 0x01. After the 21st sleep,
                                                    // about 10.5 s, the wait gives up and the copy still
                                                    // counts as sent.
                                                    while (true) {
                                                        if (NotifyReturn == 0x01) {
                                                            break;
                                                        }
                                                        try {
                                                            Thread.sleep(500);
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                        wait_time += 1;
                                                        if (wait_time > 20) {
                                                            break;
                                                        }
                                                    }
                                                }
                                                // Cleared so the next copy's wait cannot see the
                                                // previous copy's 0x01.
                                                NotifyReturn = 0x00;
                                                count_num += 1;
                                                // index always equals count_num after the increment.
                                                // For example, after the third copy the bar shows 3.
                                                mProgress.setProgress(index);//设置当前进度
                                                index += 1;
                                            }
                                            //取消通知
                                            FastBleHandle.getInstence().StopNotifyBle(ConstantClass.DEVICEITEM.getBleDevice(), ConstantClass.DEVICEITEM.getService_uuid(), ConstantClass.DEVICEITEM.getNotify_uuid());
                                        } else {
                                            // The notify could not be started, so no data is
                                            // written. The toast goes through the UI thread
                                            // because this code runs on the worker thread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(PaintTemplateActivity.this, "启动通知失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                            mProgress.dismiss();
                                            return;
                                        }
                                        // Reached after all copies are sent or after a cancel. The
                                        // notify has already been unregistered just before this.
                                        mProgress.dismiss();
                                    }
                                }.start();

                            } catch (Exception e) {
                                e.printStackTrace();
                                // The positive-button callback already runs on the UI thread, so
                                // this toast is simply queued to it.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(PaintTemplateActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                                FastBleHandle.getInstence().StopNotifyBle(ConstantClass.DEVICEITEM.getBleDevice(), ConstantClass.DEVICEITEM.getService_uuid(), ConstantClass.DEVICEITEM.getNotify_uuid());
                                mProgress.dismiss();
                            }
                        } else {
                            // Shown when the copy-count field was left blank.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PaintTemplateActivity.this, "份数不能为空", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }
                });
        // Only the builder is returned. Each caller shows it.
        return builder;
    }

    /**
     * 扫描并链接打印机
     */
    private void scanAndConnectPrint() {
        //判断定位是否打开
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The scan runs only when the GPS location provider is enabled. Otherwise the location
        // settings screen opens and nothing is scanned.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(PaintTemplateActivity.this, "请打开定位服务!", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            return;
        }
        /**
         * 扫描蓝牙后，直接连接，如果连接不上则均返回失败
         */
        FastBleHandle.getInstence().ScanBle(new MyBleScanCallback() {

            @Override
            public void onStart() {
                // The connecting dialog covers both the scan and the connect that follows it.
                progressDialog.show();
            }

            @Override
            public void onScanFinished() {
                // If the scan ends and still no MAC has been stored, no device was taken from
                // onScanning.
                if (ConstantClass.DEVICEITEM.getBluetoothMacAddress().equals("")) {
                    Toast.makeText(PaintTemplateActivity.this, "未找到打印机，请打开打印机!", Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onScanning(BleDevice result) {
                //链接上蓝牙
                try {
                    // The first device passed to onScanning stops the scan and becomes the bound
                    // printer, both in ConstantClass.DEVICEITEM and in the saved XML.
                    FastBleHandle.getInstence().cancleBleScan();
                    DeviceItem deviceItem = new DeviceItem();
                    deviceItem.setBluetoothName(result.getName());
                    deviceItem.setBluetoothMacAddress(result.getMac());
                    ConstantClass.DEVICEITEM.setBluetoothMacAddress(result.getMac());
                    ConstantClass.DEVICEITEM.setBluetoothName(result.getName());
                    if (ConstantClass.templatePrintPropertyItemPay.getInfoId() != null && !ConstantClass.templatePrintPropertyItemPay.getInfoId().equals("")) {
                        OffsetHandle offsetHandle = new OffsetHandle(PaintTemplateActivity.this);
                        Offset offset1 = new Offset();
                        // Offsets are looked up by template InfoId, the first four characters of
                        // the printer name in lowercase, and a tag string that differs for each
                        // shared template item. If the name is shorter than four characters,
                        // substring throws. The catch then skips the rest, but the MAC and name
                        // stored above remain.
                        offsetHandle.getTemplateoffset(ConstantClass.templatePrintPropertyItemPay.getInfoId(), ConstantClass.DEVICEITEM.getBluetoothName().substring(0, 4).toLowerCase(), "zf", offset1);
                        ConstantClass.templatePrintPropertyItemPay.setOffset(offset1);
                    }
                    if (ConstantClass.templatePrintPropertyItemGood.getInfoId() != null && !ConstantClass.templatePrintPropertyItemGood.getInfoId().equals("")) {
                        OffsetHandle offsetHandle = new OffsetHandle(PaintTemplateActivity.this);
                        Offset offset1 = new Offset();
                        offsetHandle.getTemplateoffset(ConstantClass.templatePrintPropertyItemGood.getInfoId(), ConstantClass.DEVICEITEM.getBluetoothName().substring(0, 4).toLowerCase(), "dz", offset1);
                        ConstantClass.templatePrintPropertyItemGood.setOffset(offset1);
                    }
                    if (ConstantClass.templatePrintPropertyItemSmoke.getInfoId() != null && !ConstantClass.templatePrintPropertyItemSmoke.getInfoId().equals("")) {
                        OffsetHandle offsetHandle = new OffsetHandle(PaintTemplateActivity.this);
                        Offset offset1 = new Offset();
                        offsetHandle.getTemplateoffset(ConstantClass.templatePrintPropertyItemSmoke.getInfoId(), ConstantClass.DEVICEITEM.getBluetoothName().substring(0, 4).toLowerCase(), "zn", offset1);
                        ConstantClass.templatePrintPropertyItemSmoke.setOffset(offset1);
                    }
                    // Saves the bound device so the next print can connect directly without
                    // scanning.
                    FileHandle.saveBindDeviceNameToXml(deviceItem);
                    FastBleHandle.getInstence().ConnectBle(ConstantClass.DEVICEITEM.getBluetoothMacAddress(), new ConnectCallback() {
                        @Override
                        public void onStartConnect() {

                        }

                        @Override
                        public void onFailedConnect(BleException exception) {
                            progressDialog.dismiss();
                            Toast.makeText(PaintTemplateActivity.this, exception.getDescription(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccessConnect(BleDevice bleDevice) {
                            // Once connected, the connecting dialog closes and the copy-count
                            // dialog opens, as in the direct-connect path.
                            progressDialog.dismiss();
                            AlertDialog.Builder builder = createAlertDialog();//创建
                            builder.show();
                        }

                        @Override
                        public void onDisConnect(boolean isActiveDisConnected, BleDevice device) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onPropertyClick() {
        // Asks the canvas for the selected control's setting. If it returns null, the click does
        // nothing.
        BaseParaSetting baseParaSetting = paintPad.getBaseParaSettingByProperty();
        if (baseParaSetting != null) {
            paintPad.operateEnum = VTemplatePaint.OperateEnum.UnAlgin;
            setPropertyByParaSetting(baseParaSetting);
            // The bar is restyled after the panel is chosen. The property button ends highlighted
            // while isPerpertyStat stays false.
            InitBottomClickNomal();
            labelMainBinding.btProperty.setTextColor(colorPurple);
            drawablePropertyS.setBounds(0, 0, drawablePropertyS.getMinimumWidth(), drawablePropertyS.getMinimumHeight());
            labelMainBinding.btProperty.setCompoundDrawables(null, drawablePropertyS, null, null);
            paintPad.invalidate();
        }
    }

    /**
     * 上下左右居中对齐
     */
    private void onMiddleCenterClick() {
        // Each align handler passes one AlignState to the canvas. The canvas applies it to the
        // controls collected in its align list while align mode is on.
        paintPad.AlginOperate(CpaintAlignOperate.AlignState.MiddleAlignCenter);
    }

    /**
     * 左对齐
     */
    private void onMiddleLeftClick() {
        paintPad.AlginOperate(CpaintAlignOperate.AlignState.LeftAlign);
    }

    /**
     * 右对齐
     */
    private void onMiddlerRightClick() {
        paintPad.AlginOperate(CpaintAlignOperate.AlignState.RightAlign);
    }

    /**
     * 水平对齐
     */
    private void onHorizontalClick() {
        paintPad.AlginOperate(CpaintAlignOperate.AlignState.HorizontalAlign);
    }

    /**
     * 顶部对齐
     */
    private void onTopAlignClick() {
        paintPad.AlginOperate(CpaintAlignOperate.AlignState.TopAlign);
    }

    /**
     * 底部对齐
     */
    private void onBottomAlignClick() {
        paintPad.AlginOperate(CpaintAlignOperate.AlignState.BottomAlign);
    }


    /**
     * 点击返回之后效果
     */
    private void onBack() {
        //数据返回到上个界面
        Intent intent = new Intent();
        // The item carries any template path set by a save, so the calling screen sees the new
        // XML.
        intent.putExtra("TemplatePropertyItem", templatePropertyItem);
        //2.设置返回码和返回携带的数据
        setResult(Activity.RESULT_OK, intent);  //RESULT_OK是系统定义的一个规范。
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The result is set here, before the default back handling in super closes the activity.
        // It is the same result that onBack sets.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("TemplatePropertyItem", templatePropertyItem);
            //2.设置返回码和返回携带的数据
            setResult(Activity.RESULT_OK, intent);  //RESULT_OK是系统定义的一个规范。
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 底部按钮实现类
     */
    public class TemplatePaintOnClick implements View.OnClickListener, Serializable {
        @Override
        public void onClick(View view) {
            try {
                // Dispatches on view id. The insert and align panels receive this listener through
                // newInstance, so their buttons also arrive here. An exception thrown by any
                // handler is printed and not passed on.
                int id = view.getId();
                if (id == R.id.btText) {
                    onTextClick();
                }
                //====插入模板编辑=================================================
                else if (id == R.id.btQRCode) {
                    onQRCodeClick();
                } else if (id == R.id.btBarCode) {
                    onBarCodeClick();
                } else if (id == R.id.btTime) {
                    onTimeClick();
                } else if (id == R.id.btPic) {
                    onPicClick();
                } else if (id == R.id.btRectange) {
                    onRectClick();
                } else if (id == R.id.btStraight) {
                    onStraightClick();
                }
                //====模板编辑、属性、插入、对齐、保存、退出=================================================
                else if (id == R.id.btInsert) {
                    onInsertClick();
                } else if (id == R.id.btProperty) {
                    onPropertyClick();
                } else if (id == R.id.btAlign) {
                    onAlignClick();
                } else if (id == R.id.btCopy) {
                    onCopyClick();
                } else if (id == R.id.btSave) {
                    onSaveClick();
                } else if (id == R.id.btPrint) {
                    onPrintClick();
                }


                //====对齐=================================================
                else if (id == R.id.bt_middle_center) {
                    onMiddleCenterClick();
                } else if (id == R.id.bt_middle_left) {
                    onMiddleLeftClick();
                } else if (id == R.id.bt_middle_right) {
                    onMiddlerRightClick();
                } else if (id == R.id.bt_horizontal) {
                    onHorizontalClick();
                } else if (id == R.id.bt_top_align) {
                    onTopAlignClick();
                } else if (id == R.id.bt_bottom_align) {
                    onBottomAlignClick();
                }
                //缩小放大
                else if (id == R.id.zoomEnlage) {
                    // The label and canvas are refreshed only when CZoomRate reports that the rate
                    // changed.
                    if (CZoomRate.onViewZoomIn()) {
                        labelMainBinding.zoomsize.setText((int) FloatCalculateUnit.floatMultiply(CZoomRate.viewZoomRate, 100) + "%");
                        paintPad.refreshView();
                    }
                } else if (id == R.id.zoomRedule) {
                    if (CZoomRate.onViewZoomOut()) {
                        labelMainBinding.zoomsize.setText((int) FloatCalculateUnit.floatMultiply(CZoomRate.viewZoomRate, 100) + "%");
                        paintPad.refreshView();
                    }
                } else if (id == R.id.nextStep) {
                    if (myLinkList != null) {
                        // Redo moves forward one step in the shared list and redraws the canvas
                        // with that step's controls. Undo below does the same going back.
                        if (myLinkList.isHaveNext()) {
                            ArrayList<BaseControl> workbaseControlArrayList = myLinkList.nextStep().getBaseControls();
                            paintPad.pasteInvalidate(workbaseControlArrayList);
                        }
                    }
                } else if (id == R.id.preStep) {
                    if (myLinkList != null) {
                        if (myLinkList.isHavePre()) {
                            ArrayList<BaseControl> workbaseControlArrayList = myLinkList.preStep().getBaseControls();
                            paintPad.pasteInvalidate(workbaseControlArrayList);
                        }
                    }

                }
                //最顶端的按钮
                else if (id == R.id.btBack) {
                    onBack();
                } else if (id == R.id.textViewProperty) {
                    // The title text works as a second back button. Both return the template item
                    // through onBack.
                    onBack();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public class TemplatePaintOperate {
        /**
         * Called on canvas moves and currently does nothing.
         */
        public void controlMove() {

        }

        public void controlUp() {
            try {
                // When a touch ends with no setting reported, the insert panel is shown. Otherwise
                // the matching property panel is shown, and the bar is restyled only if the
                // property button is not already marked.
                BaseParaSetting baseParaSetting = paintPad.getBaseParaSetting();
                if (baseParaSetting == null) {
                    onInsertClick();
                } else {
                    setPropertyByParaSetting(baseParaSetting);
                    if (!isPerpertyStat) {
                        changeToPropertyClick();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public class TemplateSettingChange implements Serializable {
        /**
         * Forwards a panel's edited setting to the canvas so it can apply the change to the
         * current control.
         */
        public void settingChange(BaseParaSetting baseParaSetting) {
            try {
                paintPad.TemplateSettingChange(baseParaSetting);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        public void buttomLevelClick(BaseFragment baseFragment) {
            // After the canvas changes the control's layer order, the panel reloads the canvas's
            // current setting so it shows that control's state afterwards. The other three level
            // methods follow the same order.
            paintPad.TempalteButtomLevelClick();
            //刷新fragment
            baseFragment.setParamSetting(paintPad.getBaseParaSetting());
        }

        public void nextLevelClick(BaseFragment baseFragment) {
            paintPad.TempalteNextLevelClick();
            baseFragment.setParamSetting(paintPad.getBaseParaSetting());
            //刷新fragment
        }

        public void topLevelClick(BaseFragment baseFragment) {
            paintPad.TemplateTopLevelClick();
            baseFragment.setParamSetting(paintPad.getBaseParaSetting());
            //刷新fragment
        }

        public void preLevelClick(BaseFragment baseFragment) {
            paintPad.TemplatePreLevelClick();
            baseFragment.setParamSetting(paintPad.getBaseParaSetting());
            //刷新fragment
        }
    }

}
