/*
 * Lets the user pick records from one of two cached lists, smoke items or goods, tick any of them,
 * and send the ticked ones to the printer. onCreateView wires the buttons, fills the shared lists
 * in ConstantClass from the database when they are empty, and shows the smoke list first.
 * dataListSelect records which list is on screen, and the select-all and print buttons read it to
 * choose the list and adapter. The displayed lists hold the same objects as the ConstantClass
 * caches, so every check flag set here is also set on the shared cache.
 */
package com.dalbetix.jiayinprint.cloudTemplate;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dalbetix.jiayinprint.DataItem.GoodClass;
import com.dalbetix.jiayinprint.DataItem.GoodToControllClass;
import com.dalbetix.jiayinprint.DataItem.SmokeClass;
import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.UtilTools.ConstantClass;
import com.dalbetix.jiayinprint.UtilTools.GoodInfoToControlHandle;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.JsonBean;
import com.dalbetix.jiayinprint.UtilTools.Print.PrintHandlle;
import com.dalbetix.jiayinprint.UtilTools.PrinterRecodeHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.GoodDataHandle;
import com.dalbetix.jiayinprint.UtilTools.SQDataHandle.SmokeDataHandle;
import com.dalbetix.jiayinprint.adapter.GoodMultiplechoicePrinter;
import com.dalbetix.jiayinprint.adapter.MultiplechoicePrinter;
import com.dalbetix.jiayinprint.databinding.PrinterRecodeListBinding;

import java.util.ArrayList;
import java.util.List;

public class PrinterRecodeFragment extends Fragment {
    private PrinterRecodeListBinding printerRecodeListBinding;
    /**
     * 1 means the smoke list is shown and 2 the goods list; select-all and print treat any value
     * other than 1 as the goods list.
     */
    private int dataListSelect;                                          //当前展示的列表
    /**
     * State of the select-all toggle. It is reset to false on every tab switch, so the first press
     * after a switch checks every row.
     */
    private boolean isAllChect;
    /**
     * Holds references to the items in ConstantClass.smokeDataPinter rather than copies, so
     * ticking a row changes the cached item.
     */
    private ArrayList<SmokeClass> smokeListData;                             //卷烟列表数据
    private MultiplechoicePrinter smokeMadapter;
    private ArrayList<GoodClass> goodListData;                             //商品列表数据
    private GoodMultiplechoicePrinter goodMadapter;                           //商品库存选择列表
    private  List<JsonBean> optionsPaiXu= new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment returns the root itself. The
        // binding is nulled in onDestroyView.
        printerRecodeListBinding = PrinterRecodeListBinding.inflate(inflater, container, false);
        View root = printerRecodeListBinding.getRoot();
        // initData must run before initAdapter, because initAdapter iterates the ConstantClass
        // lists that initData loads. An exception in any step skips the remaining steps, but the
        // root view is still returned.
        try {
            initClick();
            initData();
            initAdapter();
            // Adds the keep-screen-on flag to the host activity's window, so the display stays lit
            // while this window is visible.
            keepScreenLongLight(getActivity(), true);        //持续常亮 防止熄屏

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return root;
    }
    /**
     * true adds FLAG_KEEP_SCREEN_ON and false clears it. Any failure, such as a null activity, is
     * silently ignored.
     */
    private void keepScreenLongLight(Activity activity, boolean isOpenLight) {
        try {
            Window window = activity.getWindow();
            if (isOpenLight) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {}
    }
    private void initClick() {
        printerRecodeListBinding.fbcheckall.setOnClickListener(new View.OnClickListener() {           //全选按钮
            @Override
            public void onClick(View v) {
                try {
                    // Flips the toggle and applies it to every row. For example, the first press
                    // checks all rows and the second unchecks all, whatever single rows were
                    // ticked in between.
                    isAllChect=!isAllChect;
                    if(dataListSelect ==1) {
                        for(int i=0;i<smokeListData.size();i++){
                            smokeListData.get(i).setCheck(isAllChect);
                        }
                        smokeMadapter.notifyDataSetChanged();
                    }else {
                        for(int i=0;i<goodListData.size();i++){
                            goodListData.get(i).setCheck(isAllChect);
                        }
                        goodMadapter.notifyDataSetChanged();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        printerRecodeListBinding.smokelistTextView.setOnClickListener(new View.OnClickListener() {          //卷烟列表按钮
            @Override
            public void onClick(View v) {
                try {
                    // Skips the rebuild when the smoke tab is already shown; otherwise a repeat
                    // tap would clear the user's current ticks.
                    if(dataListSelect!=1){
                        isAllChect=false;
                        dataListSelect=1;
                        // Swaps the highlight colours: the selected tab gets the white background
                        // and black text.
                        printerRecodeListBinding.smokelistTextView.setBackground(getResources().getDrawable(R.color.whiteDefault));
                        printerRecodeListBinding.smokelistTextView.setTextColor(getResources().getColor(R.color.black));
                        printerRecodeListBinding.goodlistTextView.setTextColor(getResources().getColor(R.color.encode_view));
                        printerRecodeListBinding.goodlistTextView.setBackground(getResources().getDrawable(R.color.purple_700));

                        // Rebuilds the list from the cache, clearing each item's check flag on the
                        // shared object, then sets a fresh adapter on the same ListView.
                        smokeListData=new ArrayList<>();
                        for (int i=0;i<ConstantClass.smokeDataPinter.size();i++) {
                            ConstantClass.smokeDataPinter.get(i).setCheck(false);
                            smokeListData.add(ConstantClass.smokeDataPinter.get(i));
                        }
                        smokeMadapter = new MultiplechoicePrinter(getActivity(), smokeListData);
                        printerRecodeListBinding.listViewInfo.setAdapter(smokeMadapter);
                        smokeMadapter.notifyDataSetChanged();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });

        printerRecodeListBinding.goodlistTextView.setOnClickListener(new View.OnClickListener() {       //商品列表按钮
            @Override
            public void onClick(View v) {
                try {
                    // Mirror of the smoke tab handler for goods: it resets the toggle, swaps the
                    // colours, and rebuilds the list and adapter with every flag cleared.
                    if(dataListSelect!=2){
                        isAllChect=false;
                        dataListSelect=2;
                        printerRecodeListBinding.goodlistTextView.setBackground(getResources().getDrawable(R.color.whiteDefault));
                        printerRecodeListBinding.goodlistTextView.setTextColor(getResources().getColor(R.color.black));
                        printerRecodeListBinding.smokelistTextView.setBackground(getResources().getDrawable(R.color.purple_700));
                        printerRecodeListBinding.smokelistTextView.setTextColor(getResources().getColor(R.color.encode_view));
                        goodListData=new ArrayList<>();
                        for (int i=0;i<ConstantClass.goodDataPrinter.size();i++) {
                            ConstantClass.goodDataPrinter.get(i).setCheck(false);
                            goodListData.add(ConstantClass.goodDataPrinter.get(i));
                        }
                        goodMadapter=new GoodMultiplechoicePrinter(getActivity(),goodListData);
                        printerRecodeListBinding.listViewInfo.setAdapter(goodMadapter);
                        goodMadapter.notifyDataSetChanged();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
        printerRecodeListBinding.print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Only the ticked rows of the visible list are printed, in the order they
                    // appear in the list.
                    if(dataListSelect ==1) {                         //卷烟打印
                        ArrayList<SmokeClass> smokesList =new ArrayList<>();
                        for(int i=0;i<smokeListData.size();i++){
                            if(smokeListData.get(i).getCheck()){
                                smokesList.add(smokeListData.get(i));
                            }
                        }
                        // With nothing ticked, a toast asks the user to choose items and nothing
                        // is printed.
                        if(smokesList.size()==0){
                            Toast.makeText(getActivity(), "请选择打印商品！", Toast.LENGTH_LONG).show();
                        }else {
                            // Hands the ticked smoke items to PrinterRecodeHandle together with
                            // the activity before they are converted for printing.
                            new PrinterRecodeHandle().resetSomkePrinterData(smokesList,getActivity());
                            ArrayList<GoodToControllClass> goodDataList=new ArrayList<>();
                            GoodInfoToControlHandle goodInfoToControlHandle=new GoodInfoToControlHandle();
                            for(int i=0;i<smokesList.size();i++){
                                // Each smoke item becomes one GoodToControllClass built with
                                // ConstantClass.QiTa, so the print list keeps the selection order.
                                goodDataList.add(goodInfoToControlHandle.getGoodToControllClassBySmokeData(smokesList.get(i), ConstantClass.QiTa));
                            }
                            // Prints using the smoke template. The callback ignores the result, so
                            // this screen gives no feedback on success or failure.
                            new PrintHandlle(goodDataList, ConstantClass.templatePrintPropertyItemSmoke, getActivity(), new PrintHandlle.PrintSucessInterface() {
                                @Override
                                public void isSucess(boolean isSucess) {

                                }
                            }).print();
                        }
                    }else {
                        ArrayList<GoodClass> goodsList =new ArrayList<>();
                        for(int i=0;i<goodListData.size();i++){
                            if(goodListData.get(i).getCheck()){
                                goodsList.add(goodListData.get(i));
                            }
                        }
                        // Same empty-selection guard as the smoke branch: a toast is shown and the
                        // printer is not called.
                        if(goodsList.size()==0){
                            Toast.makeText(getActivity(), "请选择打印商品！", Toast.LENGTH_LONG).show();
                        }else {
                            // Hands the ticked goods to PrinterRecodeHandle together with the
                            // activity before conversion, as the smoke branch does.
                            new PrinterRecodeHandle().resetGoodPrinterData(goodsList,getActivity());
                            ArrayList<GoodToControllClass> goodDataList=new ArrayList<>();
                            GoodInfoToControlHandle goodInfoToControlHandle=new GoodInfoToControlHandle();
                            for(int i=0;i<goodsList.size();i++){
                                // Goods conversion takes two constants, ConstantClass.BiaoJiaQian
                                // and ConstantClass.QiTa; smoke conversion takes only QiTa.
                                goodDataList.add (goodInfoToControlHandle.getGoodToControllClassByGoodData(goodsList.get(i), ConstantClass.BiaoJiaQian, ConstantClass.QiTa));
                            }
                            // Prints using the goods template, with a result callback that is
                            // likewise ignored.
                            new PrintHandlle(goodDataList, ConstantClass.templatePrintPropertyItemGood, getActivity(), new PrintHandlle.PrintSucessInterface() {
                                @Override
                                public void isSucess(boolean isSucess) {

                                }
                            }).print();
                        }
                    }
                }catch (Exception exception){
                    exception.printStackTrace();
                }
            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding after the view is destroyed, so the fragment does not keep the old
        // view hierarchy alive.
        printerRecodeListBinding = null;
    }
    private void initData() {
        // Reads the database only when the cache is null or empty, so later fragment instances
        // reuse the loaded list. A database that returns nothing is queried again each time.
        if(ConstantClass.smokeDataPinter==null||ConstantClass.smokeDataPinter.size()<=0){     //加载卷烟列表

            ConstantClass.smokeDataPinter=new SmokeDataHandle(getActivity(),true).readToDatabase();
        }
        if(ConstantClass.goodDataPrinter==null||ConstantClass.goodDataPrinter.size()<=0){     //加载商品列表

            ConstantClass.goodDataPrinter=new GoodDataHandle(getActivity(),true).readToDatabase();
        }
        isAllChect=false;
    }

    private void initAdapter() {
        // The smoke tab is the starting view, which matches the smoke list that is built and bound
        // below.
        dataListSelect =1;
         smokeListData=new ArrayList<>();
        for (int i=0;i<ConstantClass.smokeDataPinter.size();i++) {
            // Clears ticks left on the shared items by an earlier visit, so every row starts
            // unchecked.
            ConstantClass.smokeDataPinter.get(i).setCheck(false);
            smokeListData.add(ConstantClass.smokeDataPinter.get(i));

        }
         // Goods flags are cleared here too, although the goods list and its adapter are only
         // built when the goods tab is tapped.
         for (int i=0;i<ConstantClass.goodDataPrinter.size();i++) {
             ConstantClass.goodDataPrinter.get(i).setCheck(false);

        }
        smokeMadapter = new MultiplechoicePrinter(getActivity(), smokeListData);
        printerRecodeListBinding.listViewInfo.setAdapter(smokeMadapter);
        smokeMadapter.notifyDataSetChanged();
    }
}
