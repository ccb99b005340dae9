/*
 * Stand-in for the Google Mobile Ads SDK's native ad; only its image type is used here.
 */
package com.google.android.gms.ads.nativead;

import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
