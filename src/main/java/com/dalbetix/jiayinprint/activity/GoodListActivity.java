/*
 * Shows the goods in the shared ConstantClass.goodData list in a multiple-choice list, and lets
 * the user filter, sort, check, print, add, edit, delete and import them from a spreadsheet.
 * listData is the visible subset that backs the adapter. Each filter rebuilds it from the shared
 * list and then reapplies the sort named on the sort button, so both lists hold the same GoodClass
 * objects. Child screens are started with request codes 0 to 4, and onActivityResult reloads or
 * imports data by code. Import takes two steps: code 3 reads the picked file into the excle field
 * on a background thread, and code 4 maps its columns to goods fields and writes them to the
 * database.
 */
package com.dalbetix.jiayinprint.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.dalbetix.jiayinprint.DataItem.GoodClass;
import com.dalbetix.jiayinprint.DataItem.GoodToControllClass;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.FileHandle.ExecleHandle;
import com.dalbetix.jiayinprint.UtilTools.FloatCalculateUnit;
import com.dalbetix.jiayinprint.UtilTools.GetJsonDataUtil;
import com.dalbetix.jiayinprint.UtilTools.GoodInfoToControlHandle;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.JsonBean;
import com.dalbetix.jiayinprint.UtilTools.Print.PrintHandlle;
import com.dalbetix.jiayinprint.UtilTools.PrinterRecodeHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.GoodDataHandle;
import com.dalbetix.jiayinprint.adapter.GoodMultiplechoice;
import com.dalbetix.jiayinprint.databinding.GoodListBinding;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class GoodListActivity extends AppCompatActivity {
    private GoodListBinding goodListBinding;
    /**
     * Goods currently shown. It is filled by copying references out of ConstantClass.goodData, so
     * checking an item here also marks the same object in the shared list.
     */
    private ArrayList<GoodClass> listData;
    /**
     * Toggle state of the select-all button. Each press flips it and applies the new value to
     * every visible item, and an import resets it to false.
     */
    private boolean isAllChect;
    private GoodMultiplechoice Madapter;
    /**
     * Entries for the origin picker, parsed on a background thread in initJson. Until that
     * finishes, the list stays empty.
     */
    private List<JsonBean> OptionsAddress = new ArrayList<>();
    /**
     * Entries for the sort picker, filled the same way as OptionsAddress.
     */
    private List<JsonBean> optionsPaiXu = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            goodListBinding = GoodListBinding.inflate(getLayoutInflater());
            setContentView(goodListBinding.getRoot());
            // The order matters only for initAdapter, which needs ConstantClass.goodData loaded by
            // initData. The listeners set up first read listData and Madapter only when clicked.
            // Any exception is printed, and the screen keeps whatever was built before it.
            initClick();
            initData();
            initAdapter();
            // Keeps the display on while this window is visible. The flag belongs to this window
            // and ends with it.
            keepScreenLongLight(this,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void keepScreenLongLight(Activity activity, boolean isOpenLight) {
        try {
            Window window = activity.getWindow();
            if (isOpenLight) {//是否点亮
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }catch (Exception e){

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resuitcode, Intent data) {
        super.onActivityResult(requestCode, resuitcode, data);
        // Codes 0 and 1 come back from GoodAdd and GoodUpdate. Together with code 2, they are
        // handled only by copying the shared list again, so changes made there must already be in
        // ConstantClass.goodData. This refresh also drops any active name or origin filter and
        // sort.
        switch (requestCode) {
            case 0:
            case 1:
            case 2:
                try {
                    if (Madapter != null && listData != null) {
                        listData.clear();
                        listData.addAll(ConstantClass.goodData);
                        Madapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                try {
                        Uri uri = data.getData();
                        // uriToPath yields a decoded file path for file URIs, the display name for
                        // content URIs and null for other schemes. Null, empty or the literal text
                        // "null" stops the import with a toast.
                        String path = uriToPath(uri);
                        if(path==null||(path!=null&&(path.equals("null")||path.equals("")))){
                            Toast.makeText(this,"\u8bf7\u786e\u4fdd\u6587\u4ef6\u683c\u5f0f\u662fxls",Toast.LENGTH_SHORT).show();
                            return;
                        }
                    // A modal spinner that the user cannot dismiss stays up until the reader
                    // thread posts back to the UI thread.
                    ProgressDialog progressFileLoad = new ProgressDialog(this);
                    progressFileLoad.setMessage("\u83b7\u53d6\u6587\u4ef6\u6570\u636e");
                    progressFileLoad.setTitle("\u6570\u636e");
                    progressFileLoad.setCancelable(false);
                    progressFileLoad.setCanceledOnTouchOutside(false);
                    progressFileLoad.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressFileLoad.show();
                    //子线程读取Excle文件数据
                    new Thread(new Runnable(){

                        @Override
                        public void run() {
                            // The read runs off the UI thread. Its rows land in the excle field,
                            // which the code 4 branch later reads, so a second import replaces the
                            // rows of the first.
                            excle= ExecleHandle.readExcleByUri(path,uri,GoodListActivity.this);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressFileLoad.dismiss();
                                    // Row 0 is taken as the header row: only it is sent to
                                    // ExcleImportMapActivity, which returns one label per column
                                    // under request code 4. A null or empty result gets the same
                                    // toast as a bad path.
                                    if(excle!=null&&excle.size()!=0){
                                        Intent intent = new Intent(GoodListActivity.this, ExcleImportMapActivity.class);
                                        intent.putStringArrayListExtra("ExcleImportItem",excle.get(0));
                                        startActivityForResult(intent,4);
                                    }else{
                                        Toast.makeText(GoodListActivity.this,"\u8bf7\u786e\u4fdd\u6587\u4ef6\u683c\u5f0f\u662fxls",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                try {
                    // Entry j of resultItemList is the label chosen for column j of the excle
                    // rows.
                    ArrayList<String> selectItems = data.getStringArrayListExtra("resultItemList");
                    // The import goes ahead only if at least one entry is neither empty nor the
                    // placeholder label. For example, a list of three placeholders shows a toast
                    // and writes nothing.
                    boolean hasData=false;
                    for (int i = 0 ;i<selectItems.size();i++){
                        String str = selectItems.get(i);
                        if(!str.equals("")&&!str.equals("\u9009\u62e9\u5b57\u6bb5")){
                            hasData=true;
                            break;
                        }
                    }
                    if(!hasData){
                        Toast.makeText(this,"\u8bf7\u9009\u62e9\u5bf9\u5e94\u5b57\u6bb5!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ArrayList<GoodClass> importGoodList = new ArrayList<>();
                    // Data rows start at index 1 because row 0 was the header. Each row becomes
                    // one GoodClass: for each column j whose label matches one of the seven fixed
                    // labels, list.get(j) goes into that field, and other columns are skipped. For
                    // example, labels [label for setgoodCode, placeholder, label for setPrice] on
                    // the row [A1, x, 9.5] set the code to A1 and the price to 9.5 and ignore x.
                    // If two columns carry the same label, the later column wins.
                    for(int i = 1;i<excle.size();i++){
                        ArrayList<String> list  = excle.get(i);
                        GoodClass goodClass = new GoodClass();
                        for (int j = 0;j<selectItems.size();j++){
                           String itemSelect =  selectItems.get(j);
                            if(itemSelect.equals("\u6761\u7801")){
                                goodClass.setgoodCode(list.get(j));
                            }else if(itemSelect.equals("\u54c1\u540d")){
                                goodClass.setgoodName(list.get(j));
                            }else if(itemSelect.equals("\u4ef7\u683c")){
                                goodClass.setPrice(list.get(j));
                            }else if(itemSelect.equals("\u4ea7\u5730")){
                                goodClass.setgoodaddress(list.get(j));
                            }else if(itemSelect.equals("\u89c4\u683c")){
                                goodClass.setgoodstandard(list.get(j));
                            }else if(itemSelect.equals("\u5355\u4f4d")){
                                goodClass.setpackages(list.get(j));
                            }else if(itemSelect.equals("\u751f\u4ea7\u5546")){
                                goodClass.setsupplier(list.get(j));
                            }
                        }
                        importGoodList.add(goodClass);
                    }
                    // Rows are written to the database, and then the shared list is replaced by a
                    // fresh read of it rather than appended to. Checks are cleared, and the
                    // visible list shows every good with no filter or sort.
                    GoodDataHandle goodDataHandle = new GoodDataHandle(GoodListActivity.this,false);
                    goodDataHandle.writeToDatabase(importGoodList);
                    isAllChect=false;
                    ConstantClass.goodData= goodDataHandle.readToDatabase();
                    for (int i = 0 ; i < ConstantClass.goodData.size() ;i++)
                        ConstantClass.goodData.get(i).setCheck(false);
                    listData.clear();
                    listData.addAll(ConstantClass.goodData);
                    Madapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                return;
        }
    }

    private void initClick() {
        goodListBinding.textviewBtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //搜索框监听
        goodListBinding.serchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    // Only takes focus off the search box. Returning false leaves the default
                    // submit handling in place.
                    goodListBinding.serchview.clearFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    // Filtering always starts from the full shared list, not the current visible
                    // subset, and keeps goods whose name contains the trimmed text,
                    // case-sensitively. An empty query restores every good. Any origin filter is
                    // dropped, and the sort named on the sort button is reapplied because
                    // rebuilding the list loses its order.
                    String text = newText.trim();
                    if (text.equals("")) {
                        listData.clear();
                        listData.addAll(ConstantClass.goodData);
                        paiXu(goodListBinding.nameTextView.getText().toString());
                        Madapter.notifyDataSetChanged();
                    } else {
                        listData.clear();
                        for (int i = 0; i < ConstantClass.goodData.size(); i++) {
                            GoodClass data = ConstantClass.goodData.get(i);
                            if (data.getgoodName().contains(text)) {
                                listData.add(data);
                            }
                        }
                        paiXu(goodListBinding.nameTextView.getText().toString());
                        Madapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        //排序按钮监听
        goodListBinding.nameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The label chosen in this picker is written into this button and reused by
                    // paiXu after every later filter.
                    showPaiXuPickerView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //按地址搜索框监听
        goodListBinding.nameAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showAddressPickerView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //全选按钮监听
        goodListBinding.fbcheckall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Applies to visible items only, so goods hidden by a filter keep their
                    // previous check state.
                    isAllChect = !isAllChect;
                    for (int i = 0; i < listData.size(); i++) {
                        listData.get(i).setCheck(isAllChect);
                    }
                    Madapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //添加按钮监听
        goodListBinding.fbadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodListActivity.this, GoodAdd.class);
                // Request code 0; the result branch refreshes from the shared list.
                startActivityForResult(intent, 0);
            }
        });
        //打印按钮监听
        goodListBinding.print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only checked items among the visible ones are printed. With none checked, a
                    // toast is shown and nothing is sent.
                    ArrayList<GoodClass> goods=new ArrayList<>();
                    for (int i = 0; i < listData.size(); i++) {
                        if (listData.get(i).getCheck()) {
                            goods.add(listData.get(i));
                        }
                    }
                    if(goods.size()==0){
                        Toast.makeText(GoodListActivity.this, "\u8bf7\u9009\u62e9\u6253\u5370\u5546\u54c1\uff01", Toast.LENGTH_LONG).show();
                        return;
                    }
                    PrinterRecodeHandle printerRecodeHandle = new PrinterRecodeHandle();
                    printerRecodeHandle.resetGoodPrinterData(goods,GoodListActivity.this);
                    //通过商品信息去抓取控件类型
                    ArrayList<GoodToControllClass> goodToControllClassList = new ArrayList<>();
                    GoodInfoToControlHandle goodInfoToControlHandle = new GoodInfoToControlHandle();
                    for (int i = 0 ; i < goods.size();i++) {
                        // Each good is converted with the fixed ConstantClass.BiaoJiaQian and
                        // ConstantClass.QiTa arguments, keeping the order of the selection.
                        GoodToControllClass item = goodInfoToControlHandle.getGoodToControllClassByGoodData(goods.get(i),ConstantClass.BiaoJiaQian,ConstantClass.QiTa);
                        goodToControllClassList.add(item);
                    }
                    // The print uses the template properties held in
                    // ConstantClass.templatePrintPropertyItemGood. The callback ignores its
                    // result, so nothing on this screen changes after printing.
                    PrintHandlle printHandlle = new PrintHandlle(goodToControllClassList, ConstantClass.templatePrintPropertyItemGood, GoodListActivity.this, new PrintHandlle.PrintSucessInterface() {
                        @Override
                        public void isSucess(boolean isSucess) { }
                    });
                    printHandlle.print();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //excle导入按钮点击事件
        goodListBinding.textviewBtExcle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the system for any openable document whose MIME type starts with
                // application/, returning under request code 3.
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("application/*");
                i.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(i, 3);
            }
        });
        //全部删除点击事件
        goodListBinding.fbDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new android.app.AlertDialog.Builder(GoodListActivity.this)
                        .setTitle("\u786e\u5b9a\u8981\u5220\u9664\u5168\u90e8\u6570\u636e\u5417?")
                        .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Clears the database, the shared list and the visible list, so a
                                // later reload finds nothing. The neutral button closes the dialog
                                // without any change.
                                new GoodDataHandle(GoodListActivity.this,false).deleteAllData();
                                ConstantClass.goodData.clear();
                                listData.clear();
                                Madapter.notifyDataSetChanged();
                            }
                        })
                        .setNeutralButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) { }
                        })
                        .show();
            }
        });
    }

    //获取数据
    private void initData() {
        isAllChect = false;
        // The database is read only when the shared list is null or empty, so a list already
        // loaded elsewhere is reused as is.
        if (ConstantClass.goodData == null || (ConstantClass.goodData != null && ConstantClass.goodData.size() <= 0)) {
            GoodDataHandle goodDataHandle = new GoodDataHandle(GoodListActivity.this,false);
            ConstantClass.goodData=goodDataHandle.readToDatabase();
        }
        // Picker data is parsed on a worker thread so the screen does not wait for it. When done,
        // it reassigns optionsPaiXu and OptionsAddress.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    initJson();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //初始化适配器并显示数据
    private void initAdapter() {
        listData = new ArrayList<>();
        // Checks are cleared on the shared objects before copying, so every good starts unchecked
        // each time the screen opens.
        for (int i = 0; i < ConstantClass.goodData.size(); i++)
            ConstantClass.goodData.get(i).setCheck(false);
        listData.addAll(ConstantClass.goodData);
        Madapter = new GoodMultiplechoice(this, listData);
        goodListBinding.listViewInfo.setAdapter(Madapter);
        goodListBinding.listViewInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The tapped good reaches GoodUpdate through the static
                    // ConstantClass.goodClass rather than the intent, and the result comes back
                    // under request code 1. position indexes listData, so the chosen good is the
                    // one shown even when a filter is active.
                    ConstantClass.goodClass=listData.get(position);
                    Intent intent = new Intent(GoodListActivity.this, GoodUpdate.class);
                    startActivityForResult(intent, 1);
                } catch (Exception e) {

                }
            }
        });
        Madapter.notifyDataSetChanged();
    }

    //初始化排序与产地Json数据
    private void initJson() {
        // Each file's text comes from GetJsonDataUtil and becomes JsonBean entries through
        // parseData. A parse failure leaves that picker with only the entries read before it.
        optionsPaiXu = parseData(new GetJsonDataUtil().getJson(this, "paixu.json"));
        OptionsAddress = parseData(new GetJsonDataUtil().getJson(this, "province.json"));
    }

    /**
     * Sorts listData in place by the label passed in, trimmed first because the button text is
     * stored with two leading spaces. Any other label, including an empty one, leaves the order
     * unchanged.
     */
    private void paiXu(String paixustr) {
        if (paixustr.trim().equals("\u54c1\u540d\u6392\u5e8f")) {
            // A Collator for Locale.CHINA orders names by that locale's collation rules instead of
            // by raw char values.
            final Collator collator = Collator.getInstance(Locale.CHINA);
            Collections.sort(listData, new Comparator<GoodClass>() {
                @Override
                public int compare(GoodClass a, GoodClass b) {
                    return collator.compare(a.getgoodName(), b.getgoodName());
                }
            });
        } else if (paixustr.trim().equals("\u4ef7\u683c\u964d\u5e8f")) {
            // This is an exchange sort, O(n²) in the list size. A null price, or one that
            // Float.parseFloat cannot read, counts as 0, so such goods sort as the cheapest.
            for (int i = 0; i < listData.size() - 1; i++) {
                for (int j = i + 1; j < listData.size(); j++) {
                    if (FloatCalculateUnit.parseOrZero(listData.get(i).getPrice()) < FloatCalculateUnit.parseOrZero(listData.get(j).getPrice())) {
                        GoodClass goodClass = listData.get(i);
                        listData.set(i, listData.get(j));
                        listData.set(j, goodClass);
                    }
                }
            }
        } else if (paixustr.trim().equals("\u4ef7\u683c\u5347\u5e8f")) {
            // Same exchange sort as the descending case with the comparison reversed. For prices
            // 3, 1, 2: with i at 0, the 3 swaps with the 1, giving 1, 3, 2, and the 2 is not
            // smaller than 1. With i at 1, the 3 swaps with the 2, giving 1, 2, 3.
            for (int i = 0; i < listData.size() - 1; i++) {
                for (int j = i + 1; j < listData.size(); j++) {
                    if (FloatCalculateUnit.parseOrZero(listData.get(i).getPrice()) > FloatCalculateUnit.parseOrZero(listData.get(j).getPrice())) {
                        GoodClass goodClass = listData.get(i);
                        listData.set(i, listData.get(j));
                        listData.set(j, goodClass);
                    }
                }
            }
        }
    }

    //json数据解析
    private ArrayList<JsonBean> parseData(String result) {
        // Expects a JSON array of objects; each object is re-serialised and mapped by Gson onto
        // JsonBean. Any exception is printed and ends the loop, and the entries parsed so far are
        // returned, so the result is never null.
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    //排序弹窗
    private void showPaiXuPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                try {
                    // The picker has one level, so only options1 is used, as an index into
                    // optionsPaiXu. With that list empty, the label is empty and paiXu leaves the
                    // order alone.
                    String tx = optionsPaiXu.size() > 0 ?
                            optionsPaiXu.get(options1).getPickerViewText() : "";
                    goodListBinding.nameTextView.setText("  " + tx);
                    paiXu(tx);
                    Madapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }
        })
                .setTitleText("\u8bf7\u9009\u62e9\u6392\u5e8f\u6761\u4ef6")
                .setDividerColor(getResources().getColor(R.color.purple_700))
                .setTextColorCenter(getResources().getColor(R.color.purple_700))
                .setContentTextSize(20)
                .build();
        try {
            // The list reference is handed over when the dialog is built. Because initJson assigns
            // a new list to the field, entries that arrive later appear only the next time the
            // picker opens.
            pvOptions.setPicker(optionsPaiXu);
            pvOptions.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //选择地址弹窗
    private void showAddressPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                try {
                    String tx = OptionsAddress.size() > 0 ?
                            OptionsAddress.get(options1).getPickerViewText() : "";
                    goodListBinding.nameAdress.setText("  " + tx);
                    // One fixed label restores every good, and any other choice keeps only goods
                    // whose origin contains the chosen text. Both paths reapply the current sort
                    // and drop any name search typed earlier.
                    if (tx.trim().equals("\u5168\u90e8")) {
                        listData.clear();
                        listData.addAll(ConstantClass.goodData);
                        paiXu(goodListBinding.nameTextView.getText().toString());
                        Madapter.notifyDataSetChanged();
                    } else {
                        resetDataByAdree(tx);
                        paiXu(goodListBinding.nameTextView.getText().toString());
                        Madapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }
        })
                .setTitleText("\u4ea7\u5730")
                .setDividerColor(getResources().getColor(R.color.purple_700))
                .setTextColorCenter(getResources().getColor(R.color.purple_700))
                .setContentTextSize(20)
                .build();
        try {
            pvOptions.setPicker(OptionsAddress);

            pvOptions.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds listData from the full shared list, keeping goods whose upper-cased origin contains
     * the trimmed argument. For example, an origin of "abc" becomes "ABC", which contains "B".
     */
    private void resetDataByAdree(String adree) {
        listData.clear();
        for (int i = 0; i < ConstantClass.goodData.size(); i++) {
            GoodClass data = ConstantClass.goodData.get(i);
            if (data.getgoodaddress().toUpperCase().contains(adree.trim())) {
                listData.add(data);
            }
        }
    }
    /**
     * Rows read from the last picked spreadsheet, one list of cell strings per row. The reader
     * thread in the code 3 branch writes them, and the code 4 branch reads them.
     */
    ArrayList<ArrayList<String>> excle;
    /**
     * Returns a value that identifies the picked file for ExecleHandle.readExcleByUri, chosen by
     * URI scheme.
     */
    private String uriToPath(Uri uri) {
        String path = null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // For file URIs, the decoded path is looked up in the MediaStore images table. If rows
            // match, the stored path of the last one replaces the decoded path; with no match, the
            // decoded path is returned unchanged.
            path = uri.getEncodedPath();
            if (null != path) {
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA },
                        buff.toString(), new String[] { path }, null);
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cur.close();
                // The content URI built from the found id is only printed to standard output.
                if (index != 0) {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + uri_temp);
                }
            }
            if (null != path)  return path;
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // For content URIs, only the DISPLAY_NAME column is read, so the result is the file's
            // display name, not a file system path. With no row, it stays null.
            String [] proj = {OpenableColumns.DISPLAY_NAME};
            Cursor cursor = getContentResolver().query(uri,proj,null,null,null);
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
            }
            cursor.close();
        }
        // Schemes other than file and content return null, which the caller treats like a bad
        // file.
        return path;
    }
}
