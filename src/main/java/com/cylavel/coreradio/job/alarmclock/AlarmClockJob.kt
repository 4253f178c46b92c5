/*
 * Runs the alarm clock as a scheduled job. Each run reads the stored alarm from preferences as
 * JSON, then either plays and reschedules it or plays it once and clears it. Playback is requested
 * by sending a prepare custom action with the radio id to MediaService through a
 * MediaSessionConnection. The companion schedules the next exact run, computes the delay to a time
 * of day, and cancels every job under this tag.
 */
package com.cylavel.coreradio.job.alarmclock

import android.content.ComponentName
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.cylavel.coreradio.data.domain.AlarmRadio
import com.cylavel.coreradio.media.MediaSessionConnection
import com.cylavel.coreradio.service.MediaService
import com.cylavel.coreradio.util.UserPreferences
import com.cylavel.coreradio.util.Util
import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.google.gson.Gson
import java.util.Calendar

class AlarmClockJob : Job() {

    /**
     * Filled anew on every run by the parse in onRunJob; the helper methods read it, so they only
     * work after that parse.
     */
    private var mAlarmRadio: AlarmRadio? = null

    override fun onRunJob(params: Params): Result {
        // The work is posted to the main thread, and SUCCESS is returned before it runs, so any
        // failure inside the block is only logged.
        Handler(Looper.getMainLooper()).post {
            try {
                val json = UserPreferences.getAlarmRadio(context)
                mAlarmRadio = Gson().fromJson(json, AlarmRadio::class.java)

                // A missing alarm or a non-repeating one takes the cancel path: it plays once if
                // the network allows, then the stored alarm is removed.
                if (mAlarmRadio != null && mAlarmRadio!!.isRepeat) {
                    scheduleNextDay()
                } else {
                    cancelAlarm()
                }

            } catch (e: Exception) {
                Log.e(TAG, "Fail to execute the job with message ${e.message}")
            }
        }
        return Result.SUCCESS
    }

    private fun cancelAlarm() {
        sendPrepareAction()

        UserPreferences.cancelAlarmRadio(context)
    }


    private fun scheduleNextDay() {
        val c = Calendar.getInstance()
        // Calendar numbers days from 1 (Sunday) to 7 (Saturday), so weekDays must use the same
        // numbering for the match below.
        val dayOfTheWeek = c.get(Calendar.DAY_OF_WEEK)
        if (mAlarmRadio != null) {
            if (mAlarmRadio!!.weekDays != null) {
                if (mAlarmRadio!!.weekDays!!.contains(dayOfTheWeek)) {
                    sendPrepareAction()
                }
            }
        }

        // The next run is scheduled whether or not today matched, so a repeating alarm keeps
        // checking every day; the caller has already ensured mAlarmRadio is non-null.
        scheduleExactJob(millisUntil(mAlarmRadio!!.hourOfDay, mAlarmRadio!!.minute))
    }

    private fun sendPrepareAction() {
        // Without a network nothing is sent, but cancelAlarm still clears the stored alarm.
        if (Util.isNetworkAvailable(context)) {
            if (mAlarmRadio != null) {
                val name = ComponentName(context, MediaService::class.java)
                val mediaSessionConnection = MediaSessionConnection.getInstance(context, name)
                val extras = Bundle()
                extras.putLong(MediaService.INTENT_RADIO_ID, mAlarmRadio!!.radioId)
                // If the session is not connected yet, the prepare request is sent once it is.
                mediaSessionConnection.transportControls.sendCustomAction(MediaService.PREPARE_ACTION, extras)
            }
        }
    }

    companion object {

        const val TAG = "ALARM_CLOCK_JOB"

        fun scheduleExactJob(exactInMs: Long) {
            val builder = JobRequest.Builder(TAG)
            // setExact takes a delay in milliseconds from now, which is why millisUntil returns a
            // difference rather than a timestamp.
            builder.setExact(exactInMs)
            builder.build().schedule()
        }

        /**
         * Milliseconds from now to the next hourOfDay:minute, today or else tomorrow.
         */
        fun millisUntil(hourOfDay: Int, minute: Int): Long {
            val c = Calendar.getInstance()
            val now = c.timeInMillis
            c.set(Calendar.HOUR_OF_DAY, hourOfDay)
            c.set(Calendar.MINUTE, minute)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)
            // A target at or before now rolls over to tomorrow; for example, at 07:30 an alarm for
            // 07:00 gives 23.5 hours, which is 84,600,000 ms.
            if (c.timeInMillis <= now) c.add(Calendar.DAY_OF_MONTH, 1)
            return c.timeInMillis - now
        }

        fun cancelAll() {
            JobManager.instance().cancelAllForTag(TAG)
        }
    }


}
