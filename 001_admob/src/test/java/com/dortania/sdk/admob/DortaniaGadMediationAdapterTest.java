/*
 * Drives the AdMob adapter end to end under Robolectric, the way the mediation SDK would. It
 * creates the adapter reflectively, initializes it with server configurations, loads each format
 * and then plays the user's actions on the result. Every test starts with the SDK stopped and a
 * fresh host. Each test then compares the host's ordered events, and any recorded error, with the
 * expected outcome. Together the tests cover initialization, versions, each ad format and the
 * error code for each failure path.
 */
package com.dortania.sdk.admob;

import static com.dortania.sdk.admob.AdMobHost.parameter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dortania.sdk.admob.internal.CustomReward;
import com.dortania.sdk.api.Dortania;
import com.dortania.sdk.api.adunits.DortaniaAdView;
import com.dortania.sdk.api.adunits.nativead.request.DortaniaNativeAdConfig;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each job as AdMob runs it: the adapter created by its class name, then its callbacks. */
@RunWith(RobolectricTestRunner.class)
public class DortaniaGadMediationAdapterTest {
    /**
     * Server parameters with both a partner key, which initialization needs, and a placement id,
     * which loads need.
     */
    private static final String PLACEMENT = "{\"partner_key\":\"k1\",\"placement_id\":\"p1\"}";

    private final Context context = RuntimeEnvironment.getApplication();
    private final AdMobHost host = new AdMobHost();
    private Adapter adapter;

    @Before
    public void setUp() throws ReflectiveOperationException {
        AdMobHost.stopSdk();
        // Loaded by name rather than referenced directly, matching how AdMob creates adapters.
        // This requires a public no-argument constructor.
        adapter = (Adapter) Class.forName("com.dortania.sdk.admob.DortaniaGadMediationAdapter")
                .getDeclaredConstructor().newInstance();
    }

    /**
     * Each bundle becomes one MediationConfiguration, in order; calling with no bundles passes an
     * empty list.
     */
    private void initialize(Bundle... serverParameters) {
        MediationConfiguration[] configurations = new MediationConfiguration[serverParameters.length];
        for (int i = 0; i < serverParameters.length; i++) {
            configurations[i] = new MediationConfiguration(serverParameters[i]);
        }
        adapter.initialize(context, host, Arrays.asList(configurations));
    }

    @Test
    public void initializeTakesThePartnerKeyOfTheFirstConfigurationThatHasOne() {
        // The first three configurations lack a usable key: an empty bundle, JSON that does not
        // parse, and JSON without partner_key. Only the fourth has one. A single "initialized"
        // event shows that the earlier ones neither fail the call nor cause a second report.
        initialize(new Bundle(), parameter("{broken"), parameter("{\"placement_id\":\"p1\"}"), parameter(PLACEMENT));

        assertEquals(List.of("initialized"), host.events);
        assertTrue(Dortania.isSdkInitialized());
    }

    @Test
    public void initializeFailsWithoutAPartnerKeyUnlessTheSdkIsUp() {
        initialize(parameter("{\"placement_id\":\"p1\"}"));
        // Starting the SDK by hand makes the following initialize succeed even with no
        // configuration at all.
        Dortania.initializeSdk(context, "k1");
        initialize();

        assertEquals(List.of("initialization failed: Partner key not found in mediation configurations. "
                + "Please initialize the SDK manually or provide 'partner_key' parameter.", "initialized"), host.events);
    }

    @Test
    public void versionsAre111() {
        for (VersionInfo version : List.of(adapter.getVersionInfo(), adapter.getSDKVersionInfo())) {
            assertEquals(List.of(1, 1, 1), List.of(version.getMajorVersion(), version.getMinorVersion(), version.getMicroVersion()));
        }
    }

    @Test
    public void bannerHandsAdMobTheViewAndReportsItsEvents() {
        initialize(parameter(PLACEMENT));
        adapter.loadBannerAd(new MediationBannerAdConfiguration(context,
                parameter("{\"placement_id\":\"p1\",\"sizes\":[{\"w\":320,\"h\":50}]}"), new Bundle()), host.loadCallback());
        // host.ad is set only by onSuccess, so this line relies on the load having succeeded.
        View view = ((MediationBannerAd) host.ad).getView();
        view.performClick();

        assertEquals("p1", ((DortaniaAdView) view).getAdRequest().getPlacementId());
        // Expected order: loaded, then impression, then opened, clicked and closed around the
        // single click.
        assertEquals(List.of("initialized", "loaded", "impression", "opened", "clicked", "closed"), host.events);
    }

    @Test
    public void bannerLoadFailureIs1001InTheAdaptersDomain() {
        // initialize is never called, so the load runs with the SDK stopped and must fail with
        // code 1001.
        adapter.loadBannerAd(new MediationBannerAdConfiguration(context, parameter(PLACEMENT), new Bundle()), host.loadCallback());

        assertEquals(List.of("failed 1001"), host.events);
        assertEquals("Ad loading failed: SDK is not initialized", host.error.getMessage());
        // The error domain is the adapter's own, not AdMob's.
        assertEquals("mediation-sdk.example", host.error.getDomain());
    }

    @Test
    public void interstitialShowsOnShowAd() {
        initialize(parameter(PLACEMENT));
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(context, parameter(PLACEMENT), new Bundle()), host.loadCallback());
        ((MediationInterstitialAd) host.ad).showAd(context);

        assertEquals(List.of("initialized", "loaded", "impression", "opened", "closed"), host.events);
    }

    @Test
    public void interstitialAndRewardedFailWith2001OrWith2002ForASetupException() {
        initialize(parameter(PLACEMENT));
        // "{}" has neither a placement id nor an endpoint id and yields 2001 for both formats.
        // Null server parameters instead yield 2002, which the test name ties to a setup
        // exception.
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(context, parameter("{}"), new Bundle()), host.loadCallback());
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(context, parameter("{}"), new Bundle()), host.loadCallback());
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(context, null, new Bundle()), host.loadCallback());
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(context, null, new Bundle()), host.loadCallback());

        assertEquals(List.of("initialized", "failed 2001", "failed 2001", "failed 2002", "failed 2002"), host.events);
    }

    @Test
    public void rewardedHandsEachRewardToAdMob() {
        initialize(parameter(PLACEMENT));
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(context, parameter(PLACEMENT), new Bundle()), host.loadCallback());
        ((MediationRewardedAd) host.ad).showAd(context);

        // The ad's reward reaches AdMob as amount 1 of type "Reward", between opened and closed.
        assertEquals(List.of("initialized", "loaded", "impression", "opened", "reward 1 Reward", "closed"), host.events);
    }

    @Test
    public void noRewardIsZeroOfTypeDefault() {
        // A null source falls back to amount 0 and type "Default".
        CustomReward reward = new CustomReward(null);

        assertEquals(List.of(0, "Default"), List.of(reward.getAmount(), reward.getType()));
    }

    @Test
    public void nativeHandsAdMobTheAssetsAndReportsImpressionAndClick() {
        initialize(parameter(PLACEMENT));
        Bundle extras = new Bundle();
        // The native request config travels in the extras under DortaniaNativeAdConfig.KEY_EXTRAS.
        extras.putSerializable(DortaniaNativeAdConfig.KEY_EXTRAS, new DortaniaNativeAdConfig());
        adapter.loadNativeAd(new MediationNativeAdConfiguration(context, parameter(PLACEMENT), extras), host.loadCallback());
        UnifiedNativeAdMapper mapper = (UnifiedNativeAdMapper) host.ad;
        View clickable = new View(context);
        // Only the headline view is clickable. The container is a separate view, and no
        // non-clickable views are given.
        mapper.trackViews(new View(context), Map.of("headline", clickable), Collections.emptyMap());
        clickable.performClick();

        // Every expected asset embeds p1, the placement id from PLACEMENT, so this also checks
        // which placement was loaded.
        assertEquals(List.of("Title of p1", "Description of p1", "Open p1", "Sponsor of p1",
                        "https://ads.dortania.example/p1/icon.png", "https://ads.dortania.example/p1/image.png"),
                List.of(mapper.getHeadline(), mapper.getBody(), mapper.getCallToAction(), mapper.getAdvertiser(),
                        mapper.getIcon().getUri().toString(), mapper.getImages().get(0).getUri().toString()));
        // Both overrides must be on, so AdMob leaves impression and click reporting to the mapper.
        assertTrue(mapper.getOverrideImpressionRecording() && mapper.getOverrideClickHandling());
        assertEquals(List.of("initialized", "loaded", "impression", "clicked"), host.events);
    }

    @Test
    public void nativeResultOtherThanSuccessFailsWith3001() {
        initialize(parameter(PLACEMENT));
        // With "{}" the load has no placement or endpoint id. The native format reports 3001, with
        // the SDK's message prefixed by "Downloading ad result: ".
        adapter.loadNativeAd(new MediationNativeAdConfiguration(context, parameter("{}"), new Bundle()), host.loadCallback());

        assertEquals(List.of("initialized", "failed 3001"), host.events);
        assertEquals("Downloading ad result: Neither placement id nor endpoint id is set", host.error.getMessage());
    }
}
