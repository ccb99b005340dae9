/*
 * Stand-in for the TopOn SDK's description of a shown native ad: the views that take clicks.
 */
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareInfo {
    private List<View> clickViewList;

    public List<View> getClickViewList() {
        return clickViewList;
    }

    public void setClickViewList(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }
}
