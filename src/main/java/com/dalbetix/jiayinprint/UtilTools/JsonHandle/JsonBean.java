package com.dalbetix.jiayinprint.UtilTools.JsonHandle;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One entry of the assets paixu.json / province.json, read with Gson. The picker shows its name.
 */
public class JsonBean implements IPickerViewData {
    private String name;

    @Override
    public String getPickerViewText() {
        return this.name;
    }
}
