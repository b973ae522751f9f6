/*
 * Application subclass that runs at process start: it stores itself for static access, records in
 * UserUtil.isGradeVersion whether the device runs API 24 (Android 7.0) or newer, and passes the
 * raw resource stream pcraadmin to OkhttpManager's setCertificates. attachBaseContext installs
 * MultiDex before onCreate runs.
 */
package com.dalnoria.integritygoadmin.application;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.net.OkhttpManager;
import com.dalnoria.integritygoadmin.uitls.UserUtil;

public class ApplicationCenter extends Application {

    private static ApplicationCenter instance = null;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // An empty SDK string is treated as API 24, so the flag ends up true in that case.
        int sdkCode = Build.VERSION.SDK.isEmpty() ? Build.VERSION_CODES.N : Integer.parseInt(Build.VERSION.SDK);
        if (sdkCode >= Build.VERSION_CODES.N)// android 7.0以上
        {
            UserUtil.isGradeVersion = true;
        } else {
            UserUtil.isGradeVersion = false;
        }

        //初始化okhttp setCertificates
        OkhttpManager.getInstance().setCertificates(getResources().openRawResource(R.raw.pcraadmin));

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Returns the object stored by onCreate; if called before that, a new ApplicationCenter is
     * made and kept instead.
     */
    public static ApplicationCenter getInstance() {
        if (instance == null) {
            instance = new ApplicationCenter();
        }
        return instance;
    }


    /**
     * 获取当前程序版本
     */
    public String getVersionString() {
        String versionName = null;
        try {

            String packageName = getPackageName();
            versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
            return versionName;
        } catch (Exception ex) {
            // Any failure while reading package info gives an empty string rather than null.
            return "";
        }
    }

}
