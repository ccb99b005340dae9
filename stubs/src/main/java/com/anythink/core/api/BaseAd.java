/*
 * Stand-in for the TopOn SDK's base of an ad that an adapter hands to TopOn on load.
 */
package com.anythink.core.api;

public abstract class BaseAd {
}
