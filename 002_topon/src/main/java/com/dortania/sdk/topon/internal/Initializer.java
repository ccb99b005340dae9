/*
 * Starts the Dortania SDK with the partner key from TopOn server settings, and returns true when
 * the SDK is already initialized or has just been started.
 */
package com.dortania.sdk.topon.internal;

import android.content.Context;

import com.dortania.sdk.api.Dortania;
import com.dortania.sdk.original.LogUtil;

import java.util.Map;

public class Initializer {
    public static boolean initializeSdk(final Map<String, Object> serverExtra, final Context context) {
        if (Dortania.isSdkInitialized()) {
            return true;
        }

        final String partnerKey = (String) serverExtra.get("partner_key");

        // A missing partner_key returns false and leaves the SDK unstarted.
        if (partnerKey == null) return false;

        LogUtil.debug("TopOn adapters initialized the SDK with partner key: " + partnerKey);

        Dortania.initializeSdk(context, partnerKey);
        return true;
    }
}
