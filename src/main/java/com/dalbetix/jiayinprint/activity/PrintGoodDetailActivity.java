/*
 * Shows one good's label fields for editing, draws a live label preview from the shared good
 * template, and lets the user save, print or re-edit that label. All state lives in static fields
 * of ConstantClass: goodClass holds the good, templatePrintPropertyItemGood holds the template,
 * and BiaoJiaQian and QiTa hold two extra texts that are also written to SharedPreferences. Every
 * edit copies the text fields back into goodClass, maps the good onto the template's controls
 * through GoodInfoToControlHandle, and redraws the preview with HomePrintOpearate; onCreate and
 * onActivityResult repeat that same render. The buttons save the good and close, print one label,
 * open PaintTemplateActivity on the template, edit the stored offsets, or launch a WeChat mini
 * program.
 */
package com.dalbetix.jiayinprint.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalbetix.jiayinprint.DataItem.GoodClass;
import com.dalbetix.jiayinprint.DataItem.GoodToControllClass;
import com.dalbetix.jiayinprint.DataItem.TemplatePropertyItem;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.GoodInfoToControlHandle;
import com.dalbetix.jiayinprint.UtilTools.HomePrintOpearate;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.Offset;
import com.dalbetix.jiayinprint.UtilTools.Print.PrintHandlle;
import com.dalbetix.jiayinprint.UtilTools.PrinterRecodeHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.GoodDataHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.OffsetHandle;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * The screen has no fields of its own for the good or template, so ConstantClass.goodClass and
 * ConstantClass.templatePrintPropertyItemGood must be set before it starts. If either is null,
 * onCreate throws, the catch swallows it, and every setup step after the failing line is skipped.
 */
public class PrintGoodDetailActivity extends AppCompatActivity {

    private Button btBianJi, btPrint, btback,btChoce,btpdd;
    /**
     * Renderer for the preview. It is created in onCreate after the text watchers are attached and
     * is reused by every edit; onActivityResult builds its own renderer instead.
     */
    private HomePrintOpearate homePrintOpearate;
    /**
     * The last rendered preview, replaced on each redraw; it stays null when the template has no
     * bitmap.
     */
    private Bitmap bitmap;
    private ImageView yulan_imageView;
    private EditText name_editText, price_editText, address_editText, guige_editText, danwei_editText, biaojiaqian_editText, qita_editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printgooddetail);
        try {
            // Cleared first so a preview from an earlier instance is not kept when the template
            // has no bitmap.
            bitmap = null;

            name_editText = findViewById(R.id.name_editText);
            price_editText = findViewById(R.id.price_editText);
            address_editText = findViewById(R.id.address_editText);
            guige_editText = findViewById(R.id.guige_editText);
            danwei_editText = findViewById(R.id.danwei_editText);
            biaojiaqian_editText = findViewById(R.id.biaojiaqian_editText);
            yulan_imageView = findViewById(R.id.yulan_imageView);
            qita_editText = findViewById(R.id.qita_editText);
            // The fields are filled before any TextWatcher is attached, so this initial fill does
            // not write back to goodClass, save preferences or redraw.
            name_editText.setText(ConstantClass.goodClass.getgoodName());
            price_editText.setText(ConstantClass.goodClass.getPrice());
            address_editText.setText(ConstantClass.goodClass.getgoodaddress());
            guige_editText.setText(ConstantClass.goodClass.getgoodstandard());
            danwei_editText.setText(ConstantClass.goodClass.getpackages());
            biaojiaqian_editText.setText(ConstantClass.BiaoJiaQian);
            qita_editText.setText(ConstantClass.QiTa);

            // One shared watcher serves all seven fields, so any edit re-reads every field rather
            // than only the one that changed.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // The five good fields are copied on every keystroke and trimmed, so
                        // leading or trailing spaces never reach goodClass or the preview.
                        ConstantClass.goodClass.setgoodName(name_editText.getText().toString().trim());
                        ConstantClass.goodClass.setPrice(price_editText.getText().toString().trim());
                        ConstantClass.goodClass.setgoodaddress(address_editText.getText().toString().trim());
                        ConstantClass.goodClass.setgoodstandard(guige_editText.getText().toString().trim());
                        ConstantClass.goodClass.setpackages(danwei_editText.getText().toString().trim());
                        // The two extra texts are written to preferences only when they really
                        // change. Editing the name leaves BiaoJiaQian equal, so no disk write
                        // happens for it.
                        if (!ConstantClass.BiaoJiaQian.equals(biaojiaqian_editText.getText().toString().trim())) {
                            ConstantClass.BiaoJiaQian = biaojiaqian_editText.getText().toString().trim();
                            // commit writes synchronously on the UI thread, so the stored value is
                            // current as soon as this handler returns. Both keys share one
                            // preferences file.
                            SharedPreferences.Editor editor = getSharedPreferences("zhongnengbiaoshiprinter", MODE_PRIVATE).edit();
                            editor.putString("zhongnengprinter_biaojiaqian", ConstantClass.BiaoJiaQian);
                            editor.commit();
                        }
                        if (!ConstantClass.QiTa.equals(qita_editText.getText().toString().trim())) {
                            ConstantClass.QiTa = qita_editText.getText().toString().trim();
                            SharedPreferences.Editor editor = getSharedPreferences("zhongnengbiaoshiprinter", MODE_PRIVATE).edit();
                            editor.putString("zhongnengprinter_qita", ConstantClass.QiTa);
                            editor.commit();
                        }
                        // Builds the good-to-control mapping from the good plus both extra texts,
                        // then pushes it into the template's base controls before rendering.
                        // Without the reset the preview would still show the old values.
                        GoodInfoToControlHandle goodInfoToControlHandle = new GoodInfoToControlHandle();
                        GoodToControllClass goodToControllClass = goodInfoToControlHandle.getGoodToControllClassByGoodData(ConstantClass.goodClass, ConstantClass.BiaoJiaQian, ConstantClass.QiTa);
                        goodInfoToControlHandle.resetControllerByGood(ConstantClass.templatePrintPropertyItemGood.getBaseControls(), goodToControllClass);
                        // initData must run before refreshCanvas, and getmBitmap is read only
                        // after the redraw, so the ImageView always shows the canvas that matches
                        // the latest text.
                        homePrintOpearate.initData(ConstantClass.templatePrintPropertyItemGood);
                        homePrintOpearate.refreshCanvas();
                        bitmap = homePrintOpearate.getmBitmap();
                        yulan_imageView.setImageBitmap(bitmap);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };

            // All seven fields share one watcher instance; adding a field to the label means
            // registering it here too, or its edits will not refresh the preview.
            name_editText.addTextChangedListener(textWatcher);
            price_editText.addTextChangedListener(textWatcher);
            address_editText.addTextChangedListener(textWatcher);
            guige_editText.addTextChangedListener(textWatcher);
            danwei_editText.addTextChangedListener(textWatcher);
            biaojiaqian_editText.addTextChangedListener(textWatcher);
            qita_editText.addTextChangedListener(textWatcher);

            homePrintOpearate = new HomePrintOpearate();
            // The preview is drawn only when the template carries a bitmap; otherwise the
            // ImageView stays empty until a template is set and the edit screen returns.
            if (ConstantClass.templatePrintPropertyItemGood.getBitmap() != null) {
                GoodInfoToControlHandle goodInfoToControlHandle = new GoodInfoToControlHandle();
                GoodToControllClass goodToControllClass = goodInfoToControlHandle.getGoodToControllClassByGoodData(ConstantClass.goodClass, ConstantClass.BiaoJiaQian, ConstantClass.QiTa);
                goodInfoToControlHandle.resetControllerByGood(ConstantClass.templatePrintPropertyItemGood.getBaseControls(), goodToControllClass);
                homePrintOpearate.initData(ConstantClass.templatePrintPropertyItemGood);
                homePrintOpearate.refreshCanvas();
                bitmap = homePrintOpearate.getmBitmap();
                yulan_imageView.setImageBitmap(bitmap);
            }
            btback = findViewById(R.id.btBack);
            // Back saves the good to the database before closing. The two extra texts are not
            // saved here because the watcher already stored them on each change.
            btback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ConstantClass.goodClass.setgoodName(name_editText.getText().toString().trim());
                        ConstantClass.goodClass.setPrice(price_editText.getText().toString().trim());
                        ConstantClass.goodClass.setgoodaddress(address_editText.getText().toString().trim());
                        ConstantClass.goodClass.setgoodstandard(guige_editText.getText().toString().trim());
                        ConstantClass.goodClass.setpackages(danwei_editText.getText().toString().trim());
                        // The false flag is passed as given; updateData stores the good whose
                        // fields were just refreshed from the screen.
                        GoodDataHandle goodDataHandle = new GoodDataHandle(PrintGoodDetailActivity.this, false);
                        goodDataHandle.updateData(ConstantClass.goodClass);
                        finish();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            btPrint = findViewById(R.id.btPrint);
            // Print refreshes goodClass from the fields, records the print, and sends one label to
            // the printer.
            btPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ConstantClass.goodClass.setgoodName(name_editText.getText().toString().trim());
                        ConstantClass.goodClass.setPrice(price_editText.getText().toString().trim());
                        ConstantClass.goodClass.setgoodaddress(address_editText.getText().toString().trim());
                        ConstantClass.goodClass.setgoodstandard(guige_editText.getText().toString().trim());
                        ConstantClass.goodClass.setpackages(danwei_editText.getText().toString().trim());
                        //增加打印记录
                        ArrayList<GoodClass> goodClassArrayList = new ArrayList<>();
                        // A one-item list, since both the print record and the printer take lists
                        // of goods.
                        goodClassArrayList.add(ConstantClass.goodClass);
                        PrinterRecodeHandle printerRecodeHandle = new PrinterRecodeHandle();
                        // The print record is written before printing starts, so a print that
                        // later fails is still recorded.
                        printerRecodeHandle.resetGoodPrinterData(goodClassArrayList, PrintGoodDetailActivity.this);
                        GoodInfoToControlHandle goodInfoToControlHandle = new GoodInfoToControlHandle();
                        // Uses the current BiaoJiaQian and QiTa, which the watcher keeps in step
                        // with the fields.
                        GoodToControllClass goodToControllClass = goodInfoToControlHandle.getGoodToControllClassByGoodData(ConstantClass.goodClass, ConstantClass.BiaoJiaQian, ConstantClass.QiTa);
                        ArrayList<GoodToControllClass> goodToControllClasses = new ArrayList<>();
                        goodToControllClasses.add(goodToControllClass);
                        // The printer gets the raw mapping and the template, not the preview
                        // bitmap, so it renders the label itself.
                        PrintHandlle printHandlle = new PrintHandlle(goodToControllClasses, ConstantClass.templatePrintPropertyItemGood, PrintGoodDetailActivity.this, new PrintHandlle.PrintSucessInterface() {
                            @Override
                            public void isSucess(boolean isSucess) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {


                                    }
                                });
                            }
                        });
                        // print starts the job; its result is reported later through isSucess,
                        // which is hopped onto the UI thread.
                        printHandlle.print();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            btBianJi = findViewById(R.id.btBianJi);
            // Opens the template editor with a copy of the current template and the good's data.
            // It needs a template bitmap; without one it only shows a toast asking the user to
            // select a template.
            btBianJi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (ConstantClass.templatePrintPropertyItemGood.getBitmap() != null) {
                            Intent intent = new Intent(PrintGoodDetailActivity.this, PaintTemplateActivity.class);
                            // TemplatePropertyItem is the form passed through the Intent, so every
                            // template property the editor needs is copied across one by one.
                            TemplatePropertyItem templatePropertyItem = new TemplatePropertyItem();
                            templatePropertyItem.setTemplatePath(ConstantClass.templatePrintPropertyItemGood.getXmlPath());
                            templatePropertyItem.setHeight(ConstantClass.templatePrintPropertyItemGood.getHeight());
                            templatePropertyItem.setLenght(ConstantClass.templatePrintPropertyItemGood.getLenght());
                            templatePropertyItem.setPrintDirect(ConstantClass.templatePrintPropertyItemGood.getPrintDirect());
                            templatePropertyItem.setName(ConstantClass.templatePrintPropertyItemGood.getName());
                            templatePropertyItem.setInfoID(ConstantClass.templatePrintPropertyItemGood.getInfoId());
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // The bitmap goes into the Intent as PNG bytes. PNG is lossless, so
                            // the quality value of 100 has no effect on the output.
                            ConstantClass.templatePrintPropertyItemGood.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, baos);
                            templatePropertyItem.setBitmapByte(baos.toByteArray());
                            //设置偏移量
                            templatePropertyItem.setOffset(ConstantClass.templatePrintPropertyItemGood.getOffset());
                            // The editor reads both extras under these exact keys; renaming either
                            // key here breaks that hand-off.
                            intent.putExtra("TemplatePropertyItem", templatePropertyItem);
                            GoodInfoToControlHandle goodInfoToControlHandle = new GoodInfoToControlHandle();
                            GoodToControllClass goodToControllClass = goodInfoToControlHandle.getGoodToControllClassByGoodData(ConstantClass.goodClass, ConstantClass.BiaoJiaQian, ConstantClass.QiTa);
                            intent.putExtra("GoodToControllClass", goodToControllClass);
                            // Request code 1 comes back in onActivityResult, which redraws the
                            // preview no matter what code or result it receives.
                            startActivityForResult(intent, 1);
                        } else {
                            Toast.makeText(PrintGoodDetailActivity.this, "请选择模板！", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            btChoce = findViewById(R.id.btChoce);
            btChoce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Reads the saved offsets under the key dz, shows them scaled down by 8 in
                        // a dialog, and on confirm stores them scaled up by 8, saves them and
                        // applies them to the template.
                        OffsetHandle offsetHandle = new OffsetHandle(PrintGoodDetailActivity.this);
                        Offset offset = new Offset();
                        // offsetGet fills the fields of the Offset passed in. The same object is
                        // later changed and saved by the confirm button.
                        offsetHandle.offsetGet(offset, "dz");
                        LayoutInflater layoutInflater = LayoutInflater.from(PrintGoodDetailActivity.this);
                        View editoffsetView = layoutInflater.inflate(R.layout.dialog_offset, null);
                        final EditText editup = editoffsetView.findViewById(R.id.edit_up);
                        final EditText edithdown = editoffsetView.findViewById(R.id.edit_down);
                        final EditText editleft = editoffsetView.findViewById(R.id.edit_left);
                        final EditText editright = editoffsetView.findViewById(R.id.edit_right);
                        int offsetUp = 0, offsetDown = 0, offsetLeft = 0, offsetRight = 0;
                        try {
                            // Integer division truncates: a stored 43 shows as 5, and confirming
                            // unchanged then saves 40.
                            offsetUp = Integer.parseInt(offset.offsettop) / 8;
                            offsetDown = Integer.parseInt(offset.offsetbottom) / 8;
                            offsetLeft = Integer.parseInt(offset.offsetleft) / 8;
                            offsetRight = Integer.parseInt(offset.offsetright) / 8;

                        } catch (Exception ex) {
                            // keep the values parsed so far, the rest stay 0
                        }
                        editup.setText(String.valueOf(offsetUp));
                        edithdown.setText(String.valueOf(offsetDown));
                        editleft.setText(String.valueOf(offsetLeft));
                        editright.setText(String.valueOf(offsetRight));

                        // Cancel does nothing, so the stored offsets and the template stay
                        // unchanged.
                        new AlertDialog.Builder(PrintGoodDetailActivity.this)
                                .setTitle("超市模板偏移量")
                                .setView(editoffsetView)
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                try {
                                    int offsetUp = 0, offsetDown = 0, offsetLeft = 0, offsetRight = 0;
                                    // An empty or non-numeric field throws here, before any offset
                                    // field is assigned. In that case nothing is saved, the
                                    // template offset stays as it was and 请输入整数 is shown. Values are scaled back by
                                    // 8, so entering 5 stores "40".
                                    offsetUp = Integer.parseInt(editup.getText().toString()) * 8;
                                    offsetDown = Integer.parseInt(edithdown.getText().toString()) * 8;
                                    offsetLeft = Integer.parseInt(editleft.getText().toString()) * 8;
                                    offsetRight = Integer.parseInt(editright.getText().toString()) * 8;
                                    // The four fields are assigned only after all four inputs have
                                    // parsed, so the offset is saved either in full or not at all.
                                    offset.offsettop = String.valueOf(offsetUp);
                                    offset.offsetbottom = String.valueOf(offsetDown);
                                    offset.offsetleft = String.valueOf(offsetLeft);
                                    offset.offsetright = String.valueOf(offsetRight);
                                    // The offset is saved under dz before it is put on the
                                    // template, so the template and the stored values match the
                                    // next time this dialog opens.
                                    offsetHandle.offsetSave(offset, "dz");
                                    // The template now holds the same Offset object that the
                                    // dialog edited, not a copy.
                                    ConstantClass.templatePrintPropertyItemGood.setOffset(offset);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    Toast.makeText(PrintGoodDetailActivity.this, "请输入整数", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            //pdd
            btpdd=findViewById(R.id.btpddconnect);
            // Launches the released build of a WeChat mini program at the path stored on the
            // template.
            btpdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // createWXAPI only gets a handle; sendReq passes the request to WeChat,
                        // and any failure is only printed.
                        IWXAPI wxapi = WXAPIFactory.createWXAPI(PrintGoodDetailActivity.this, "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                        req.path = ConstantClass.templatePrintPropertyItemGood.getPddPath();////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        wxapi.sendReq(req);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            // Runs last in onCreate, so an exception earlier in setup also leaves the screen-on
            // flag unset.
            keepScreenLongLight(this, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON on the activity's window. Android honours the flag only
     * while that window is visible, so leaving the screen lets the display sleep again. Errors are
     * ignored.
     */
    private void keepScreenLongLight(Activity activity, boolean isOpenLight) {
        try {
            Window window = activity.getWindow();
            if (isOpenLight) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Redraws the preview after the template editor returns, since the editor may have changed the
     * shared template. It does not check requestCode or resultCode, so cancelling the editor also
     * redraws.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Same guard as in onCreate: without a template bitmap the existing preview is left as
            // is.
            if (ConstantClass.templatePrintPropertyItemGood.getBitmap() != null) {
                GoodInfoToControlHandle goodInfoToControlHandle = new GoodInfoToControlHandle();
                GoodToControllClass goodToControllClass = goodInfoToControlHandle.getGoodToControllClassByGoodData(ConstantClass.goodClass, ConstantClass.BiaoJiaQian, ConstantClass.QiTa);
                // The mapping is pushed into the template's base controls again, because the
                // returned template may hold new controls that lack the good's values.
                goodInfoToControlHandle.resetControllerByGood(ConstantClass.templatePrintPropertyItemGood.getBaseControls(), goodToControllClass);
                // A fresh renderer is used here. homePrintOpearate keeps whatever initData gave it
                // until the next edit calls initData again.
                HomePrintOpearate homePrintOpearate1 = new HomePrintOpearate();
                homePrintOpearate1.initData(ConstantClass.templatePrintPropertyItemGood);
                homePrintOpearate1.refreshCanvas();
                bitmap = homePrintOpearate1.getmBitmap();
                yulan_imageView.setImageBitmap(bitmap);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
