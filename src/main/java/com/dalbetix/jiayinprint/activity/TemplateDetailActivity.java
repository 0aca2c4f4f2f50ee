/*
 * Shows the details of one label template passed in through the intent, renders its preview and
 * lets an admin edit it, adjust printer offsets or upload its template file. onCreate loads the
 * template and the offset for the selected Bluetooth printer, then wires the four buttons to
 * onClick. The offset and upload actions each first ask for an admin entry whose digest must match
 * a fixed string, then post to the server through OkHttp3Handle. The Offset object is shared by
 * the template item, the server callbacks and the edit dialog, so each of them sees the others'
 * changes. Edits come back through onActivityResult and replace the held template.
 */
package com.dalbetix.jiayinprint.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbetix.jiayinprint.DataItem.GoodPropertyItem;
import com.dalbetix.jiayinprint.DataItem.TemplatePrintPropertyItem;
import com.dalbetix.jiayinprint.DataItem.TemplatePropertyItem;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.FileHandle.FileHandle;
import com.dalbetix.jiayinprint.UtilTools.HomePrintOpearate;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.JsonConvert;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.Offset;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.RPbOffsetClass;
import com.dalbetix.jiayinprint.UtilTools.OkHttp3Handle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.OffsetHandle;
import com.dalbetix.jiayinprint.databinding.TemplateDetailBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Screen for one template; it is its own click listener for the back, edit, offset and upload
 * buttons.
 */
public class TemplateDetailActivity extends AppCompatActivity implements View.OnClickListener{

    private TemplateDetailBinding templateDetailBinding;
    private TemplatePropertyItem templatePropertyItem;
    private ArrayList<GoodPropertyItem> mGoodPropertyItems;
    /**
     * Request code used when starting the edit screen; onActivityResult does not check it and
     * reacts to any result of RESULT_OK.
     */
    private final int SCANFILLREQUEST=1;
    /**
     * Spinner shown while a server request runs; it is not cancelable, so each path that shows it
     * must dismiss it itself.
     */
    private ProgressDialog progressDialog;
    /**
     * Offsets for this template on the current printer, held as strings in units eight times what
     * the dialog shows.
     */
    private Offset offset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{
            templateDetailBinding = TemplateDetailBinding.inflate(getLayoutInflater());
            setContentView(templateDetailBinding.getRoot());
            // The caller must put a TemplatePropertyItem under this key; if it is missing, the
            // next uses throw and the catch below leaves the screen half set up.
            templatePropertyItem=(TemplatePropertyItem)getIntent().getSerializableExtra("TemplatePropertyItem") ;
            // A fresh Offset is filled with zeros when no printer is chosen, or later by
            // offsetget; the device type sent is the first four characters of the Bluetooth name,
            // lowercased, so "DZ01-ABC" gives "dz01" and a two-letter name "ZN" is sent whole.
            offset=new Offset();
            // without a selected printer use zero offsets, otherwise load them from the server
            if(ConstantClass.DEVICEITEM==null||ConstantClass.DEVICEITEM.getBluetoothName().equals("空")||ConstantClass.DEVICEITEM.getBluetoothName().equals("")){
                offset.devicetype="zn";
                offset.infoid=templatePropertyItem.getInfoID();
                offset.offsetbottom="0";
                offset.offsetleft="0";
                offset.offsetright="0";
                offset.offsettop="0";
            }
            else
                offsetget(templatePropertyItem.getInfoID(),ConstantClass.DEVICEITEM.getBluetoothName().substring(0,Math.min(4,ConstantClass.DEVICEITEM.getBluetoothName().length())).toLowerCase());
            // The item gets the same Offset object that offsetget's callback fills in later, so
            // values fetched after this line still reach the item through that reference.
            templatePropertyItem.setOffset(offset);

            // With no template file only the stored preview bytes are decoded; with a file the
            // layout is read from it and drawn over the decoded bitmap.
            if(templatePropertyItem.getTemplatePath()==null||templatePropertyItem.getTemplatePath().trim().equals("")) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(templatePropertyItem.getBitmapByte(), 0, templatePropertyItem.getBitmapByte().length);
                templateDetailBinding.labelImage.setImageBitmap(bitmap);
            }
            else {
                Bitmap bitmap = BitmapFactory.decodeByteArray(templatePropertyItem.getBitmapByte(), 0, templatePropertyItem.getBitmapByte().length);
                TemplatePrintPropertyItem templatePrintPropertyItem = new TemplatePrintPropertyItem();
                // Fills the empty property item in place from the template file, then the decoded
                // bitmap is attached before rendering.
                FileHandle.getTemplatePrintPropertyItemByPath(templatePropertyItem.getTemplatePath(), templatePrintPropertyItem, this);
                templatePrintPropertyItem.setBitmap(bitmap);
                HomePrintOpearate homePrintOpearate = new HomePrintOpearate();
                homePrintOpearate.initData(templatePrintPropertyItem);
                homePrintOpearate.refreshCanvas();

                // initData must come before refreshCanvas, and the rendered result is read only
                // after both have run.
                templateDetailBinding.labelImage.setImageBitmap(homePrintOpearate.getmBitmap());
            }
            templateDetailBinding.templatename.setText(templatePropertyItem.getName());
            // Shown as length then height, for example 40*30.
            templateDetailBinding.templatesize.setText( templatePropertyItem.getLenght() + "*" + templatePropertyItem.getHeight());
            templateDetailBinding.teplatedirect.setText(String.valueOf(templatePropertyItem.getPrintDirect()));

            // Built once here and reused by the offset save and the upload.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在同步云模板");
            progressDialog.setTitle("模板详情");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            templateDetailBinding.btBack.setOnClickListener(this);
            templateDetailBinding.btBianJi.setOnClickListener(this);
            templateDetailBinding.btScanFill.setOnClickListener(this);
            templateDetailBinding.btoffset.setOnClickListener(this);

            // The two extra rows stay hidden unless the global admin count is above zero.
            if(ConstantClass.admin_count>0){
                templateDetailBinding.bianyilianll.setVisibility(View.VISIBLE);
                templateDetailBinding.yunmobanlianll.setVisibility(View.VISIBLE);
            }
        }catch (Exception ex){ex.printStackTrace();}
    }

    @Override
    public void onClick(View v) {
        try{
            // Any exception from a button action is only printed, so a failed action leaves the
            // screen as it was.
            switch (v.getId()){
                case R.id.btBack:
                    // Returns the current item, including any edits received in onActivityResult,
                    // to the caller before closing.
                    Intent data=new Intent();
                    data.putExtra("TemplatePropertyItem",templatePropertyItem);
                    setResult(RESULT_OK,data);
                    finish();
                    break;
                case R.id.btBianJi:
                    btBianJi();
                    break;
                case R.id.btScanFill:
                    btUploadCloundTemp();
                    break;
                case R.id.btoffset:
                    btoffset();
                    break;
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Needs a selected printer, because offsets are stored per device type; the same empty-name
     * test as in onCreate is used.
     */
    private void btoffset(){
        if (ConstantClass.DEVICEITEM==null||ConstantClass.DEVICEITEM.getBluetoothName().equals("空")||ConstantClass.DEVICEITEM.getBluetoothName().equals("")){
            Toast.makeText(this,"请选择要设置的打印机设备！",Toast.LENGTH_SHORT).show();
            return;
        }
        // Step one of two dialogs: the typed admin entry is checked before the offset editor
        // opens.
        final EditText inputServer = new EditText(this);
        SpannableString spannableString = new SpannableString("请输入管理员账号");
        inputServer.setHint(spannableString);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("请输入管理员账号").setView(inputServer)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton){
                        // The typed text is passed through ConstantClass.sha256Hex and compared
                        // with a fixed digest string; on a mismatch only a toast is shown.
                        if(ConstantClass.sha256Hex(inputServer.getText().toString()).equals("b4c53ae9051f95ac928b28073776ee73ea1e3f67795d8c0dbdf9a3311b9b1731")){
                            try{
                            View view = LayoutInflater.from(TemplateDetailActivity.this).inflate(R.layout.dialog_offset,null);
                            final EditText editup = view.findViewById(R.id.edit_up);
                            final EditText edithdown = view.findViewById(R.id.edit_down);
                            final EditText editleft = view.findViewById(R.id.edit_left);
                            final EditText editright = view.findViewById(R.id.edit_right);
                            // stored offsets are 8 times the values shown for editing
                            int top=0,bottom=0,left=0,right=0;
                            // Integer division truncates, so a stored 20 shows as 2 and saving it
                            // unchanged writes 16; if one value fails to parse, it and the ones
                            // after it stay 0.
                            try {
                                top=Integer.parseInt(offset.offsettop) / 8;
                                bottom=Integer.parseInt(offset.offsetbottom) / 8;
                                left=Integer.parseInt(offset.offsetleft) / 8;
                                right=Integer.parseInt(offset.offsetright) / 8;
                            }catch (Exception ex){}
                            editup.setText(String.valueOf(top));
                            edithdown.setText(String.valueOf(bottom));
                            editleft.setText(String.valueOf(left));
                            editright.setText(String.valueOf(right));
                            // The editor dialog; Cancel does nothing, so the held offset is
                            // changed only when OK parses all four fields.
                            AlertDialog.Builder builder = new AlertDialog.Builder(TemplateDetailActivity.this).setTitle("请输入新的内容").setView(view)
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // The spinner is shown before parsing; a parse error
                                            // dismisses it here, and otherwise the callbacks of
                                            // offsetSave dismiss it.
                                            progressDialog.show();
                                            try {
                                                // Typed values are scaled back up by eight, so
                                                // entering 3 stores "24"; a non-integer or empty
                                                // field throws and skips every write below.
                                                int top=Integer.parseInt(editup.getText().toString()) * 8;
                                                int bottom=Integer.parseInt(edithdown.getText().toString()) * 8;
                                                int left=Integer.parseInt(editleft.getText().toString()) * 8;
                                                int right=Integer.parseInt(editright.getText().toString()) * 8;
                                                offset.offsettop=String.valueOf(top);
                                                offset.offsetbottom=String.valueOf(bottom);
                                                offset.offsetleft=String.valueOf(left);
                                                offset.offsetright= String.valueOf(right);
                                                // The held Offset is changed in place above, so the
                                                // template item shares the new values before the
                                                // server answers.
                                                offsetSave(offset);
                                                // If the global pay, goods or third template has the
                                                // same info id, the offset is also saved locally
                                                // under the tag "zf", "dz" or "zn" and set on that
                                                // template.
                                                if(ConstantClass.templatePrintPropertyItemPay.getInfoId()!=null&&ConstantClass.templatePrintPropertyItemPay.getInfoId().equals(offset.infoid)){
                                                    new OffsetHandle(TemplateDetailActivity.this).offsetSave(offset,"zf");
                                                    ConstantClass.templatePrintPropertyItemPay.setOffset(offset);
                                                }
                                                if(ConstantClass.templatePrintPropertyItemGood.getInfoId()!=null&&ConstantClass.templatePrintPropertyItemGood.getInfoId().equals(offset.infoid)){
                                                    new OffsetHandle(TemplateDetailActivity.this).offsetSave(offset,"dz");
                                                    ConstantClass.templatePrintPropertyItemGood.setOffset(offset);
                                                }
                                                if(ConstantClass.templatePrintPropertyItemSmoke.getInfoId()!=null&&ConstantClass.templatePrintPropertyItemSmoke.getInfoId().equals(offset.infoid)){
                                                    new OffsetHandle(TemplateDetailActivity.this).offsetSave(offset,"zn");
                                                    ConstantClass.templatePrintPropertyItemSmoke.setOffset(offset);
                                                }
                                            }catch (Exception ex){
                                                ex.printStackTrace();
                                                progressDialog.dismiss();
                                                Toast.makeText(TemplateDetailActivity.this, "请输入整数", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                            builder.show();
                        }catch (Exception e){e.printStackTrace();}
                        }else
                        {
                            Toast.makeText(TemplateDetailActivity.this, "管理员账号不正确!", Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton){

                    }
                });
        builder.show();
    }

    /**
     * Asks the server for this template's offset on one device type; the answer arrives
     * asynchronously and is copied into the shared offset field.
     */
    private void offsetget(String INFOID,String DEVICETYPE){
        OkHttp3Handle okHttp3Handle=new OkHttp3Handle();
        HashMap<String,String> parmas=new HashMap<>();
        parmas.put("method","offset.get");
        parmas.put("infoId",INFOID);
        parmas.put("devicetype",DEVICETYPE);
        // Network failure changes nothing, so the offset keeps whatever values it already had.
        okHttp3Handle.nonSyncPost(parmas, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read once as a string and then closed; a parse error goes to the
                    // catch, which resets to zero.
                    RPbOffsetClass rpoc = JsonConvert.fromJson(response.body().string(), RPbOffsetClass.class);
                    response.body().close();
                    // A code of 1 means a stored offset exists; only the first entry of the
                    // returned list is used.
                    if(rpoc.code==1){
                        Offset e = rpoc.data.get(0);
                        offset.devicetype=e.devicetype;
                        offset.infoid=e.infoid;
                        offset.offsetbottom=e.offsetbottom;
                        offset.offsetleft=e.offsetleft;
                        offset.offsetright=e.offsetright;
                        offset.offsettop=e.offsettop;
                    }
                    else {
                        // With no stored offset, zeros are set for the requested template and
                        // device, so a later save creates a record for that pair.
                        offset.devicetype=DEVICETYPE;
                        offset.infoid=INFOID;
                        offset.offsetbottom="0";
                        offset.offsetleft="0";
                        offset.offsetright="0";
                        offset.offsettop="0";
                    }
                }catch (Exception e){e.printStackTrace();
                    offset.devicetype=DEVICETYPE;
                    offset.infoid=INFOID;
                    offset.offsetbottom="0";
                    offset.offsetleft="0";
                    offset.offsetright="0";
                    offset.offsettop="0";
                }
            }
        },"https://server.example:8088/WxHander.ashx");
    }

    /**
     * Sends all four offsets, with info id and device type, as a single save-or-update request.
     */
    private void offsetSave(Offset offset){
        OkHttp3Handle okHttp3Handle=new OkHttp3Handle();
        HashMap<String,String> parmas=new HashMap<>();
        parmas.put("method","offset.saveorupdate");
        parmas.put("infoId",offset.infoid);
        parmas.put("devicetype",offset.devicetype);
        parmas.put("offsetleft",offset.offsetleft);
        parmas.put("offsetright",offset.offsetright);
        parmas.put("offsettop",offset.offsettop);
        parmas.put("offsetbottom",offset.offsetbottom);
        // Both callbacks dismiss the spinner that the offset dialog opened; the server reply is
        // not inspected.
        okHttp3Handle.nonSyncPost(parmas, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is closed without reading it, so a rejected save gives the user no
                // message.
                response.close();
                progressDialog.dismiss();
            }
        },"https://server.example:8088/WxHander.ashx");
    }

    /**
     * Opens the editor with the current item; its result comes back to onActivityResult.
     */
    private void btBianJi(){
        Intent intent = new Intent(TemplateDetailActivity.this, PaintTemplateActivity.class);
        intent.putExtra("TemplatePropertyItem",this.templatePropertyItem);
        startActivityForResult(intent,SCANFILLREQUEST);
    }

    /**
     * Uploads the template file behind an admin check; the server counts the upload as done only
     * when it answers "1".
     */
    private void btUploadCloundTemp(){
        // A template with no file path has nothing to upload, so the user is told to edit it
        // first.
        if(templatePropertyItem.getTemplatePath()==null||templatePropertyItem.getTemplatePath().trim().equals(""))
        {
            Toast.makeText(TemplateDetailActivity.this, "请先编辑！", Toast.LENGTH_SHORT).show();
            return;
        }
        final EditText inputServer = new EditText(this);
        SpannableString spannableString = new SpannableString("请输入管理员账号");
        inputServer.setHint(spannableString);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("请输入管理员账号").setView(inputServer)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton){
                        // Same digest check as the offset dialog; nothing is sent unless it
                        // matches.
                        if(ConstantClass.sha256Hex(inputServer.getText().toString()).equals("b4c53ae9051f95ac928b28073776ee73ea1e3f67795d8c0dbdf9a3311b9b1731")){
                            // Shown before the request; each callback and the catch below dismiss
                            // it.
                            progressDialog.show();
                            try {
                                OkHttp3Handle okHttp3Handle = new OkHttp3Handle();
                                HashMap<String, String> parmas = new HashMap<>();
                                parmas.put("method", "classtemplate.fileUpload");
                                parmas.put("infoId", templatePropertyItem.getInfoID());
                                // Posts the info id together with the file at the trimmed template
                                // path.
                                okHttp3Handle.nonSyncPostUploadFile(parmas, new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        progressDialog.dismiss();
                                        try {
                                            String s = response.body().string();
                                            response.body().close();
                                            // Any reply other than exactly "1" is treated as a
                                            // failure; the toast is posted through runOnUiThread
                                            // so it runs on the UI thread.
                                            if (!s.equals("1")) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(TemplateDetailActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, "https://server.example:8088/WxHander.ashx", templatePropertyItem.getTemplatePath().trim());
                            }catch (Exception ex){progressDialog.dismiss();}
                        }else
                        {
                            Toast.makeText(TemplateDetailActivity.this, "管理员账号不正确!", Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton){

                    }
                });
        builder.show();
    }

    /**
     * Receives the edited template from the editor and redraws the preview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves the current item and preview untouched.
        if (resultCode == RESULT_OK) {
            try{
                // Replaces the held item with the editor's copy; the shared offset field is not
                // re-attached to it here, so the copy keeps whatever offset the editor returned.
                this.templatePropertyItem=(TemplatePropertyItem)data.getSerializableExtra("TemplatePropertyItem");
                // Same two ways of drawing the preview as in onCreate; the name, size and
                // direction labels are not refreshed here.
                if(templatePropertyItem.getTemplatePath()==null||templatePropertyItem.getTemplatePath().trim().equals("")) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(templatePropertyItem.getBitmapByte(), 0, templatePropertyItem.getBitmapByte().length);
                    templateDetailBinding.labelImage.setImageBitmap(bitmap);
                }
                else {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(templatePropertyItem.getBitmapByte(), 0, templatePropertyItem.getBitmapByte().length);
                    TemplatePrintPropertyItem templatePrintPropertyItem = new TemplatePrintPropertyItem();
                    FileHandle.getTemplatePrintPropertyItemByPath(templatePropertyItem.getTemplatePath(), templatePrintPropertyItem, this);
                    templatePrintPropertyItem.setBitmap(bitmap);
                    HomePrintOpearate homePrintOpearate = new HomePrintOpearate();
                    homePrintOpearate.initData(templatePrintPropertyItem);
                    homePrintOpearate.refreshCanvas();

                    templateDetailBinding.labelImage.setImageBitmap(homePrintOpearate.getmBitmap());
                }
            }catch (Exception e){e.printStackTrace();}
        }
    }
}
