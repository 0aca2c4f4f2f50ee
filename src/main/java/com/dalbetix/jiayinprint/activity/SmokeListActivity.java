/*
 * Shows a list of smoke products from local storage and lets the user search it, filter it by
 * origin, sort it, select items and print them, and download or wipe the data set.
 * ConstantClass.smokeDate is the shared master list, and listData is the visible subset shown by
 * the Multiplechoice adapter. Search, the origin filter, downloads and returns from the add and
 * edit screens each rebuild listData from the master list. onCreate builds the progress dialog,
 * wires the listeners, loads the data and then builds the adapter. Downloads go through LoadData,
 * which reports back through smokeDataHandler, and the sort and origin picker options are parsed
 * from bundled JSON on a background thread.
 */
package com.dalbetix.jiayinprint.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.dalbetix.jiayinprint.DataItem.GoodToControllClass;
import com.dalbetix.jiayinprint.DataItem.SmokeClass;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.FileHandle.XmlFileHandle;
import com.dalbetix.jiayinprint.UtilTools.FloatCalculateUnit;
import com.dalbetix.jiayinprint.UtilTools.GetJsonDataUtil;
import com.dalbetix.jiayinprint.UtilTools.GoodInfoToControlHandle;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.JsonBean;
import com.dalbetix.jiayinprint.UtilTools.LoadData;
import com.dalbetix.jiayinprint.UtilTools.Print.PrintHandlle;
import com.dalbetix.jiayinprint.UtilTools.PrinterRecodeHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.SmokeDataHandle;
import com.dalbetix.jiayinprint.adapter.Multiplechoice;
import com.dalbetix.jiayinprint.databinding.SomkeListBinding;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class SmokeListActivity extends AppCompatActivity {

    private SomkeListBinding somkeListBinding;//控件集合
    /**
     * Holds references to the same SmokeClass objects as ConstantClass.smokeDate, so setting a
     * check flag here also changes the master list's items. It is null until initAdapter runs.
     */
    private ArrayList<SmokeClass> listData;//首页适配器的数据集合
    private Multiplechoice Madapter;//首页ListView的适配器
    /**
     * Toggled by the select-all button only; it is not recalculated when single rows are ticked,
     * so one press may clear rows rather than select them.
     */
    private boolean isAllChect;//是否全选状态
    /**
     * Must be created before initData runs, because initData may show it when it starts a
     * download.
     */
    private ProgressDialog progressDialog;//进度条
    /**
     * 方法名：onCreate
     * 参数：（Bundle savedInstanceState）
     * 返回值：void
     * 方法描述：方法入口
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            somkeListBinding = SomkeListBinding.inflate(getLayoutInflater());
            setContentView(somkeListBinding.getRoot());
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在加载数据");
            progressDialog.setTitle("数据更新");
            progressDialog.setCancelable(false);//设置进度条是否可以按退回键取消
            progressDialog.setCanceledOnTouchOutside(false);//设置点击进度对话框外的区域对话框不消失
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The listeners only touch listData and Madapter when clicked, so it is fine to wire
            // them before initAdapter creates those fields.
            initClick();
            initData();
            initAdapter();
            // FLAG_KEEP_SCREEN_ON keeps the display awake only while this window is visible;
            // passing false removes it.
            keepScreenLongLight(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 方法名：keepScreenLongLight
     * 参数：（Activity activity, boolean isOpenLight）
     * 返回值：
     * 方法描述：设置屏幕常亮
     */
    private void keepScreenLongLight(Activity activity, boolean isOpenLight) {
        try {
            Window window = activity.getWindow();
            if (isOpenLight) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {

        }

    }
    /**
     * 方法名：onActivityResult
     * 参数：（int requestCode, int resuitcode, Intent data）
     * 返回值：void
     * 方法描述：返回接收
     */
    @Override
    protected void onActivityResult(int requestCode, int resuitcode, Intent data) {
        super.onActivityResult(requestCode, resuitcode, data);
        // Code 0 comes back from SmokeAdd and code 1 from SmokeUpdate; 2 is handled the same way.
        // Any other code is ignored.
        switch (requestCode) {
            case 0:
            case 1:
            case 2:
                try {
                    if (Madapter != null && listData != null) {
                        // Copies the whole master list back in without calling paiXu, so any
                        // search text, origin filter or chosen sort is not applied to the
                        // refreshed rows.
                        listData.clear();
                        listData.addAll(ConstantClass.smokeDate);
                        Madapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * 方法名：initClick
     * 参数：
     * 返回值：void
     * 方法描述：初始化按钮监听
     */
    private void initClick() {


        somkeListBinding.fbdateupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Drops focus from the search box before the dialog opens.
                    somkeListBinding.serchview.clearFocus();
                    final EditText inputCode = new EditText(SmokeListActivity.this);
                    // A saved authorization code is filled in so the user can download again with
                    // one tap. Otherwise only a hint is shown.
                    if (ConstantClass.username.equals("")) {
                        SpannableString ss = new SpannableString("请输入授权码");
                        inputCode.setHint(ss);
                    } else {
                        inputCode.setText(ConstantClass.username);
                    }
                    new AlertDialog.Builder(SmokeListActivity.this)
                                    .setTitle("请输入授权码下载数据")
                                    .setView(inputCode)
                                    .setNegativeButton("清空", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            new AlertDialog.Builder(SmokeListActivity.this)
                                                    .setTitle("是否清空数据！")
                                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int whichButton) {
                                                            try {
                                                                // Deletes the rows from the database first, then
                                                                // swaps in a fresh empty master list, so the screen
                                                                // and storage both end up empty.
                                                                new SmokeDataHandle(SmokeListActivity.this,false).deleteAllData();
                                                                ConstantClass.smokeDate = new ArrayList<>();
                                                                listData.clear();
                                                                listData.addAll(ConstantClass.smokeDate);
                                                                Madapter.notifyDataSetChanged();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {

                                                }
                                            }).show();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            final String code = inputCode.getText().toString();
                                            // An empty code stops here with a toast, and no
                                            // request is sent.
                                            if (code.equals("")) {
                                                Toast.makeText(SmokeListActivity.this, "授权码码不能为空!", Toast.LENGTH_LONG).show();
                                            } else {
                                                try {
                                                    progressDialog.show();
                                                    // The code is stored in ConstantClass.username
                                                    // before the request starts. smokeDataHandler later
                                                    // writes this value to XML once the download
                                                    // succeeds.
                                                    ConstantClass.username = inputCode.getText().toString();
                                                    // Only starts the request. The progress dialog stays
                                                    // open until smokeDataHandler gets message 0 or 1.
                                                    // If starting the request throws, the dialog is
                                                    // closed here instead.
                                                    new LoadData(SmokeListActivity.this, smokeDataHandler).getSmokeData(ConstantClass.username);
                                                } catch (Exception e) {
                                                    progressDialog.dismiss();
                                                    Toast.makeText(SmokeListActivity.this, "数据下载失败!", Toast.LENGTH_LONG).show();
                                                }

                                            }

                                        }
                                    })
                                    .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {

                                        }
                                    })
                                    .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
//返回
        somkeListBinding.textviewBtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmokeListActivity.this.finish();
            }
        });


        //搜索监听
        somkeListBinding.serchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                somkeListBinding.serchview.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    // Name matching is case-sensitive and always starts from the full master list,
                    // so typing in the box drops an origin filter chosen earlier.
                    newText = newText.trim();
                    SmokeClass smokeClass;
                    if (newText.equals("")) {
                        listData.clear();
                        listData.addAll(ConstantClass.smokeDate);
                        // The sort label's text is passed as shown, for example "  价格降序" with its
                        // leading spaces. paiXu trims it before comparing.
                        paiXu(somkeListBinding.nameTextView.getText().toString());
                        Madapter.notifyDataSetChanged();
                    } else {
                        listData.clear();
                        for (int i = 0; i < ConstantClass.smokeDate.size(); i++) {
                            smokeClass = ConstantClass.smokeDate.get(i);
                            if (smokeClass.getName().contains(newText)) {
                                listData.add(smokeClass);
                            }
                        }
                        paiXu(somkeListBinding.nameTextView.getText().toString());
                        Madapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        });
        //排序
        somkeListBinding.nameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showPaiXuPickerView();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        //地区
        somkeListBinding.nameAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showAddressPickerView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //全选
        somkeListBinding.fbcheckall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Flips the shared flag and applies it only to the visible rows, so items
                    // hidden by a search or filter keep their old check state.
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
        //添加
        somkeListBinding.fbadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SmokeListActivity.this, SmokeAdd.class);
                // Request code 0 makes onActivityResult reload the list when the add screen
                // closes.
                startActivityForResult(intent, 0);
            }
        });
        //打印
        somkeListBinding.print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ArrayList<SmokeClass> datas = new ArrayList<SmokeClass>();
                    // Only checked rows that are currently visible are printed. Checked items
                    // hidden by a filter are skipped.
                    for (int i = 0; i < listData.size(); i++) {
                        if (listData.get(i).getCheck()) {
                            datas.add(listData.get(i));
                        }
                    }
                    if (datas.size() == 0) {
                        Toast.makeText(SmokeListActivity.this, "请选择打印商品！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    //打印记录更新
                    new PrinterRecodeHandle().resetSomkePrinterData(datas,SmokeListActivity.this);
                    ArrayList<GoodToControllClass> printGoodDatas = new ArrayList<>();
                    GoodInfoToControlHandle handleGoodClass = new GoodInfoToControlHandle();
                    for (int i = 0; i < datas.size(); i++) {
                        // Each selected item is turned into the printer's item type under the
                        // ConstantClass.QiTa category, keeping the selection order.
                        printGoodDatas.add(handleGoodClass.getGoodToControllClassBySmokeData(datas.get(i), ConstantClass.QiTa));
                    }
                    // Prints with the smoke template. The success callback does nothing, so the
                    // result is not shown on this screen.
                    new PrintHandlle(printGoodDatas, ConstantClass.templatePrintPropertyItemSmoke, SmokeListActivity.this, new PrintHandlle.PrintSucessInterface() {
                        @Override
                        public void isSucess(boolean isSucess) {

                        }
                    }).print();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * 方法名：initData
     * 参数：
     * 返回值：void
     * 方法描述：初始化数据
     */
    private void initData() {
        // Every new screen starts with select-all off, which matches initAdapter clearing every
        // item's check flag.
        isAllChect = false;
        // The database is read only when the master list is empty or missing, so a list kept from
        // an earlier visit is reused without a reload.
        if (ConstantClass.smokeDate == null || ConstantClass.smokeDate.size() <= 0) {
            ConstantClass.smokeDate = new SmokeDataHandle(this, false).readToDatabase();
            // Two or fewer rows count as no data. A saved authorization code starts a download
            // automatically; without one the user is only prompted.
            if (ConstantClass.smokeDate == null || ConstantClass.smokeDate.size() <= 2) {
                if (ConstantClass.username == null || ConstantClass.username.equals("")) {
                    Toast.makeText(this, "本地无数据,请下载数据!", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        progressDialog.show();
                        new LoadData(SmokeListActivity.this, smokeDataHandler).getSmokeData(ConstantClass.username);
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        Toast.makeText(this, "数据下载失败!", Toast.LENGTH_LONG).show();
                    }

                }

            }
        }
        // Picker options are parsed off the main thread. Until this finishes, both option lists
        // stay empty, and the pickers fall back to an empty label.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initJson();
            }
        }).start();
    }
    /**
     * 方法名：initAdapter
     * 参数：
     * 返回值：void
     * 方法描述：初始化适配器
     */
    private void initAdapter() {
        listData = new ArrayList<>();
        for (int i = 0; i < ConstantClass.smokeDate.size(); i++) {
            // Clears leftover selections on the shared items so a previous visit's ticks do not
            // carry over.
            ConstantClass.smokeDate.get(i).setCheck(false);
        }
        listData.addAll(ConstantClass.smokeDate);
        Madapter = new Multiplechoice(this, listData);
        somkeListBinding.listViewInfo.setAdapter(Madapter);
        somkeListBinding.listViewInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The tapped item is passed to SmokeUpdate through ConstantClass.smokeClass,
                    // not the intent. Request code 1 triggers a reload when that screen closes.
                    ConstantClass.smokeClass = listData.get(position);
                    Intent intent = new Intent(SmokeListActivity.this, SmokeUpdate.class);
                    startActivityForResult(intent, 1);
                } catch (Exception e) {

                }

            }
        });
        Madapter.notifyDataSetChanged();
    }

    /**
     * Filled by initJson from province.json for the origin picker.
     */
    private List<JsonBean> OptionsAddress = new ArrayList<>();
    /**
     * Filled by initJson from paixu.json for the sort picker.
     */
    private List<JsonBean> optionsPaiXu = new ArrayList<>();
    /**
     * 方法名：paiXu
     * 参数：（String paixuStr
     * 返回值：
     * 方法描述：商品排序
     */
    private void paiXu(String paixuStr) {
        // Labels are trimmed first, so "  品名排序" from the text view matches. An empty or unknown
        // label leaves the order unchanged.
        if (paixuStr.trim().equals("品名排序")) {
            //品名排序
            final Collator collator = Collator.getInstance(Locale.CHINA);
            Collections.sort(listData, new Comparator<SmokeClass>() {
                @Override
                public int compare(SmokeClass a, SmokeClass b) {
                    return collator.compare(a.getName(), b.getName());
                }
            });
        } else if (paixuStr.trim().equals("价格降序")) {
            //价格降序
            for (int i = 0; i < listData.size() - 1; i++) { //外循环是循环的次数
                for (int j = i + 1; j < listData.size(); j++) { //内循环是 外循环一次比较的次数

                    //若逆序则交换
                    if (FloatCalculateUnit.parseOrZero(listData.get(i).getPrice()) < FloatCalculateUnit.parseOrZero(listData.get(j).getPrice())) {
                        SmokeClass temp = listData.get(i);
                        listData.set(i, listData.get(j));
                        listData.set(j, temp);
                    }
                }
            }
        } else if (paixuStr.trim().equals("价格升序")) {
            //价格升序
            for (int i = 0; i < listData.size() - 1; i++) { //外循环是循环的次数
                for (int j = i + 1; j < listData.size(); j++) { //内循环是 外循环一次比较的次数

                    //若逆序则交换
                    if (FloatCalculateUnit.parseOrZero(listData.get(i).getPrice()) > FloatCalculateUnit.parseOrZero(listData.get(j).getPrice())) {
                        SmokeClass temp = listData.get(i);
                        listData.set(i, listData.get(j));
                        listData.set(j, temp);
                    }
                }
            }
        }

    }

    /**
     * 方法名：parseData
     * 参数：（String result）
     * 返回值：
     * 方法描述：解析排序数据
     */
    private ArrayList<JsonBean> parseData(String result) {
        // The input must be a JSON array of objects, each mapped to a JsonBean by Gson. If any
        // element fails to parse, the loop stops and the beans parsed so far are returned, which
        // may be an empty list.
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



    private void initJson() {
        // The fields are replaced with new lists rather than filled in place, so a picker that is
        // already open keeps the list it was given.
        optionsPaiXu = parseData(new GetJsonDataUtil().getJson(SmokeListActivity.this, "paixu.json"));
        OptionsAddress = parseData(new GetJsonDataUtil().getJson(SmokeListActivity.this, "province.json"));

    }
    /**
     * 方法名：showPaiXuPickerView
     * 参数：
     * 返回值 ：
     * 方法描述：排序选择器
     */
    private void showPaiXuPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(SmokeListActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    String tx;
                    // An empty option list means the JSON has not been parsed yet or had no
                    // entries. Then the label becomes blank and paiXu leaves the order unchanged.
                    if (optionsPaiXu.size() > 0) {
                        tx = optionsPaiXu.get(options1).getPickerViewText();
                    } else {
                        tx = "";
                    }
                    // Two spaces are added in front of the label for display, which is why every
                    // reader of this text trims it.
                    somkeListBinding.nameTextView.setText("  " + tx);
                    paiXu(tx);
                    Madapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }
        }).setTitleText("排序").setDividerColor(getResources().getColor(R.color.purple_700)).setTextColorCenter(getResources().getColor(R.color.purple_700)).setContentTextSize(20).build();
        try {
            // A single-level picker is used, so only options1 is meaningful in the select
            // callback.
            pvOptions.setPicker(optionsPaiXu);
            pvOptions.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 方法名：showAddressPickerView
     * 参数：（）
     * 返回值 ：
     * 方法描述：地区筛选
     */
    private void showAddressPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(SmokeListActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    String tx;
                    if (OptionsAddress.size() > 0) {
                        tx = OptionsAddress.get(options1).getPickerViewText();
                    } else {
                        tx = "";
                    }
                    somkeListBinding.nameAdress.setText("  " + tx);
                    // The "全部" entry restores the whole master list; any other entry filters by
                    // origin. Either way, the current sort is then applied again.
                    if (tx.trim().equals("全部")) {
                        listData.clear();
                        listData.addAll(ConstantClass.smokeDate);
                        paiXu(somkeListBinding.nameTextView.getText().toString());
                        Madapter.notifyDataSetChanged();
                    } else {
                        resetDataByAdree(tx);
                        paiXu(somkeListBinding.nameTextView.getText().toString());
                        Madapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }

            }
        }).setTitleText("产地").setDividerColor(getResources().getColor(R.color.purple_700)).setTextColorCenter(getResources().getColor(R.color.purple_700)).setContentTextSize(20).build();
        try {
            pvOptions.setPicker(OptionsAddress);
            pvOptions.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetDataByAdree(String address) {
        listData.clear();
        SmokeClass smokeClass;
        for (int i = 0; i < ConstantClass.smokeDate.size(); i++) {
            smokeClass = ConstantClass.smokeDate.get(i);
            // Only the item's origin is upper-cased and the chosen label is only trimmed, so Latin
            // letters in the label match only in upper case. A label "" from an empty picker
            // matches every item.
            if (smokeClass.getMadeaddress().toUpperCase().contains(address.trim())) {
                listData.add(smokeClass);
            }
        }
    }
    /**
     * 方法名：smokeDataHandler
     * 参数：
     * 返回值 ：
     * 方法描述：回调
     */
    private Handler smokeDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        listData.clear();
                        // Shows whatever the master list holds when the message arrives, without
                        // applying the current search, filter or sort.
                        listData.addAll(ConstantClass.smokeDate);
                        Madapter.notifyDataSetChanged();
                        // The code is saved only after a successful download, so a wrong code
                        // entered in the dialog is never persisted to XML.
                        new XmlFileHandle().saveUserNameToXml(ConstantClass.username);  // 保存用户名到xml文件
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 1:
                    // A failed download closes the dialog and keeps the existing list.
                    // ConstantClass.username still holds the rejected code for this session.
                    progressDialog.dismiss();
                    Toast.makeText(SmokeListActivity.this, "授权码不正确，请联系管理员！", Toast.LENGTH_LONG).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };



}
