/*
 * Maps job tags to jobs: the alarm clock tag yields a new AlarmClockJob, and any other tag returns
 * null.
 */
package com.cylavel.coreradio.job.alarmclock

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator

class AlarmClockJobCreator : JobCreator {

    override fun create(tag: String): Job? {
        when (tag) {
            AlarmClockJob.TAG -> return AlarmClockJob()
            else -> {
                return null
            }
        }
    }
}
