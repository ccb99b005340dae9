/*
 * Single-method callback type, usable as a lambda, that accepts one string identifier.
 */
package com.dortania.sdk.admob.internal.utils;

public interface IdSetter {

    void set(String id);

}
