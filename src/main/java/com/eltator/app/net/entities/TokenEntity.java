/*
 * Holds one token string; toString returns that bare string, even if null.
 */
package com.eltator.app.net.entities;

public class TokenEntity {
    public String token;

    public TokenEntity(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return this.token;
    }
}
