package com.cylavel.coreradio

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector

/**
 * Tests begin behind App's package check: App's own onCreate runs, and only the check's failure
 * is caught, so everything onCreate set up before it stands. The check is onCreate's last step; it
 * throws a bare Exception, or a NullPointerException where Robolectric, instrumenting App, answers
 * its native getSignature1/2 with null.
 */
@Implements(App::class)
class ShadowApp : ShadowApplication() {
    @RealObject
    lateinit var realApp: App

    @Implementation
    protected fun onCreate() {
        try {
            Reflector.reflector(AppReflector::class.java, realApp).onCreate()
        } catch (e: Exception) {
            if (e.javaClass != Exception::class.java && e !is NullPointerException) throw e
        }
    }

    @ForType(App::class)
    interface AppReflector {
        @Direct
        fun onCreate()
    }
}
