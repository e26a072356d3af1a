/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only the members Bfan calls.
 * See the README, "Stand-ins".
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
