/*
 * Checks form input: whether a string has non-blank text, and whether it is a well-formed e-mail
 * address by Android's pattern.
 */
package com.eltator.app.utils;

import android.util.Patterns;

public class Validation {

    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }

    /** @param required whether an empty value is refused */
    public static boolean isEmailAddress(String text, boolean required) {
        if (!hasText(text)) return !required;
        return Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
    }
}
