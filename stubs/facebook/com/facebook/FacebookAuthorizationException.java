/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): only the members Bfan calls.
 * See the README, "Stand-ins".
 */
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
