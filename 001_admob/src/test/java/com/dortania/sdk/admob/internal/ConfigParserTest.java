/*
 * Checks how ConfigParser turns the JSON under the "parameter" server key into an ad request. The
 * cases cover which id wins, which sizes and formats are kept, and what survives JSON that fails
 * partway. The banner helper parses into a fresh DortaniaAdView and returns its request, so each
 * case starts from that view's defaults.
 */
package com.dortania.sdk.admob.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Bundle;

import com.dortania.sdk.api.adunits.AdRequest;
import com.dortania.sdk.api.adunits.DortaniaAdView;
import com.dortania.sdk.api.adunits.DortaniaInterstitialAdUnit;
import com.dortania.sdk.api.adunits.utils.DortaniaAdSize;
import com.dortania.sdk.api.adunits.utils.DortaniaAdUnitFormat;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import java.util.EnumSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigParserTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Uses an empty extras bundle, so only the server JSON shapes the request.
     */
    private AdRequest banner(String json) {
        Bundle serverParameters = new Bundle();
        serverParameters.putString("parameter", json);
        DortaniaAdView view = new DortaniaAdView(context);
        ConfigParser.parse(new MediationBannerAdConfiguration(context, serverParameters, new Bundle()), view);
        return view.getAdRequest();
    }

    @Test
    public void placementIdComesBeforeEndpointId() {
        AdRequest both = banner("{\"placement_id\":\"p1\",\"endpoint_id\":\"e1\"}");
        // An empty placement_id counts as absent, so the endpoint id is used instead.
        AdRequest emptyPlacement = banner("{\"placement_id\":\"\",\"endpoint_id\":\"e1\"}");

        assertEquals("p1", both.getPlacementId());
        // When the placement id is used, the endpoint id is left null rather than set alongside
        // it.
        assertNull(both.getEndpointId());
        assertNull(emptyPlacement.getPlacementId());
        assertEquals("e1", emptyPlacement.getEndpointId());
    }

    @Test
    public void sizesWithADimensionOf0AreSkipped() {
        // The first entry has width 0 and the third has no "h", so both are skipped and only
        // 320x50 remains.
        DortaniaAdSize[] sizes = banner("{\"sizes\":[{\"w\":0,\"h\":250},{\"w\":320,\"h\":50},{\"w\":300}]}").getAdSizes();

        assertEquals(1, sizes.length);
        assertEquals(320, sizes[0].getWidth());
        assertEquals(50, sizes[0].getHeight());
    }

    @Test
    public void formatsOtherThanBannerAndVideoAreSkipped() {
        Bundle serverParameters = new Bundle();
        serverParameters.putString("parameter", "{\"ad_formats\":[\"native\",\"video\",\"banner\"]}");
        DortaniaInterstitialAdUnit unit = new DortaniaInterstitialAdUnit(context);
        ConfigParser.parse(new MediationInterstitialAdConfiguration(context, serverParameters, new Bundle()), unit);

        // For an interstitial, native is dropped while video and banner are both kept.
        assertEquals(EnumSet.of(DortaniaAdUnitFormat.VIDEO, DortaniaAdUnitFormat.BANNER), unit.getAdRequest().getAdUnitFormats());
        // The same list on a banner keeps only VIDEO.
        assertEquals(EnumSet.of(DortaniaAdUnitFormat.VIDEO), banner("{\"ad_formats\":[\"native\",\"video\",\"banner\"]}").getAdUnitFormats());
    }

    @Test
    public void jsonThatBreaksMidwayKeepsWhatWasApplied() {
        // The sizes entry 7 is not an object, so parsing stops there. placement_id, read before
        // the break, stays applied, and no size is added. ad_formats comes after the break and is
        // never read, which leaves the formats at BANNER rather than VIDEO.
        AdRequest request = banner("{\"placement_id\":\"p1\",\"sizes\":[7],\"ad_formats\":[\"video\"]}");

        assertEquals("p1", request.getPlacementId());
        assertEquals(0, request.getAdSizes().length);
        assertEquals(EnumSet.of(DortaniaAdUnitFormat.BANNER), request.getAdUnitFormats());
    }
}
