/*
 * Single-method callback type, usable as a lambda, that accepts a list of ad unit formats.
 */
package com.dortania.sdk.admob.internal.utils;

import com.dortania.sdk.api.adunits.utils.DortaniaAdUnitFormat;

import java.util.ArrayList;

public interface AdFormatSetter {

    void set(ArrayList<DortaniaAdUnitFormat> adFormats);

}
