/*
 * Single-method callback passing an untyped Object, which receivers must cast themselves.
 */
package com.eltator.app.utils;

public interface GenericCallback {
    void finish(Object data);
}
