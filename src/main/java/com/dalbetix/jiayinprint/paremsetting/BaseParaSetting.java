package com.dalbetix.jiayinprint.paremsetting;

import java.io.Serializable;

/**
 * Settings of one template control, handed to the property panels as a fragment argument.
 * The four level flags say which layer-order buttons the panel may enable.
 */
public class BaseParaSetting implements Serializable {
    public int degree;
    public boolean bottomLevelIsEnable;
    public boolean nextLevelIsEnable;
    public boolean preLevelIsEnable;
    public boolean topLevelIsEnable;
}
