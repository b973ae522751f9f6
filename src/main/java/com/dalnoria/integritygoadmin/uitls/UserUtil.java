/*
 * Persists the logged-in UserBean and a UserLogin as Gson JSON under two keys of one private
 * SharedPreferences file, reached through ApplicationCenter.getInstance(). Setters serialize and
 * commit, getters parse, and the ceal methods overwrite the value with an empty string. As a
 * result, the getters then return null. UrlUtil.getCommonParams relies on getUserBean to supply
 * the request identity.
 */
package com.dalnoria.integritygoadmin.uitls;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnoria.integritygoadmin.application.ApplicationCenter;
import com.dalnoria.integritygoadmin.bean.UserBean;
import com.dalnoria.integritygoadmin.bean.UserLogin;
import com.google.gson.Gson;

public class UserUtil {

    public static final String USER_SP = "integrity_user";
    public static final String USER_BEAN = "user_integrity";
    public static final String USER_FINGERPRINT = "integrity_login";
    /**
     * Mutable static flags shared by the whole process. They are not read or written anywhere in
     * this class.
     */
    public static Boolean isWeb = false;

    public static Boolean isGradeVersion = false; //旧版本 and 升级版本 统一标示


    public static UserBean getUserBean() {
        Gson gson = new Gson();
        UserBean user = null;
        String json = "";
        try {
            // A failure to reach the preferences or to parse stored JSON is swallowed, and the
            // method then returns null.
            SharedPreferences sp = ApplicationCenter.getInstance().getSharedPreferences(USER_SP, Context.MODE_PRIVATE);
            json = sp.getString(USER_BEAN, "");
            // Gson returns null for the empty default, so a never-set or cleared entry yields null
            // rather than an empty UserBean.
            user = gson.fromJson(json, UserBean.class);
        } catch (Exception e) {
        }
        return user;
    }

    public static void setUserBean(UserBean user) {
        Gson gson = new Gson();
        // Gson turns a null user into the text "null". That text is stored and later parses back
        // to null.
        String json = gson.toJson(user);
        if (json != null) {
            SharedPreferences sp = ApplicationCenter.getInstance().getSharedPreferences(USER_SP, Context.MODE_PRIVATE);
            // commit() writes synchronously on the calling thread, and its success flag is
            // ignored.
            sp.edit().putString(USER_BEAN, json).commit();
        }
    }

    public static void cealUserBean() {
        SharedPreferences sp = ApplicationCenter.getInstance().getSharedPreferences(USER_SP, Context.MODE_PRIVATE);
        // Writes an empty string instead of removing the key, which getUserBean then reads as
        // null.
        sp.edit().putString(USER_BEAN, "").commit();
    }

    /**
     * Mirrors getUserBean for the USER_FINGERPRINT entry, with the same null results on an empty
     * or failing read.
     */
    public static UserLogin getUserLogin() {
        Gson gson = new Gson();
        UserLogin user = null;
        String json = "";
        try {
            SharedPreferences sp = ApplicationCenter.getInstance().getSharedPreferences(USER_SP, Context.MODE_PRIVATE);
            json = sp.getString(USER_FINGERPRINT, "");
            user = gson.fromJson(json, UserLogin.class);
        } catch (Exception e) {
        }
        return user;
    }

    public static void setUserLogin(UserLogin user) {
        Gson gson = new Gson();
        String json = gson.toJson(user);
        if (json != null) {
            SharedPreferences sp = ApplicationCenter.getInstance().getSharedPreferences(USER_SP, Context.MODE_PRIVATE);
            sp.edit().putString(USER_FINGERPRINT, json).commit();
        }
    }

    /**
     * Clears the login entry the same way cealUserBean clears the user entry. The stored user is
     * left untouched.
     */
    public static void cealUserLogin() {
        SharedPreferences sp = ApplicationCenter.getInstance().getSharedPreferences(USER_SP, Context.MODE_PRIVATE);
        sp.edit().putString(USER_FINGERPRINT, "").commit();
    }
}
