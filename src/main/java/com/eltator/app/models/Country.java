/*
 * Plain holder pairing a country's display name with its code.
 */
package com.eltator.app.models;

public class Country {

    public String name;
    public String code;

}
