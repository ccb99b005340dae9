/*
 * Stand-in for the Dortania ad SDK's native ad request settings. The app hands it to AdMob in the
 * mediation extras under KEY_EXTRAS and to TopOn in the local extras under the same key.
 */
package com.dortania.sdk.api.adunits.nativead.request;

import android.os.Bundle;

import java.io.Serializable;

public class DortaniaNativeAdConfig implements Serializable {
    public static final String KEY_EXTRAS = "DortaniaExtras";

    public static DortaniaNativeAdConfig fromGmaBundle(Bundle bundle) {
        return (DortaniaNativeAdConfig) bundle.getSerializable(KEY_EXTRAS);
    }
}
