/*
 * Holds one token string; Persistence.convertToken wraps its raw string argument in one.
 */
package com.eltator.app.net.entities;

public class FacebookToken {
    public String token;

    public FacebookToken(String token) {
        this.token = token;
    }
}
