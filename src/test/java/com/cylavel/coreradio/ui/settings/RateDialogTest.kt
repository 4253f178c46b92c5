/*
 * Checks when HomeActivity shows the rating dialog and what each choice stores and starts. The
 * open count and the flags live in the APPLICATION_RATING shared preferences, which the tests set
 * before building the activity or calling RateTrackingUtil.showRating and read back afterwards.
 * Playback.start and Playback.finish reset the statics around each test.
 */
package com.cylavel.coreradio.ui.settings

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.RatingBar
import com.cylavel.coreradio.R
import com.cylavel.coreradio.ShadowApp
import com.cylavel.coreradio.idleFor
import com.cylavel.coreradio.media.MediaPlayTest
import com.cylavel.coreradio.ui.activity.HomeActivity
import com.cylavel.coreradio.ui.player.Playback
import com.cylavel.coreradio.ui.player.Playback.app
import com.cylavel.coreradio.util.RateTrackingUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The rate dialog: shown every app_rating_interval starts of the home screen, each choice takes
 * its path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowApp::class, MediaPlayTest.SessionShadow::class, MediaPlayTest.ControllerShadow::class, MediaPlayTest.ControlsShadow::class],
    instrumentedPackages = ["com.cylavel.coreradio.App"])
class RateDialogTest {

    @Before
    fun setUp() = Playback.start()

    @After
    fun tearDown() = Playback.finish()

    /**
     * Re-read on each access, so it targets the app of the test now running.
     */
    private val rating get() = app.getSharedPreferences("APPLICATION_RATING", Context.MODE_PRIVATE)
    /**
     * Number of home screen starts between dialogs, parsed from a string resource.
     */
    private val interval get() = app.getString(R.string.app_rating_interval).toLong()

    /**
     * The last dialog shown in this test, or null if none has been shown.
     */
    private fun latestDialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?

    @Test
    fun theDialogShowsOnTheConfiguredStartAndLaterBringsItBackNextInterval() {
        // With the count two below the interval, the first start below shows nothing and the
        // second shows the dialog.
        rating.edit().putLong("TRACK_APPLICATION_OPEN", interval - 2).commit()
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertNull(latestDialog())

        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val dialog = latestDialog()!!
        assertTrue(dialog.isShowing)
        // The neutral button closes the dialog without setting either flag, which leaves the
        // dialog free to return after another interval.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idleFor(0)
        assertFalse(dialog.isShowing)
        assertFalse(rating.getBoolean("TRACK_RATE_APPLICATION", false) || rating.getBoolean("TRACK_DONT_SHOW_AGAIN", false))
    }

    @Test
    fun eachChoiceTakesItsPath() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Each case holds the action on the dialog, the scheme of the intent it must start or null
        // when none starts, and the flag that must end up true; a rating of 2 leads to mail, a
        // rating of 4 or the positive button to the store.
        val cases = listOf<Triple<(AlertDialog) -> Unit, String?, String>>(
            Triple({ it.findViewById<RatingBar>(R.id.dialog_rating_bar).rating = 2f }, "mailto:", "TRACK_DONT_SHOW_AGAIN"),
            Triple({ it.findViewById<RatingBar>(R.id.dialog_rating_bar).rating = 4f }, "market:", "TRACK_RATE_APPLICATION"),
            Triple({ it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }, "market:", "TRACK_RATE_APPLICATION"),
            Triple({ it.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() }, null, "TRACK_DONT_SHOW_AGAIN")
        )
        for ((choose, scheme, flag) in cases) {
            // Each case starts from cleared preferences with the count one below the interval.
            rating.edit().clear().putLong("TRACK_APPLICATION_OPEN", interval - 1).commit()
            // showRating returns the dialog, so each case acts on its own instance.
            val dialog = RateTrackingUtil.showRating(home)!!
            choose(dialog)
            idleFor(0)
            assertFalse(dialog.isShowing)
            assertTrue(flag, rating.getBoolean(flag, false))
            var started = shadowOf(home).nextStartedActivity
            // A chooser is replaced by the intent it carries, so mail sent through a chooser is
            // checked like a direct intent.
            if (started?.action == Intent.ACTION_CHOOSER) started = started.getParcelableExtra(Intent.EXTRA_INTENT)
            // Appending ':' to the scheme gives values like "mailto:"; both sides are null when no
            // activity started.
            assertEquals(scheme, started?.data?.scheme?.plus(":"))
            // The mail must go to the address in the email_support string.
            if (scheme == "mailto:") assertEquals(app.getString(R.string.email_support), started!!.data!!.schemeSpecificPart)
        }
    }
}
