/*
 * Extends the shell's Application so that, once onCreate has run, its application context can be
 * read statically.
 */
package com.miriza.babymathlearn;

import android.content.Context;

import com.drarelin.mathgames.free.MainApplication;

/**
 * The app's Application: keeps its context for the shell's static helpers.
 */
public class MyAdsApplication extends MainApplication {
    private static Context appContext;

    /**
     * Null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
