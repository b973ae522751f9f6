/*
 * Defines three string keys, named for a user name, a password and a fingerprint state.
 */
package com.dalnoria.integritygoadmin.constant;

public class PrefConstants {
    public static final String PREF_USER_NAME = "pref_user_name";
    public static final String PREF_PASSWORD = "pref_password";
    public static final String PREF_FINGERPRINT_STATE = "pref_fingerprint_state";
}
