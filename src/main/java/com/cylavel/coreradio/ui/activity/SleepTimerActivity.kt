/*
 * Lets the user pick a delay of 1 to 180 minutes, schedules SleepTimerJob for it and stores the
 * moment it runs out in UserPreferences, or cancels the job and clears that record. Every path
 * ends in showTimer, which rebuilds the status line from the stored end time alone, so the screen
 * shows the timer as on only while that moment is still ahead, even after the activity is
 * recreated.
 */
package com.cylavel.coreradio.ui.activity

import android.os.Bundle
import android.text.format.DateFormat
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import com.cylavel.coreradio.App
import com.cylavel.coreradio.R
import com.cylavel.coreradio.job.sleeptimer.SleepTimerJob
import com.cylavel.coreradio.util.UserPreferences

/**
 * Sets or clears the sleep timer: SleepTimerJob stops playback when the delay runs out.
 */
class SleepTimerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as App).appComponent?.inject(this)
        setContentView(R.layout.activity_sleep_timer)

        val minutesPicker = findViewById<NumberPicker>(R.id.sleep_timer_minutes)
        minutesPicker.minValue = 1
        minutesPicker.maxValue = 180
        // Starts at 30 minutes inside the 1 to 180 range.
        minutesPicker.value = 30
        showTimer()

        findViewById<Button>(R.id.sleep_timer_set).setOnClickListener {
            // Picker minutes become milliseconds, for example 30 gives 30 × 60,000 = 1,800,000 ms.
            val delay = minutesPicker.value * 60_000L
            // One timer at a time: a new one replaces the previous.
            SleepTimerJob.cancelAll()
            SleepTimerJob.scheduleExactJob(delay)
            // Stored as the time it runs out.
            UserPreferences.setSleepTimerMillisInFuture(this, System.currentTimeMillis() + delay)
            showTimer()
        }
        findViewById<Button>(R.id.sleep_timer_clear).setOnClickListener {
            SleepTimerJob.cancelAll()
            UserPreferences.clearSleepTimer(this)
            showTimer()
        }
    }

    /**
     * Compares the stored end with the current time, so a timer whose end has passed shows the off
     * text without being cleared first.
     */
    private fun showTimer() {
        val end = UserPreferences.getSleepTimerMillisInFuture(this)
        findViewById<TextView>(R.id.sleep_timer_status).text =
            if (end > System.currentTimeMillis()) getString(R.string.sleep_timer_on) + " " + DateFormat.getTimeFormat(this).format(end)
            else getString(R.string.sleep_timer_off)
    }
}
