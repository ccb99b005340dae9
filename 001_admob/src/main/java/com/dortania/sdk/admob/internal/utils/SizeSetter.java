/*
 * Single-method callback type, usable as a lambda, that accepts a list of ad sizes.
 */
package com.dortania.sdk.admob.internal.utils;

import com.dortania.sdk.api.adunits.utils.DortaniaAdSize;

import java.util.ArrayList;

public interface SizeSetter {

    void set(ArrayList<DortaniaAdSize> sizes);

}
