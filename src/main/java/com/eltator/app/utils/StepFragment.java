/*
 * Empty marker interfaces grouped in one class; Three nests one more marker, BackBottom.
 */
package com.eltator.app.utils;

public class StepFragment {

    public interface One {}

    public interface Two {}

    public interface Three {
        interface BackBottom {}
    }

    public interface Four {}

    public interface Zero {}

    public interface NoAction {}
}
