/*
 * Generic page holder: a count, next and previous strings, and items.
 */
package com.eltator.app.net.entities;

import java.util.ArrayList;

public class Results<T> {
    public int count;

    public String next;
    public String previous;
    public ArrayList<T> results = new ArrayList<T>();
}
