package com.cylavel.coreradio

import android.util.Log
import androidx.multidex.MultiDexApplication
import com.cylavel.coreradio.job.alarmclock.AlarmClockJobCreator
import com.cylavel.coreradio.job.sleeptimer.SleepTimerJobCreator
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobManagerCreateException

/**
 * Holds the injection graph for the whole process; screens and services reach it through
 * appComponent, which stays null until onCreate has built it.
 */
class App : MultiDexApplication() {
    var appComponent: AppComponent? = null
        private set

    private fun createAppModule(): AppModule {
        return AppModule(this)
    }

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent.builder()
            .appModule(createAppModule())
            .build()
        // Injection runs before the job creators are registered, so any injected fields are
        // already set by then.
        appComponent?.inject(this)
        try {
            // A JobManagerCreateException is caught and only logged, so alarm clock and sleep
            // timer jobs are unavailable but the app still starts.
            JobManager.create(this).apply {
                addJobCreator(AlarmClockJobCreator())
                addJobCreator(SleepTimerJobCreator())
            }
        } catch (e: JobManagerCreateException) {
            Log.e(TAG, "Not able to start Jobs " + e.message)
        }
        val packageName = applicationContext.packageName
        // The app keeps running only if the package name contains one of the two values returned
        // by the native library.
        if (!packageName.contains(getSignature1()) && !packageName.contains(getSignature2())) {
            throw Exception()
        }
    }

    private external fun getSignature1(): String
    private external fun getSignature2(): String

    companion object {
        private val TAG = App::class.java.simpleName
        init {
            // Loaded when the companion is first touched, before onCreate can call the external
            // functions; a missing library fails at that point.
            System.loadLibrary("radio")
        }
    }
}
