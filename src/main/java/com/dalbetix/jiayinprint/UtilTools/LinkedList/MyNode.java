package com.dalbetix.jiayinprint.UtilTools.LinkedList;

import com.dalbetix.jiayinprint.CTemplateControl.BaseControl;

import java.util.ArrayList;

/**
 * One state of the template in the undo history: the controls as they were after an edit.
 */
public class MyNode {
    private final ArrayList<BaseControl> baseControls;

    public MyNode(ArrayList<BaseControl> baseControls) {
        this.baseControls = baseControls;
    }

    /**
     * A fresh copy of the stored controls on every call, so the canvas can edit what it restores
     * without changing the state kept here.
     */
    public ArrayList<BaseControl> getBaseControls() {
        ArrayList<BaseControl> copyControls = new ArrayList<>();
        for (int i = 0; i < baseControls.size(); i++) {
            copyControls.add(baseControls.get(i).CopySame());
        }
        return copyControls;
    }
}
