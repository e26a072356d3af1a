/*
 * A plain holder for a taxonomy's code, display name and icon.
 */
package com.eltator.app.models;

public class Taxonomy {

    public String code;
    public String name;
    public String icon;

}
