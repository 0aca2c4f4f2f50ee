package com.dalbetix.jiayinprint.UtilTools.LinkedList;

import java.util.ArrayList;

/**
 * Undo/redo history of the template editor. The cursor marks the node that shows the current
 * state; preStep and nextStep move it, and a new node drops every node after the cursor.
 */
public class MyLinkList {
    private final ArrayList<MyNode> nodes = new ArrayList<>();
    private int cursor = -1;

    public void addNewNode(MyNode myNode) {
        while (nodes.size() > cursor + 1) {
            nodes.remove(nodes.size() - 1);
        }
        nodes.add(myNode);
        cursor = nodes.size() - 1;
    }

    public boolean isHavePre() {
        return cursor > 0;
    }

    public boolean isHaveNext() {
        return cursor < nodes.size() - 1;
    }

    /**
     * Steps back one state; call only when isHavePre is true.
     */
    public MyNode preStep() {
        cursor--;
        return nodes.get(cursor);
    }

    /**
     * Steps forward one state; call only when isHaveNext is true.
     */
    public MyNode nextStep() {
        cursor++;
        return nodes.get(cursor);
    }
}
