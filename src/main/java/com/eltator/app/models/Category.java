/*
 * Holds one category record; instances sort by ascending weight, so equal weights tie.
 */
package com.eltator.app.models;

import android.support.annotation.NonNull;

public class Category implements Comparable {

    public Integer id;
    public Integer weight;
    public String name;
    public String video;


    @Override
    public int compareTo(@NonNull final Object another) {
        // A non-Category argument throws ClassCastException here.
        Category other = (Category)another;

        if (weight > other.weight) {
            return 1;
        }

        if (weight < other.weight) {
            return -1;
        }

        return 0;
    }
}
