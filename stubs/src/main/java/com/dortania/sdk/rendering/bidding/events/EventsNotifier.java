/*
 * Stand-in for the Dortania ad SDK's event tracker. With no ad server it logs the event URL
 * instead of calling it.
 */
package com.dortania.sdk.rendering.bidding.events;

import com.dortania.sdk.original.LogUtil;

public final class EventsNotifier {
    private EventsNotifier() {}

    public static void notify(String eventUrl) {
        LogUtil.debug("Event: " + eventUrl);
    }
}
