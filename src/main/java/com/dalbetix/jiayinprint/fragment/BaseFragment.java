package com.dalbetix.jiayinprint.fragment;

import com.dalbetix.jiayinprint.paremsetting.BaseParaSetting;

/**
 * A property panel of the template editor: refilled from the selected control's setting after a
 * layer-order change.
 */
public interface BaseFragment {
    void setParamSetting(BaseParaSetting baseParaSetting);
}
