/*
 * Stand-in for the Dortania ad SDK's description of a loaded ad. The adapters only pass it along.
 */
package com.dortania.sdk.api;

public class AdInfo {
}
