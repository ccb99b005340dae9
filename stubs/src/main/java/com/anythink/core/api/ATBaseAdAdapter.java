/*
 * Stand-in for the TopOn SDK's base of a custom network adapter, which TopOn creates by class name.
 * TopOn sets the public listener fields before it calls loadCustomNetworkAd.
 */
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public abstract class ATBaseAdAdapter {
    public ATCustomLoadListener mLoadListener;

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract void destory();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract String getNetworkName();
}
