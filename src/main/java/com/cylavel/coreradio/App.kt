/*
 * Sets up the process at start: onCreate builds the Dagger graph, registers the alarm clock and
 * sleep timer job creators, initializes Firebase, enqueues the hourly catalogue sync and, last,
 * checks the package name against two strings from native code. The native library is loaded
 * during class initialization, so the two external functions are bound before onCreate calls them.
 */
package com.cylavel.coreradio

import android.util.Log
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.cylavel.coreradio.job.alarmclock.AlarmClockJobCreator
import com.cylavel.coreradio.job.sleeptimer.SleepTimerJobCreator
import com.cylavel.coreradio.work.APISyncWorker
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobManagerCreateException
import com.google.firebase.FirebaseApp
import java.util.concurrent.TimeUnit

class App : MultiDexApplication(), Configuration.Provider {
    /**
     * Null until onCreate assigns it; only App can set it, and other classes reach their inject
     * methods through it.
     */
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
        appComponent?.inject(this)
        // If the job library cannot start, the error is only logged and startup continues without
        // the two job creators registered.
        try {
            JobManager.create(this).apply {
                addJobCreator(AlarmClockJobCreator())
                addJobCreator(SleepTimerJobCreator())
            }
        } catch (e: JobManagerCreateException) {
            Log.e(TAG, "Not able to start Jobs " + e.message)
        }
        // Remote config (AdManager) needs the default FirebaseApp; no-op where its provider made it.
        FirebaseApp.initializeApp(this)
        // The catalogue sync runs at each start and then hourly, when online; the worker itself
        // skips runs within 3600 s of its last attempt.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            Constants.API_SYNC_WORKER, ExistingPeriodicWorkPolicy.REPLACE,
            PeriodicWorkRequest.Builder(APISyncWorker::class.java, 1, TimeUnit.HOURS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build()
        )
        val packageName = applicationContext.packageName
        // Throws, crashing the process, unless the package name contains at least one of the two
        // native strings; it runs after all the setup above.
        if (!packageName.contains(getSignature1()) && !packageName.contains(getSignature2())) {
            throw Exception()
        }
    }

    // Used only where WorkManager's own initializer has not run (on-demand initialization).
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    private external fun getSignature1(): String
    private external fun getSignature2(): String

    companion object {
        private val TAG = App::class.java.simpleName
        init {
            System.loadLibrary("radio")
        }
    }
}
