/*
 * Checks the command line, picks the host's example test class, passes it the format and JSON as
 * system properties, and ends the JVM with the test's outcome: 0 on success, 1 on failure, 2 on
 * bad usage. The properties are set only after example() accepts the arguments, and before
 * runClasses, because the test reads them while it runs.
 */
package com.dortania.sdk.example;

import com.dortania.sdk.api.adunits.AdRequest;
import com.dortania.sdk.api.adunits.utils.DortaniaAdSize;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Starts one host's example under Robolectric, the Android host here, with the user's input, which
 * reaches the sandboxed example as system properties.
 */
public final class Main {
    private static final String USAGE = "usage: run.sh admob banner|interstitial|rewarded|native PARAMETER_JSON\n"
            + "       run.sh topon banner|interstitial|native SERVER_EXTRA_JSON LOCAL_EXTRA_JSON";

    private Main() {}

    public static void main(String[] args) {
        Class<?> example = example(args);
        if (example == null) {
            System.err.println(USAGE);
            System.exit(2);
        }
        System.setProperty("example.format", args[1]);
        System.setProperty("example.json", args[2]);
        // Only the topon form has a fourth argument, so the admob form gets "{}" and the property
        // always holds JSON that parses.
        System.setProperty("example.localJson", args.length > 3 ? args[3] : "{}");

        Result result = JUnitCore.runClasses(example);
        result.getFailures().forEach(failure -> failure.getException().printStackTrace());
        // Robolectric leaves threads running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Gives null when the count, host or format doesn't match, or when a JSON argument doesn't
     * parse: "topon rewarded {} {}" gives null, since rewarded is only in the admob list.
     */
    private static Class<?> example(String[] args) {
        try {
            if (args.length == 3 && args[0].equals("admob")
                    && List.of("banner", "interstitial", "rewarded", "native").contains(args[1])) {
                // Parsed only to reject bad JSON; the example parses the property again itself.
                new JSONObject(args[2]);
                return AdMobExample.class;
            }
            if (args.length == 4 && args[0].equals("topon")
                    && List.of("banner", "interstitial", "native").contains(args[1])) {
                new JSONObject(args[2]);
                new JSONObject(args[3]);
                return TopOnExample.class;
            }
        } catch (JSONException e) {
            System.err.println("JSON that doesn't parse: " + e.getMessage());
        }
        return null;
    }

    /** What an adapter set on the Dortania ad unit, from the user's input. */
    static String describe(AdRequest request) {
        List<String> sizes = new ArrayList<>();
        for (DortaniaAdSize size : request.getAdSizes()) {
            // For example, 320 by 50 gives "320x50", so one size prints as [320x50].
            sizes.add(size.getWidth() + "x" + size.getHeight());
        }
        return "placement id " + request.getPlacementId() + ", endpoint id " + request.getEndpointId()
                + ", sizes " + sizes + ", formats " + request.getAdUnitFormats();
    }
}
