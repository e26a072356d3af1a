/*
 * Plain holder of three public strings: idol, name and email.
 */
package com.eltator.app.net.entities;

public class NewName {
    public String idol;
    public String name;
    public String email;
}
