/*
 * Shows the items whose collect field is "1" from two shared global lists, ConstantClass.smokeDate
 * and ConstantClass.goodData, as a two-tab multi-select list, and sends the checked items to the
 * printer. onCreate wires the buttons and makes sure the global lists are loaded from the
 * database. It also starts a background read of the sort options from the paixu.json asset, then
 * fills the smoke tab. Switching tabs rebuilds that tab's filtered list and adapter and reapplies
 * the sort option at index paixu, and the picker re-sorts the visible list in place. The tab lists
 * hold the same objects as the global lists, so check marks set here are written onto the global
 * entries.
 */
package com.dalbetix.jiayinprint.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.dalbetix.jiayinprint.DataItem.GoodClass;
import com.dalbetix.jiayinprint.DataItem.GoodToControllClass;
import com.dalbetix.jiayinprint.DataItem.SmokeClass;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.FloatCalculateUnit;
import com.dalbetix.jiayinprint.UtilTools.GetJsonDataUtil;
import com.dalbetix.jiayinprint.UtilTools.GoodInfoToControlHandle;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.JsonBean;
import com.dalbetix.jiayinprint.UtilTools.Print.PrintHandlle;
import com.dalbetix.jiayinprint.UtilTools.PrinterRecodeHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.GoodDataHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.SmokeDataHandle;
import com.dalbetix.jiayinprint.adapter.GoodMultiplechoice;
import com.dalbetix.jiayinprint.adapter.Multiplechoice;
import com.dalbetix.jiayinprint.databinding.CollectListBinding;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class CollectListActivity extends AppCompatActivity {

    private CollectListBinding collectListBinding;
    private Multiplechoice smokeMadapter;
    private GoodMultiplechoice goodMadapter;
    /**
     * Which tab is shown: 1 for the smoke list, and any other value (set to 2) for the good list.
     * Check-all, print and sort all branch on it.
     */
    private int dataListSelect;
    /**
     * Target state for the next check-all press. It is a single flag and is never read back from
     * the items, so after manual ticks a press still just flips it. It is reset to false on every
     * tab switch.
     */
    private boolean isAllChect;

    private ArrayList<SmokeClass> smokeListData;  //香烟数据
    private ArrayList<GoodClass> goodListData;    //商品数据

    private int paixu; //当前排序选项下标
    /**
     * Sort options parsed from paixu.json. The background thread started in initData replaces this
     * list, so it stays empty until that read ends. Until then the handlers use an empty sort
     * text, which matches no sort branch.
     */
    private List<JsonBean> optionsPaiXu = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collectListBinding = CollectListBinding.inflate(getLayoutInflater());
        setContentView(collectListBinding.getRoot());
        // initData must run before initAdapter, because initAdapter iterates the global lists that
        // initData loads when they are null or empty. An exception in any of these calls is only
        // printed, and the steps after it are skipped.
        try {
            initClick();
            initData();
            initAdapter();

            //设置常亮
            keepScreenLongLight(CollectListActivity.this, true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //常亮设置
    private void keepScreenLongLight(Activity activity, boolean isOpenLight) {
        // FLAG_KEEP_SCREEN_ON stops the display from timing out only while this window is visible;
        // passing false clears it again. Any exception here is swallowed.
        try {
            Window window = activity.getWindow();
            if (isOpenLight) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }catch (Exception e){}
    }

    private void initClick(){
        collectListBinding.textviewBtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        collectListBinding.fbsort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPaiXuPickerView();
            }
        });

        // Check-all sets the toggled flag on every item of the visible tab only; the other tab's
        // items keep their marks.
        collectListBinding.fbcheckall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The flag flips before it is applied, so the first press checks everything
                    // and the second unchecks everything.
                    isAllChect = !isAllChect;
                    if (dataListSelect == 1) {
                        for (int i = 0; i < smokeListData.size(); i++) {
                            smokeListData.get(i).setCheck(isAllChect);
                        }
                        smokeMadapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < goodListData.size(); i++) {
                            goodListData.get(i).setCheck(isAllChect);
                        }
                        goodMadapter.notifyDataSetChanged();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        collectListBinding.smokelistTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The guard makes a tap on the tab already shown do nothing, so its check
                    // marks and order survive.
                    if (dataListSelect != 1) {
                        isAllChect = false;
                        dataListSelect = 1;
                        collectListBinding.smokelistTextView.setBackground(getResources().getDrawable(R.color.whiteDefault));
                        collectListBinding.smokelistTextView.setTextColor(getResources().getColor(R.color.black));
                        collectListBinding.goodlistTextView.setTextColor(getResources().getColor(R.color.encode_view));
                        collectListBinding.goodlistTextView.setBackground(getResources().getDrawable(R.color.purple_700));

                        // The list is rebuilt from the global list on each visit, so items whose
                        // collect field changed since the last visit appear or disappear. The
                        // check mark of each included item is cleared first.
                        smokeListData = new ArrayList<>();
                        for (int i = 0; i < ConstantClass.smokeDate.size(); i++) {
                            if (ConstantClass.smokeDate.get(i).getCollect().equals("1")) {
                                ConstantClass.smokeDate.get(i).setCheck(false);
                                smokeListData.add(ConstantClass.smokeDate.get(i));
                            }
                        }
                        // The last chosen sort (index paixu) is reapplied to the fresh list. If
                        // the options are not loaded yet the text is "" and the list keeps the
                        // global order.
                        String str = "";
                        if (optionsPaiXu.size() > 0) {
                            str = optionsPaiXu.get(paixu).getPickerViewText();
                        }
                        paiXuSmoke(str);
                        // A new adapter is bound because the list object was replaced; the old
                        // adapter still refers to the previous list.
                        smokeMadapter = new Multiplechoice(CollectListActivity.this, smokeListData);
                        collectListBinding.listViewInfo.setAdapter(smokeMadapter);
                        smokeMadapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        collectListBinding.goodlistTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (dataListSelect != 2) {
                        isAllChect = false;
                        dataListSelect = 2;
                        collectListBinding.goodlistTextView.setBackground(getResources().getDrawable(R.color.whiteDefault));
                        collectListBinding.goodlistTextView.setTextColor(getResources().getColor(R.color.black));
                        collectListBinding.smokelistTextView.setBackground(getResources().getDrawable(R.color.purple_700));
                        collectListBinding.smokelistTextView.setTextColor(getResources().getColor(R.color.encode_view));

                        // Same rebuild as the smoke tab, but over the global good list and its
                        // collect field.
                        goodListData = new ArrayList<>();
                        for (int i = 0; i < ConstantClass.goodData.size(); i++) {
                            if (ConstantClass.goodData.get(i).getCollect().equals("1")) {
                                ConstantClass.goodData.get(i).setCheck(false);
                                goodListData.add(ConstantClass.goodData.get(i));
                            }
                        }
                        String str = "";
                        if (optionsPaiXu.size() > 0) {
                            str = optionsPaiXu.get(paixu).getPickerViewText();
                        }
                        paiXuGood(str);
                        goodMadapter = new GoodMultiplechoice(CollectListActivity.this, goodListData);
                        collectListBinding.listViewInfo.setAdapter(goodMadapter);
                        goodMadapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        collectListBinding.print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (dataListSelect == 1) {
                        // Checked items are copied in display order, so a sorted list prints in
                        // that order.
                        ArrayList<SmokeClass> list = new ArrayList<>();
                        for (int i = 0; i < smokeListData.size(); i++) {
                            if (smokeListData.get(i).getCheck())
                                list.add(smokeListData.get(i));
                        }
                        // With nothing checked, only a toast is shown and no print data is reset.
                        if (list.size() == 0) {
                            Toast.makeText(CollectListActivity.this, "请选择打印商品！", Toast.LENGTH_LONG).show();
                            return;
                        }

                        //重置打印数据
                        new PrinterRecodeHandle().resetSomkePrinterData(list, CollectListActivity.this);

                        // Each checked smoke item is converted with ConstantClass.QiTa into a
                        // print record. The whole batch then goes to PrintHandlle with the smoke
                        // print template.
                        ArrayList<GoodToControllClass> controllClasses = new ArrayList<GoodToControllClass>();
                        GoodInfoToControlHandle handle = new GoodInfoToControlHandle();
                        for (int i = 0; i < list.size(); i++) {
                            controllClasses.add(handle.getGoodToControllClassBySmokeData(list.get(i), ConstantClass.QiTa));
                        }

                        new PrintHandlle(controllClasses, ConstantClass.templatePrintPropertyItemSmoke, CollectListActivity.this, new PrintHandlle.PrintSucessInterface() {
                            @Override
                            public void isSucess(boolean isSucess) {
                                CollectListActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });
                            }
                        }).print();
                    } else {
                        ArrayList<GoodClass> list = new ArrayList<>();
                        for (int i = 0; i < goodListData.size(); i++) {
                            if (goodListData.get(i).getCheck())
                                list.add(goodListData.get(i));
                        }
                        if (list.size() == 0) {
                            Toast.makeText(CollectListActivity.this, "请选择打印商品！", Toast.LENGTH_LONG).show();
                            return;
                        }

                        //重置打印数据
                        new PrinterRecodeHandle().resetGoodPrinterData(list, CollectListActivity.this);

                        // Good items pass both ConstantClass.BiaoJiaQian and ConstantClass.QiTa to
                        // the converter and print with the good template.
                        ArrayList<GoodToControllClass> controllClasses = new ArrayList<GoodToControllClass>();
                        GoodInfoToControlHandle handle = new GoodInfoToControlHandle();
                        for (int i = 0; i < list.size(); i++) {
                            controllClasses.add(handle.getGoodToControllClassByGoodData(list.get(i), ConstantClass.BiaoJiaQian, ConstantClass.QiTa));
                        }

                        new PrintHandlle(controllClasses, ConstantClass.templatePrintPropertyItemGood, CollectListActivity.this, new PrintHandlle.PrintSucessInterface() {
                            @Override
                            public void isSucess(boolean isSucess) {

                            }
                        }).print();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Request codes 0, 1 and 2 only redraw whichever adapters exist, without rebuilding the lists.
     * Edits to the shared item objects show up, but a changed collect field takes effect only when
     * the tab is rebuilt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resuitcode, Intent data) {
        super.onActivityResult(requestCode, resuitcode, data);
        if (requestCode == 0 || requestCode == 1 || requestCode == 2){
            try {
                if (goodMadapter != null)
                    goodMadapter.notifyDataSetChanged();
                if (smokeMadapter != null)
                    smokeMadapter.notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Each global list is read from the database only when it is null or empty, so data already in
     * memory is reused as is.
     */
    private void initData() {
        isAllChect = false;

        if (ConstantClass.goodData == null||ConstantClass.goodData.size() <= 0){
            ConstantClass.goodData = new GoodDataHandle(CollectListActivity.this, false).readToDatabase();
        }

        if (ConstantClass.smokeDate == null||ConstantClass.smokeDate.size() <= 0){
            ConstantClass.smokeDate = new SmokeDataHandle(CollectListActivity.this, false).readToDatabase();
        }

        // The asset read runs off the UI thread, and its result is assigned to optionsPaiXu
        // without any further signal to the UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    initJson();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
        // The first option is the starting choice, but the initial smoke tab is shown unsorted.
        // The choice is applied only when a tab is opened or picked from the picker.
        paixu = 0;
    }

    /**
     * Shows the smoke tab first. Check marks are cleared on every entry of both global lists, not
     * only the collected ones, so no entry starts checked.
     */
    private void initAdapter() {
        dataListSelect = 1;
        smokeListData = new ArrayList<>();

        for(int i = 0; i < ConstantClass.smokeDate.size(); i++){
            ConstantClass.smokeDate.get(i).setCheck(false);
            if (ConstantClass.smokeDate.get(i).getCollect().equals("1")){
                smokeListData.add(ConstantClass.smokeDate.get(i));
            }
        }

        // Good entries are cleared here too, although the good tab itself is built later by its
        // click handler.
        for(int i = 0; i < ConstantClass.goodData.size(); i++){
            ConstantClass.goodData.get(i).setCheck(false);
        }

        smokeMadapter = new Multiplechoice(CollectListActivity.this,smokeListData);
        collectListBinding.listViewInfo.setAdapter(smokeMadapter);
        smokeMadapter.notifyDataSetChanged();
    }

    //获取排序数据
    private void initJson() {
        // Yields an empty list if the asset text cannot be parsed (see parseData).
        optionsPaiXu = parseData(new GetJsonDataUtil().getJson(this,"paixu.json"));
    }

    //商品排序
    private void paiXuGood(String str){
        // The sort text is trimmed and compared with three fixed labels; any other text, including
        // "", leaves the list unchanged.
        if (str.trim().equals("品名排序")){
            // A Collator for Locale.CHINA orders names by that locale's collation rules rather
            // than by raw char codes. Collections.sort is stable, so equal names keep their order.
            final Collator collator = Collator.getInstance(Locale.CHINA);
            Collections.sort(goodListData, new Comparator<GoodClass>() {
                @Override
                public int compare(GoodClass a, GoodClass b) {
                    return collator.compare(a.getgoodName(), b.getgoodName());
                }
            });
        }else if (str.trim().equals("价格降序")){
            // Exchange sort, O(n²) and not stable. With prices "3", "1", "2" the list is 3,1,2
            // after i = 0 and 3,2,1 after i = 1. A price that Float.parseFloat cannot read counts
            // as 0.
            for (int i = 0; i < goodListData.size() - 1; i++){
                for (int j = i + 1; j < goodListData.size(); j++){
                    if (FloatCalculateUnit.parseOrZero(goodListData.get(i).getPrice()) < FloatCalculateUnit.parseOrZero(goodListData.get(j).getPrice())){
                        GoodClass goodClass = goodListData.get(i);
                        goodListData.set(i, goodListData.get(j));
                        goodListData.set(j, goodClass);
                    }
                }
            }
        }else if (str.trim().equals("价格升序")){
            // Mirror of the descending pass with the comparison flipped. Prices 2, 3, 1 become 1,
            // 3, 2 after i = 0 and 1, 2, 3 after i = 1.
            for (int i = 0; i < goodListData.size() - 1; i++){
                for (int j = i + 1; j < goodListData.size(); j++){
                    if (FloatCalculateUnit.parseOrZero(goodListData.get(i).getPrice()) > FloatCalculateUnit.parseOrZero(goodListData.get(j).getPrice())){
                        GoodClass goodClass = goodListData.get(i);
                        goodListData.set(i, goodListData.get(j));
                        goodListData.set(j, goodClass);
                    }
                }
            }
        }
    }

    //香烟排序
    private void paiXuSmoke(String str){
        // Uses the same three labels as paiXuGood, applied to smoke items through getName and
        // getPrice.
        if (str.trim().equals("品名排序")){
            final Collator collator = Collator.getInstance(Locale.CHINA);
            Collections.sort(smokeListData, new Comparator<SmokeClass>() {
                @Override
                public int compare(SmokeClass a, SmokeClass b) {
                    return collator.compare(a.getName(), b.getName());
                }
            });
        }else if (str.trim().equals("价格降序")){
            // Exchange sort by descending price, O(n²) and not stable. An unparsable price counts
            // as 0.
            for (int i = 0; i < smokeListData.size() - 1; i++){
                for (int j = i + 1; j < smokeListData.size(); j++){
                    if (FloatCalculateUnit.parseOrZero(smokeListData.get(i).getPrice()) < FloatCalculateUnit.parseOrZero(smokeListData.get(j).getPrice())){
                        SmokeClass smokeClass = smokeListData.get(i);
                        smokeListData.set(i, smokeListData.get(j));
                        smokeListData.set(j, smokeClass);
                    }
                }
            }
        }else if (str.trim().equals("价格升序")){
            // Ascending exchange sort over smoke prices, the same as for goods; an empty or
            // one-item list skips the outer loop.
            for (int i = 0; i < smokeListData.size() - 1; i++){
                for (int j = i + 1; j < smokeListData.size(); j++){
                    if (FloatCalculateUnit.parseOrZero(smokeListData.get(i).getPrice()) > FloatCalculateUnit.parseOrZero(smokeListData.get(j).getPrice())){
                        SmokeClass smokeClass = smokeListData.get(i);
                        smokeListData.set(i, smokeListData.get(j));
                        smokeListData.set(j, smokeClass);
                    }
                }
            }
        }
    }

    /**
     * Turns the JSON text into one JsonBean per array element, keeping the array order that the
     * picker shows.
     */
    private ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // If the text is not a JSON array, or an element is not an object, the exception is
            // caught. The items parsed before the failure are returned, possibly none.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each element is re-serialized to a string and handed to Gson, which maps its
                // fields onto JsonBean.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    //排序选择器
    private void showPaiXuPickerView() {// 弹出选择器
        // The picker has a single level, so only options1 is read and it indexes optionsPaiXu
        // directly. The picker opens with the option at paixu preselected.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(CollectListActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                try {
                    // The index is stored before sorting so that a later tab switch reapplies the
                    // same choice.
                    paixu = options1;

                    // The list is re-checked for emptiness here because it is filled by the
                    // background thread.
                    String str = "";
                    if (optionsPaiXu.size() > 0) {
                        str = optionsPaiXu.get(options1).getPickerViewText();
                    }

                    if (dataListSelect == 1) {
                        paiXuSmoke(str);
                        smokeMadapter.notifyDataSetChanged();
                    } else {
                        paiXuGood(str);
                        goodMadapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).setTitleText("排序").setDividerColor(getResources().getColor(R.color.purple_700)).setTextColorCenter(getResources().getColor(R.color.purple_700)).setSelectOptions(paixu).setContentTextSize(20).build();
        try {
            // setPicker gets the list as it is when the button is tapped, which is empty if the
            // background read has not finished.
            pvOptions.setPicker(optionsPaiXu);
            pvOptions.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
