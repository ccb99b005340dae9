/*
 * Drives the TopOn custom adapters for banner, interstitial and native under Robolectric. Each
 * adapter is created reflectively by a TopOnHost that is already set as its load listener. Tests
 * set any show or impression listener fields before loading, call the adapter as TopOn would, then
 * compare the host's ordered events, error codes and messages. Each test starts with the SDK
 * stopped, so the partner key in the server extras decides whether a load can proceed.
 */
package com.dortania.sdk.topon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.dortania.sdk.api.adunits.AdRequest;
import com.dortania.sdk.api.adunits.DortaniaAdView;
import com.dortania.sdk.api.adunits.nativead.request.DortaniaNativeAdConfig;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each job as TopOn runs it: the adapter created by its class name, then its listeners. */
@RunWith(RobolectricTestRunner.class)
public class DortaniaAdaptersTest {
    /**
     * Server extras with the partner key and placement id. The local extras carry per-load values
     * such as the banner size.
     */
    private static final Map<String, Object> SERVER_EXTRA = Map.of("partner_key", "k1", "placement_id", "p1");
    private static final String BANNER = "com.dortania.sdk.topon.DortaniaBannerAdapter";
    private static final String INTERSTITIAL = "com.dortania.sdk.topon.DortaniaInterstitialAdapter";
    private static final String NATIVE = "com.dortania.sdk.topon.DortaniaNativeAdapter";

    private final Context context = RuntimeEnvironment.getApplication();
    private final TopOnHost host = new TopOnHost();

    @Before
    public void setUp() throws ReflectiveOperationException {
        TopOnHost.stopSdk();
    }

    @Test
    public void bannerLoadsShowsOnceAndReportsItsEvents() throws ReflectiveOperationException {
        // The listener field is set before the load, so show, click and close reach the host.
        DortaniaBannerAdapter adapter = host.create(BANNER);
        adapter.mImpressionEventListener = host;
        adapter.loadCustomNetworkAd(context, SERVER_EXTRA, Map.of("ad_format_width", 320, "ad_format_height", 50));
        View view = adapter.getBannerView();
        // A second getBannerView call must not report another show; the expected list has a single
        // "show".
        adapter.getBannerView();
        view.performClick();
        // destory produces the "close" event.
        adapter.destory();

        AdRequest request = ((DortaniaAdView) view).getAdRequest();
        // The Integer width and height extras become the request's single 320x50 size.
        assertEquals(List.of(320, 50), List.of(request.getAdSizes()[0].getWidth(), request.getAdSizes()[0].getHeight()));
        assertEquals(List.of("loaded", "show", "click", "close"), host.events);
        // getNetworkPlacementId returns the placement id, and the adapter reports version 1.1.1
        // under the network name "Dortania".
        assertEquals(List.of("p1", "1.1.1", "Dortania"),
                List.of(adapter.getNetworkPlacementId(), adapter.getNetworkSDKVersion(), adapter.getNetworkName()));
    }

    @Test
    public void bannerSizesThatAreNotIntegersAreNotApplied() throws ReflectiveOperationException {
        DortaniaBannerAdapter adapter = host.create(BANNER);
        // The width is a Long (320L), not an Integer, so no size is applied even though the height
        // is an Integer.
        adapter.loadCustomNetworkAd(context, Map.of("partner_key", "k1", "endpoint_id", "e1"),
                Map.of("ad_format_width", 320L, "ad_format_height", 50));

        AdRequest request = ((DortaniaAdView) adapter.getBannerView()).getAdRequest();
        assertEquals(0, request.getAdSizes().length);
        // With no placement id, the endpoint id is reported as the placement id.
        assertEquals("e1", adapter.getNetworkPlacementId());
    }

    @Test
    public void loadsFailWith0001WithoutAPartnerKeyAndWithTheirFormatsCodeWithoutAnId() throws ReflectiveOperationException {
        Map<String, Object> noId = Map.of("partner_key", "k1");
        // A missing partner key fails with 0001 before any format check. A key without an id fails
        // with each format's own code: 1001, 2001 and 3001.
        host.create(BANNER).loadCustomNetworkAd(context, Map.of("placement_id", "p1"), Map.of());
        host.create(BANNER).loadCustomNetworkAd(context, noId, Map.of());
        host.create(INTERSTITIAL).loadCustomNetworkAd(context, noId, Map.of());
        host.create(NATIVE).loadCustomNetworkAd(context, noId, Map.of("DortaniaExtras", new DortaniaNativeAdConfig()));

        assertEquals(List.of("error 0001", "error 1001", "error 2001", "error 3001"), host.events);
        // The native message is the one kept, since each failure overwrites errorMessage.
        assertEquals("Native ad loading failed: Neither placement id nor endpoint id is set", host.errorMessage);
    }

    @Test
    public void interstitialIsReadyOnceLoadedAndShows() throws ReflectiveOperationException {
        DortaniaInterstitialAdapter adapter = host.create(INTERSTITIAL);
        adapter.mImpressListener = host;
        adapter.loadCustomNetworkAd(context, SERVER_EXTRA, Map.of());
        // isAdReady is true right after a successful load, before show.
        assertTrue(adapter.isAdReady());
        adapter.show(Robolectric.buildActivity(Activity.class).get());

        assertEquals(List.of("loaded", "show", "close"), host.events);
        assertEquals("p1", adapter.getNetworkPlacementId());
    }

    @Test
    public void nativeHandsTopOnTheAssetsAndReportsImpressionAndClick() throws ReflectiveOperationException {
        DortaniaNativeAdapter adapter = host.create(NATIVE);
        adapter.loadCustomNetworkAd(context, SERVER_EXTRA, Map.of("DortaniaExtras", new DortaniaNativeAdConfig()));
        CustomNativeAd ad = (CustomNativeAd) host.ad;
        // The native event listener is set on the returned ad, not on the adapter, and only after
        // the load.
        ad.setNativeEventListener(host);
        View clickView = new View(context);
        ATNativePrepareInfo prepareInfo = new ATNativePrepareInfo();
        // Only clickView is registered as clickable, and its click becomes the "click" event.
        prepareInfo.setClickViewList(List.of(clickView));
        ad.prepare(new View(context), prepareInfo);
        clickView.performClick();

        // The sponsor string serves as both the advertiser name and the ad-from text. The image
        // and icon URLs embed p1.
        assertEquals(List.of("Title of p1", "Description of p1", "Open p1", "Sponsor of p1", "Sponsor of p1",
                        "https://ads.dortania.example/p1/image.png", "https://ads.dortania.example/p1/icon.png"),
                List.of(ad.getTitle(), ad.getDescriptionText(), ad.getCallToActionText(), ad.getAdvertiserName(),
                        ad.getAdFrom(), ad.getMainImageUrl(), ad.getIconImageUrl()));
        assertEquals(List.of("loaded", "impression", "click"), host.events);
    }

    @Test
    public void nativeWithoutItsConfigFailsWith3002() throws ReflectiveOperationException {
        // Missing DortaniaExtras and a value of the wrong type (a String) both fail with 3002.
        host.create(NATIVE).loadCustomNetworkAd(context, SERVER_EXTRA, Map.of());
        host.create(NATIVE).loadCustomNetworkAd(context, SERVER_EXTRA, Map.of("DortaniaExtras", "config"));

        assertEquals(List.of("error 3002", "error 3002"), host.events);
    }
}
