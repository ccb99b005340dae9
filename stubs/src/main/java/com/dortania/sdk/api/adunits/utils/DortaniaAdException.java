/*
 * Stand-in for the Dortania ad SDK's load error.
 */
package com.dortania.sdk.api.adunits.utils;

public class DortaniaAdException extends Exception {
    public DortaniaAdException(String message) {
        super(message);
    }
}
