/*
 * Gives the job library a SleepTimerJob for the sleep timer tag and null for any other tag.
 */
package com.cylavel.coreradio.job.sleeptimer

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator

class SleepTimerJobCreator : JobCreator {
    override fun create(tag: String): Job? {
        return if (tag == SleepTimerJob.TAG) {
            SleepTimerJob()
        } else {
            null
        }
    }
}
