/*
 * Application subclass for the free build. Its onCreate only calls the base implementation, and it
 * is left open for extension.
 */
package com.drarelin.mathgames.free

import android.app.Application

open class MainApplication : Application() {

    ///////////////////////////////////////////////////////////////////////////
    //                               overrides                               //
    ///////////////////////////////////////////////////////////////////////////
    override fun onCreate() {
        super.onCreate()
    }
}
