/*
 * Lists three fixed categories of personal data (location, template, device). The status and
 * content of the last two are worked out from static values in ConstantClass each time the screen
 * is created, and the rows are shown through a PrivateMultiplechoice adapter.
 */
package com.dalbetix.jiayinprint.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbetix.jiayinprint.DataItem.PrivateClass;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.adapter.PrivateMultiplechoice;

import java.util.ArrayList;

public class PrivateInfoActivity extends AppCompatActivity {

    private ListView listView;
    private ArrayList<PrivateClass> listData;
    private PrivateMultiplechoice Madapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_info);
        listView = findViewById(R.id.listView_info);
        Button btBack = findViewById(R.id.private_btBack);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initAdapter();
    }

    /**
     * Builds a fresh list on every call, so the rows reflect the ConstantClass values at creation
     * time; the location row is always "未收集".
     */
    private void initAdapter() {
        listData = new ArrayList<>();
        PrivateClass privateClass = new PrivateClass();
        privateClass.setInfo("位置信息");
        privateClass.setPurpose("获取打印设备位置信息");
        privateClass.setCase_("连接蓝牙打印机打印时");
        privateClass.setStatus("未收集");
        privateClass.setContent("_");
        listData.add(privateClass);

        privateClass = new PrivateClass();
        privateClass.setInfo("模板信息");
        privateClass.setPurpose("用户收藏用户选择的模板");
        privateClass.setCase_("云模板列表，选择更新模板时");
        // The row counts as not collected only when all three values are empty. Otherwise the
        // content joins them with underscores in the order goodcode, username, paycode; for
        // example "A", "" and "B" give "A__B".
        if (ConstantClass.paycode.equalsIgnoreCase("") && ConstantClass.goodcode.equalsIgnoreCase("") && ConstantClass.username.equalsIgnoreCase("")) {
            privateClass.setStatus("未收集");
            privateClass.setContent("_");
        } else {
            privateClass.setStatus("已收集");
            privateClass.setContent(ConstantClass.goodcode + "_" + ConstantClass.username + "_" + ConstantClass.paycode);
        }
        listData.add(privateClass);

        privateClass = new PrivateClass();
        privateClass.setInfo("设备信息");
        privateClass.setPurpose("获取打印设备信息，便于打印");
        privateClass.setCase_("绑定打印机时");
        // The null check comes first so short-circuiting keeps getBluetoothName from being called
        // on a null DEVICEITEM. An empty name or "空" is treated as no device.
        if (ConstantClass.DEVICEITEM == null || ConstantClass.DEVICEITEM.getBluetoothName().equalsIgnoreCase("") || ConstantClass.DEVICEITEM.getBluetoothName().equalsIgnoreCase("空")) {
            privateClass.setStatus("未收集");
            privateClass.setContent("_");
        } else {
            privateClass.setStatus("已收集");
            privateClass.setContent(ConstantClass.DEVICEITEM.getBluetoothName());
        }
        listData.add(privateClass);
        Madapter = new PrivateMultiplechoice(this, listData);
        listView.setAdapter(Madapter);
        Madapter.notifyDataSetChanged();
    }
}
