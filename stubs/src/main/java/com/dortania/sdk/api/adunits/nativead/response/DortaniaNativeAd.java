/*
 * Stand-in for the Dortania ad SDK's native ad. With no ad server, its assets and win event are made
 * from the id of the unit that loaded it. registerView reports the impression at once and a click
 * for each click on a click view.
 */
package com.dortania.sdk.api.adunits.nativead.response;

import android.view.View;

import com.dortania.sdk.api.adunits.DortaniaNativeAdUnitEventListener;

import java.util.List;

public class DortaniaNativeAd {
    private final String id;

    public DortaniaNativeAd(String id) {
        this.id = id;
    }

    public String getTitle() {
        return "Title of " + id;
    }

    public String getDescription() {
        return "Description of " + id;
    }

    public String getCallToAction() {
        return "Open " + id;
    }

    public String getSponsoredBy() {
        return "Sponsor of " + id;
    }

    public String getImageUrl() {
        return url("image.png");
    }

    public String getIconUrl() {
        return url("icon.png");
    }

    public String getWinEvent() {
        return url("win");
    }

    public void registerView(View view, List<View> clickViews, DortaniaNativeAdUnitEventListener listener) {
        listener.onAdImpression();
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> listener.onAdClicked());
        }
    }

    private String url(String path) {
        return "https://ads.dortania.example/" + id + "/" + path;
    }
}
