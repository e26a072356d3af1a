/*
 * Gathers property/value pairs into a query map through chained by calls; doIt hands the caller's
 * callback to the held Task.
 */
package com.eltator.app.persistence;

import com.eltator.app.net.entities.Results;

import java.util.HashMap;

import retrofit.Callback;

public class Filter {
    private Persistence parent;

    private Task task;
    private HashMap<String, String> queryMap = new HashMap<>();

    public Filter(Persistence persistence) {
        this.parent = persistence;
    }

    /**
     * Storing a property that is already present replaces its value; returning this lets calls
     * chain.
     */
    public Filter by(String property, String value) {
        this.queryMap.put(property, value);

        return this;
    }

    public void doIt(Callback<Results<?>> callback) {
        this.task.doIt(callback);
    }

    private interface Task<T> {
        void doIt(Callback<Results<T>> callback);
    }
}
