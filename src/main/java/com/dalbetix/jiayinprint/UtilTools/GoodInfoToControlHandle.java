/*
 * Copies product fields into label template controls. Three builders create a GoodToControllClass
 * from a GoodClass, a SmokeClass or a bare payment code string. resetControllerByGood then puts
 * its fields into a map keyed by content type and sets the content of each text, barcode and QR
 * code control whose content type matches a key.
 */
package com.dalbetix.jiayinprint.UtilTools;

import com.dalbetix.jiayinprint.CTemplateControl.BarCodeControl;
import com.dalbetix.jiayinprint.CTemplateControl.BaseControl;
import com.dalbetix.jiayinprint.CTemplateControl.QRCodeControl;
import com.dalbetix.jiayinprint.CTemplateControl.TextControl;
import com.dalbetix.jiayinprint.DataItem.GoodClass;
import com.dalbetix.jiayinprint.DataItem.GoodToControllClass;
import com.dalbetix.jiayinprint.DataItem.SmokeClass;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodInfoToControlHandle {
    public GoodInfoToControlHandle() {
    }

    /**
     * Controls whose content type is not a key are left untouched, and other control kinds are
     * skipped. Keys match exactly, so a text control of type "Price" receives getPrice() while
     * "price" matches nothing.
     */
    public void resetControllerByGood(ArrayList<BaseControl> controlItems, GoodToControllClass goodToControllClass) {
        // A null list is a no-op; a null goodToControllClass throws inside the try and is only
        // printed, leaving the controls unchanged.
        if (controlItems == null)
            return;
        try {
            HashMap<String, String> GoodInfoHashMap = new HashMap<>();
            GoodInfoHashMap.put("Address", goodToControllClass.getAddress());
            GoodInfoHashMap.put("Biaojiaqian", goodToControllClass.getBiaojiaqian());
            GoodInfoHashMap.put("Code", goodToControllClass.getCode());
            GoodInfoHashMap.put("Jiaoyou", goodToControllClass.getjiaoyou());
            GoodInfoHashMap.put("Name", goodToControllClass.getName());
            GoodInfoHashMap.put("Price", goodToControllClass.getPrice());
            GoodInfoHashMap.put("Shengchanshang", goodToControllClass.getShengchanshang());
            GoodInfoHashMap.put("Specification", goodToControllClass.getSpecification());
            GoodInfoHashMap.put("tiaoprice", goodToControllClass.gettiaoprice());
            GoodInfoHashMap.put("Type", goodToControllClass.getType());
            GoodInfoHashMap.put("Unit", goodToControllClass.getUnit());
            GoodInfoHashMap.put("PayCode", goodToControllClass.getPayCode());
            GoodInfoHashMap.put("QiTa", goodToControllClass.getQita());
            for (int i = 0; i < controlItems.size(); i++) {
                BaseControl item = controlItems.get(i);
                if (item instanceof TextControl) {
                    TextControl textItem = (TextControl) item;
                    // containsKey is true even when the stored value is null, so a matching key
                    // with a null value sets the control's content to that null.
                    if (GoodInfoHashMap.containsKey(textItem.getContentType())) {
                        textItem.setmContent(GoodInfoHashMap.get(textItem.getContentType()));
                    }
                } else if (item instanceof BarCodeControl) {
                    BarCodeControl barCodeItem = (BarCodeControl) item;
                    if (GoodInfoHashMap.containsKey(barCodeItem.getContentType())) {
                        barCodeItem.setmContent(GoodInfoHashMap.get(barCodeItem.getContentType()));
                    }
                } else if (item instanceof QRCodeControl) {
                    QRCodeControl qRCodeItem = (QRCodeControl) item;
                    if (GoodInfoHashMap.containsKey(qRCodeItem.getContentType())) {
                        qRCodeItem.setmContent(GoodInfoHashMap.get(qRCodeItem.getContentType()));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops the loop part-way; controls already updated keep their new
            // content.
            e.printStackTrace();
        }

    }

    /**
     * Fills Address, Code, Name, Price, Shengchanshang, Specification and Unit from the goods
     * record, plus the Biaojiaqian and QiTa strings passed in; Jiaoyou, tiaoprice, Type and
     * PayCode are not set.
     */
    public GoodToControllClass getGoodToControllClassByGoodData(GoodClass goodClass, String biaoqianStr, String QiTaStr) {
        GoodToControllClass goodToControllClass = new GoodToControllClass();
        goodToControllClass.setAddress(goodClass.getgoodaddress());
        goodToControllClass.setBiaojiaqian(biaoqianStr);
        goodToControllClass.setCode(goodClass.getgoodCode());
        goodToControllClass.setName(goodClass.getgoodName());
        goodToControllClass.setPrice(goodClass.getPrice());
        goodToControllClass.setShengchanshang(goodClass.getsupplier());
        goodToControllClass.setSpecification(goodClass.getgoodstandard());
        goodToControllClass.setUnit(goodClass.getpackages());
        goodToControllClass.setQita(QiTaStr);
        return goodToControllClass;
    }

    /**
     * Maps a SmokeClass, including Jiaoyou, tiaoprice and Type; Biaojiaqian, Shengchanshang and
     * PayCode are not set.
     */
    public GoodToControllClass getGoodToControllClassBySmokeData(SmokeClass smokeClass, String QiTaStr) {
        GoodToControllClass goodToControllClass = new GoodToControllClass();
        goodToControllClass.setAddress(smokeClass.getMadeaddress());
        goodToControllClass.setCode(smokeClass.getCode());
        goodToControllClass.setName(smokeClass.getName());
        goodToControllClass.setPrice(smokeClass.getPrice());
        goodToControllClass.setSpecification(smokeClass.getSpecification());
        goodToControllClass.setjiaoyou(smokeClass.getjiaoyou());
        goodToControllClass.settiaoprice(smokeClass.gettiaoprice());
        goodToControllClass.setType(smokeClass.gettype());
        goodToControllClass.setUnit(smokeClass.getUnit());
        goodToControllClass.setQita(QiTaStr);
        return goodToControllClass;
    }


    /**
     * Sets only PayCode, so resetControllerByGood with this object gives "PayCode" controls the
     * code, and controls keyed to other fields get the values of those unset fields.
     */
    public GoodToControllClass getGoodToControllClassByPayCode(String payCode) {
        GoodToControllClass goodToControllClass = new GoodToControllClass();
        goodToControllClass.setPayCode(payCode);
        return goodToControllClass;
    }
}
