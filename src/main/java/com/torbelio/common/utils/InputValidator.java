package com.torbelio.common.utils;

import java.util.regex.Pattern;

/**
 * Checks what the user types into the account forms.
 */
public final class InputValidator {

    /**
     * \w also accepts underscores, and the domain needs at least one dot, so "a@b" fails.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * \p{Punct} covers ASCII punctuation only, so spaces and non-ASCII letters fail; the + makes
     * empty input fail too.
     */
    private static final Pattern ACCOUNT_CHARS = Pattern.compile("^[A-Za-z0-9\\p{Punct}]+$");

    private InputValidator() {
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * An 11-digit mobile number starting with 1.
     */
    public static boolean isValidMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * User names are made of letters, digits and symbols only.
     */
    public static boolean isValidUserName(String userName) {
        return userName != null && ACCOUNT_CHARS.matcher(userName).matches();
    }

    /**
     * Passwords are made of letters, digits and symbols, with at least two of the three kinds.
     */
    public static boolean isValidPassword(String password) {
        if (password == null || !ACCOUNT_CHARS.matcher(password).matches()) {
            return false;
        }
        int kinds = 0;
        if (password.matches(".*\\d.*")) kinds++;
        if (password.matches(".*[A-Za-z].*")) kinds++;
        if (password.matches(".*\\p{Punct}.*")) kinds++;
        // "abc123" passes with two kinds, while "abcdef" fails with only one.
        return kinds >= 2;
    }
}
