/*
 * Stand-in for the TopOn SDK's custom native adapter: it hands TopOn a CustomNativeAd on load.
 */
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomNativeAdapter extends ATBaseAdAdapter {
}
