/*
 * Edits the single stored wake-up alarm and its scheduled job. When editing, the form is filled
 * from the stored AlarmRadio JSON. Save turns the form into a new AlarmRadio, stores it as JSON in
 * UserPreferences, cancels every AlarmClockJob and schedules one job for the chosen hour and
 * minute. Cancel drops the stored alarm and all jobs. The radio id and the new-or-edit flag come
 * from the intent, and the name label follows the radio's LiveData.
 */
package com.cylavel.coreradio.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.lifecycle.Observer
import com.cylavel.coreradio.App
import com.cylavel.coreradio.Constants
import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.domain.AlarmRadio
import com.cylavel.coreradio.job.alarmclock.AlarmClockJob
import com.cylavel.coreradio.manager.AnalyticsManager
import com.cylavel.coreradio.manager.FirebaseManager
import com.cylavel.coreradio.ui.common.viewmodel.RadioExtendedViewModel
import com.cylavel.coreradio.util.UserPreferences
import javax.inject.Inject

/**
 * Sets, edits or cancels the one wake-up alarm, which starts a radio at a time, once or on chosen
 * week days.
 */
class AlarmClockActivity : BaseActivity() {

    /**
     * Filled by inject(this) in onCreate; as with any lateinit, reading it earlier throws.
     */
    @Inject
    lateinit var radioExtendedViewModel: RadioExtendedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as App).appComponent?.inject(this)
        setContentView(R.layout.activity_alarm_clock)

        // A missing extra reads as 0, and that id still goes into the AlarmRadio on Save.
        val radioId = intent.getLongExtra(Constants.INTENT_DOMAIN_RADIO_ID, 0)
        // If the flag is absent the alarm counts as new, so the form keeps the picker's defaults.
        val isNewAlarm = intent.getBooleanExtra(Constants.INTENT_NEW_ALARM_CLOCK, true)
        val nameTextView = findViewById<TextView>(R.id.alarm_radio_name)
        // The row or its radio may be null, and the label is then set to null.
        radioExtendedViewModel.getById(radioId).observe(this, Observer { nameTextView.text = it?.radio?.name })

        val timePicker = findViewById<TimePicker>(R.id.alarm_time)
        timePicker.setIs24HourView(true)
        val repeatCheckBox = findViewById<CheckBox>(R.id.alarm_repeat)
        val weekDaysLayout = findViewById<LinearLayout>(R.id.alarm_week_days)
        // Each week day box carries its Calendar.DAY_OF_WEEK as tag.
        val weekDayCheckBoxes = (0 until weekDaysLayout.childCount).map { weekDaysLayout.getChildAt(it) as CheckBox }

        // Loads only on the first creation, because after a rotation the views restore what the
        // user had changed and reloading would overwrite it.
        if (!isNewAlarm && savedInstanceState == null) {
            // Gson returns null for a null string, so with no stored alarm the form is left as it
            // is.
            gson.fromJson(UserPreferences.getAlarmRadio(this), AlarmRadio::class.java)?.let { alarmRadio ->
                timePicker.currentHour = alarmRadio.hourOfDay
                timePicker.currentMinute = alarmRadio.minute
                repeatCheckBox.isChecked = alarmRadio.isRepeat
                // Each string tag is parsed to its day number, and the box is checked when the
                // stored list holds it; for example, stored [2, 4] checks the boxes tagged "2" and
                // "4".
                weekDayCheckBoxes.forEach { it.isChecked = alarmRadio.weekDays.contains((it.tag as String).toInt()) }
            }
        }

        findViewById<Button>(R.id.alarm_save).setOnClickListener {
            val repeat = repeatCheckBox.isChecked
            // Collects the checked tags in layout order; with no box checked, the list is empty.
            val weekDays = weekDayCheckBoxes.filter { it.isChecked }.map { (it.tag as String).toInt() }
            val alarmRadio = AlarmRadio.build(radioId, timePicker.currentHour, timePicker.currentMinute, repeat, weekDays)
            // HomeActivity and RadioPlayerActivity read this stored JSON to choose between editing
            // and a new alarm.
            UserPreferences.setAlarmRadio(this, gson.toJson(alarmRadio))
            // One alarm at a time: the new one replaces the previous.
            AlarmClockJob.cancelAll()
            // Only one job is scheduled, with the delay that AlarmClockJob.millisUntil gives for
            // the hour and minute; the week days stay in the stored alarm only.
            AlarmClockJob.scheduleExactJob(AlarmClockJob.millisUntil(alarmRadio.hourOfDay, alarmRadio.minute))
            // The two event pairs differ only by the repeat box, not by which days are chosen.
            if (repeat) {
                firebaseManager.logEventAlarmClock(FirebaseManager.EVENT_ALARM_CLOCK_REPEATED_TIME)
                analyticsManager.sendEvent(AnalyticsManager.CATEGORY_VIEW, AnalyticsManager.EVENT_ALARM_CLOCK_REPEATED_ACTIVATED)
            } else {
                firebaseManager.logEventAlarmClock(FirebaseManager.EVENT_ALARM_CLOCK_ONE_TIME)
                analyticsManager.sendEvent(AnalyticsManager.CATEGORY_VIEW, AnalyticsManager.EVENT_ALARM_CLOCK_ONE_TIME_ACTIVATED)
            }
            finish()
        }
        findViewById<Button>(R.id.alarm_cancel).setOnClickListener {
            // Removes the stored alarm and then all jobs, so neither is left without the other.
            UserPreferences.cancelAlarmRadio(this)
            AlarmClockJob.cancelAll()
            finish()
        }
    }
}
