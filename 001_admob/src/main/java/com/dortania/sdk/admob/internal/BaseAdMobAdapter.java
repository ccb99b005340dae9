/*
 * Base adapter that reports a fixed version to AdMob and starts the Dortania SDK when AdMob
 * initializes the adapter. If the SDK is already running, initialization succeeds at once.
 * Otherwise the partner key comes from the first mediation configuration whose "parameter" server
 * value is JSON containing "partner_key". The facades use DOMAIN as the error domain for every
 * AdError they report.
 */
package com.dortania.sdk.admob.internal;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortania.sdk.api.Dortania;
import com.dortania.sdk.original.LogUtil;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;

import java.util.List;

import org.json.JSONObject;

public class BaseAdMobAdapter extends Adapter {
    /**
     * Built once per adapter instance and returned both as the SDK version and as the adapter
     * version.
     */
    private final VersionInfo versionInfo = createVersionInfo();

    /**
     * Server-parameter key whose value is a JSON string. ConfigParser reads the same key for ad
     * unit settings.
     */
    private static final String PARAMETER_KEY = "parameter";

    protected static final String DOMAIN = "mediation-sdk.example";
    @NonNull
    @Override
    public VersionInfo getSDKVersionInfo() {
        return versionInfo;
    }

    @NonNull
    @Override
    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback initializationCompleteCallback, @NonNull List<MediationConfiguration> configurations) {
        // An SDK that the app or an earlier call has already started counts as success, and no
        // configuration is parsed.
        if (Dortania.isSdkInitialized()) {
            initializationCompleteCallback.onInitializationSucceeded();
            return;
        }

        String partnerKey = fetchPartnerKey(configurations);
        // Without a key the SDK is not started, and AdMob receives the reason as text.
        if (partnerKey == null) {
            initializationCompleteCallback.onInitializationFailed("Partner key not found in mediation configurations. Please initialize the SDK manually or provide 'partner_key' parameter.");
            return;
        }

        Dortania.initializeSdk(context, partnerKey);
        LogUtil.debug("AdMob adapters initialized the SDK with partner key from mediation configurations");
        initializationCompleteCallback.onInitializationSucceeded();
    }

    /**
     * Splitting "1.1.1" on dots gives three parts, so the result is 1.1.1. Fewer than three parts
     * leaves 0.0.0. A non-numeric part keeps only the numbers parsed before it: "2.x.3" would give
     * 2.0.0.
     */
    private VersionInfo createVersionInfo() {
        String versionString = "1.1.1";
        int major = 0;
        int minor = 0;
        int micro = 0;

        try {
            String[] split = versionString.split("\\.");

            if (split.length >= 3) {
                major = Integer.parseInt(split[0]);
                minor = Integer.parseInt(split[1]);
                micro = Integer.parseInt(split[2]);
            }
        } catch (NumberFormatException ignore) {
            LogUtil.error("Can't parse Dortania version");
        }

        return new VersionInfo(major, minor, micro);
    }

    @Nullable
    private String fetchPartnerKey(List<MediationConfiguration> configurations) {
        // Configurations are tried in order, and the first one that yields a key wins. A
        // configuration is skipped if it has no parameter value, holds invalid JSON, or has JSON
        // without "partner_key" (getString throws in that case).
        for (MediationConfiguration config : configurations) {
            try {
                Bundle serverParams = config.getServerParameters();
                String parameterString = serverParams.getString(PARAMETER_KEY);
                if (parameterString == null) continue;

                JSONObject parameterJson = new JSONObject(parameterString);
                return parameterJson.getString("partner_key");
            } catch (Exception ignore) {
                // Continue checking other configurations
            }
        }
        return null;
    }
}
