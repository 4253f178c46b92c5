package com.cylavel.coreradio

import android.Manifest
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector

/**
 * Tests begin behind App's package check: App's own onCreate runs, with the stand-in native
 * library answering its getSignature1/2, and only the check's bare Exception is caught, so
 * everything onCreate set up before it stands.
 */
@Implements(value = App::class, callNativeMethodsByDefault = true)
class ShadowApp : ShadowApplication() {
    @RealObject
    lateinit var realApp: App

    /**
     * Robolectric calls this in place of App.onCreate.
     */
    @Implementation
    protected fun onCreate() {
        // Robolectric skips System.loadLibrary inside the instrumented App; the stand-in is bound here.
        System.loadLibrary("radio")
        // Android grants the manifest's normal permissions at install.
        shadowOf(realApp).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        try {
            // @Direct reaches the real App.onCreate instead of this shadow again, which would
            // recurse.
            Reflector.reflector(AppReflector::class.java, realApp).onCreate()
        } catch (e: Exception) {
            // Only an exception of exactly the class Exception is swallowed; any subclass thrown
            // from onCreate still fails the test.
            if (e.javaClass != Exception::class.java) throw e
        }
    }

    @ForType(App::class)
    interface AppReflector {
        @Direct
        fun onCreate()
    }
}
