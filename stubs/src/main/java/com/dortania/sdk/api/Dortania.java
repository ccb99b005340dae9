/*
 * Stand-in for the Dortania ad SDK's entry point (an ad service; no ad server here). It only
 * remembers that the SDK was started and with which partner key.
 */
package com.dortania.sdk.api;

import android.content.Context;

import com.dortania.sdk.original.LogUtil;

public final class Dortania {
    private static String partnerKey;

    private Dortania() {}

    public static boolean isSdkInitialized() {
        return partnerKey != null;
    }

    public static void initializeSdk(Context context, String partnerKey) {
        Dortania.partnerKey = partnerKey;
        LogUtil.debug("SDK initialized with partner key " + partnerKey);
    }
}
