package com.cylavel.coreradio.job.sleeptimer

import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import com.cylavel.coreradio.media.MediaSessionConnection
import com.cylavel.coreradio.service.MediaService
import com.cylavel.coreradio.util.UserPreferences
import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest

class SleepTimerJob : Job() {

    companion object {
        const val TAG = "SLEEP_TIMER_JOB"

        /**
         * Schedules a one-shot job that fires exactInMs milliseconds from now, tagged so
         * SleepTimerJobCreator can build it.
         */
        fun scheduleExactJob(exactInMs: Long) {
            JobRequest.Builder(TAG)
                .setExact(exactInMs)
                .build()
                .schedule()
        }

        fun cancelAll() {
            JobManager.instance().cancelAllForTag(TAG)
        }
    }

    override fun onRunJob(params: Params): Result {

        // Job will run on background thread
        // Handler will execute task on the Main Thread
        Handler(Looper.getMainLooper()).post {
            // Clears the stored timer before stopping playback, so the saved state no longer shows
            // an active timer once the stop is sent.
            UserPreferences.clearSleepTimer(context)

            // Stop media service
            val mediaSessionConnection = MediaSessionConnection.getInstance(
                context,
                ComponentName(context, MediaService::class.java)
            )
            // Sent once the connection is up, if it is not yet.
            mediaSessionConnection.transportControls.stop()
        }


        // Returns success as soon as the work is posted, before it has run on the main thread.
        return Result.SUCCESS
    }
}
