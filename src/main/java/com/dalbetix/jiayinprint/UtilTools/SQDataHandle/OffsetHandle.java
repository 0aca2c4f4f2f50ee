/*
 * Stores and fetches four print offsets (bottom, left, right, top) for each label template kind,
 * kept as strings in a private SharedPreferences file. offsetSave and offsetGet use the same key
 * scheme, so offsetGet returns what offsetSave last stored for that kind. getTemplateoffset posts
 * a request to a server. Its asynchronous callback copies the returned offsets, or zeros, into the
 * caller's Offset and then persists them through offsetSave.
 */
package com.dalbetix.jiayinprint.UtilTools.SQDataHandle;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalbetix.jiayinprint.UtilTools.JsonHandle.JsonConvert;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.Offset;
import com.dalbetix.jiayinprint.UtilTools.JsonHandle.RPbOffsetClass;
import com.dalbetix.jiayinprint.UtilTools.OkHttp3Handle;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OffsetHandle {

    public Activity activity;

    public OffsetHandle(Activity ac){
        activity = ac;
    }

    /**保存模板的偏移值，templatetye：zn 中能标识  dz 电子秤 zf 自封袋*/
    public void offsetSave(Offset mo,String templatetye){
        // A null kind is ignored and nothing is written. Any other string that is not zn or dz,
        // compared ignoring case, is stored under the _zf keys.
        if (templatetye == null)
            return;
        try
        {
            SharedPreferences.Editor sharedPreferences = activity.getSharedPreferences("zhongnengbiaoshiprinter", Context.MODE_PRIVATE).edit();
            if (templatetye.equalsIgnoreCase("zn")){
                sharedPreferences.putString("zhongnengprinter_offsetdown_zn",mo.offsetbottom);
                sharedPreferences.putString("zhongnengprinter_offsetleft_zn",mo.offsetleft);
                sharedPreferences.putString("zhongnengprinter_offsetright_zn",mo.offsetright);
                sharedPreferences.putString("zhongnengprinter_offsetup_zn",mo.offsettop);
            }
            else if (templatetye.equalsIgnoreCase("dz")){
                sharedPreferences.putString("zhongnengprinter_offsetdown_dz",mo.offsetbottom);
                sharedPreferences.putString("zhongnengprinter_offsetleft_dz",mo.offsetleft);
                sharedPreferences.putString("zhongnengprinter_offsetright_dz",mo.offsetright);
                sharedPreferences.putString("zhongnengprinter_offsetup_dz",mo.offsettop);
            }
            else {
                sharedPreferences.putString("zhongnengprinter_offsetdown_zf",mo.offsetbottom);
                sharedPreferences.putString("zhongnengprinter_offsetleft_zf",mo.offsetleft);
                sharedPreferences.putString("zhongnengprinter_offsetright_zf",mo.offsetright);
                sharedPreferences.putString("zhongnengprinter_offsetup_zf",mo.offsettop);
            }
            // commit writes the four keys in one step and returns only after the write.
            sharedPreferences.commit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**获取模板的偏移值，templatetye：zn 中能标识  dz 电子秤 zf 自封袋*/
    public void offsetGet(Offset mo,String templatetye){
        // A null kind leaves mo unchanged. The branch choice mirrors offsetSave: for example, kind
        // "DZ" reads the _dz keys, and "abc" reads the _zf keys.
        if (templatetye == null)
            return;
        try
        {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("zhongnengbiaoshiprinter", Context.MODE_PRIVATE);
            // 使用getString方法获得value，注意第2个参数是value的默认值
            if (templatetye.equalsIgnoreCase("zn")){
                // A key that was never saved comes back as "0", so a template with nothing stored
                // reads as zero offset on every side.
                mo.offsetbottom =  sharedPreferences.getString("zhongnengprinter_offsetdown_zn","0");
                mo.offsetleft =  sharedPreferences.getString("zhongnengprinter_offsetleft_zn","0");
                mo.offsetright =  sharedPreferences.getString("zhongnengprinter_offsetright_zn","0");
                mo.offsettop =  sharedPreferences.getString("zhongnengprinter_offsetup_zn","0");
            }
            else if (templatetye.equalsIgnoreCase("dz")){
                mo.offsetbottom =  sharedPreferences.getString("zhongnengprinter_offsetdown_dz","0");
                mo.offsetleft =  sharedPreferences.getString("zhongnengprinter_offsetleft_dz","0");
                mo.offsetright =  sharedPreferences.getString("zhongnengprinter_offsetright_dz","0");
                mo.offsettop =  sharedPreferences.getString("zhongnengprinter_offsetup_dz","0");
            }
            else {
                mo.offsetbottom =  sharedPreferences.getString("zhongnengprinter_offsetdown_zf","0");
                mo.offsetleft =  sharedPreferences.getString("zhongnengprinter_offsetleft_zf","0");
                mo.offsetright =  sharedPreferences.getString("zhongnengprinter_offsetright_zf","0");
                mo.offsettop =  sharedPreferences.getString("zhongnengprinter_offsetup_zf","0");
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /*
     *   获取服务器偏移值
     */
    public void getTemplateoffset(String infoId,String devicetype,final String templatetye,final Offset mo){
        // Returns at once. mo is filled in only later, inside the callback, so a caller reading mo
        // right after this call still sees its old values.
        OkHttp3Handle okHttp3Handle = new OkHttp3Handle();
        HashMap<String,String> bizContent = new HashMap<>();
        // The request names the server method plus the infoId and devicetype the offsets are
        // wanted for.
        bizContent.put("method", "offset.get");
        bizContent.put("infoId",infoId);
        bizContent.put("devicetype",devicetype);

        okHttp3Handle.nonSyncPost(bizContent, new Callback() {
            // On a network failure mo keeps its old values and nothing is saved.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String _bizContent;
                    RPbOffsetClass rpboc;
                    Offset resultMo;
                    _bizContent = response.body().string();
                    rpboc = JsonConvert.fromJson(_bizContent,RPbOffsetClass.class);
                    response.body().close();
                    // A code of 1 counts as success, and only the first element of data is used;
                    // an empty or null data list throws here and is handled by the catch below.
                    if (rpboc.code == 1){
                        resultMo = rpboc.data.get(0);
                        mo.devicetype = resultMo.devicetype;
                        mo.infoid = resultMo.infoid;
                        mo.offsetbottom = resultMo.offsetbottom;
                        mo.offsetleft = resultMo.offsetleft;
                        mo.offsetright = resultMo.offsetright;
                        mo.offsettop = resultMo.offsettop;
                    }
                    else{
                        // Any other code resets mo to zero offsets tagged with the requested
                        // infoId and devicetype, so an earlier value is not kept.
                        mo.devicetype = devicetype;
                        mo.infoid = infoId;
                        mo.offsetbottom ="0";
                        mo.offsetleft = "0";
                        mo.offsetright = "0";
                        mo.offsettop = "0";
                    }
                }
                catch (Exception ex){
                    // Parse or read failures take the same zero-offset path as a non-success code.
                    // Every path then reaches offsetSave, so whatever mo now holds is persisted
                    // under templatetye.
                    ex.printStackTrace();
                    mo.devicetype = devicetype;
                    mo.infoid = infoId;
                    mo.offsetbottom = "0";
                    mo.offsetleft = "0";
                    mo.offsetright = "0";
                    mo.offsettop = "0";
                }
                // 保存数据
                offsetSave(mo,templatetye);
            }
        },"https://www.service.example:8088/WxHander.ashx");
    }
}
