/*
 * Stand-in for the Dortania ad SDK's ad unit formats.
 */
package com.dortania.sdk.api.adunits.utils;

public enum DortaniaAdUnitFormat {
    BANNER,
    VIDEO
}
