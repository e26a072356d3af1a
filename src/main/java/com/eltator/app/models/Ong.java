package com.eltator.app.models;

/**
 * Plain holder returned by listOngs. Every field is public and may be null.
 */
public class Ong {

    public Integer id;
    public String logo;
    public String title;
    public String slogan;
    public String body;
    public String url;


}
