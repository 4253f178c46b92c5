package com.cylavel.coreradio.manager

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.cylavel.coreradio.App
import com.cylavel.coreradio.R
import com.cylavel.coreradio.ShadowApp
import com.cylavel.coreradio.data.database.AppDatabase
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended
import com.cylavel.coreradio.service.INTERACTION_CHANNEL
import com.cylavel.coreradio.service.MediaService
import com.cylavel.coreradio.service.NotificationService
import com.cylavel.coreradio.ui.activity.HomeActivity
import com.cylavel.coreradio.ui.adapter.NativeAdAdapter
import com.cylavel.coreradio.ui.adapter.RadioAdapter
import com.cylavel.coreradio.ui.adapter.RowType
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdConfiguration
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdType
import com.cylavel.coreradio.ui.listener.OnRadioActionListener
import com.cylavel.coreradio.waitUntil
import com.google.android.gms.measurement.AppMeasurement
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Ads, analytics and push messages through the real App graph, on the catalogue the app imports
 * first (6 radios), with the remote-config defaults of res/xml/default_remote_config: ads from
 * row 2, at most 2, with 4 radios between them in the radio list (extended ads) and 3 in the
 * other lists (basic ads); an interstitial every 3rd opening. No ad server answers here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowApp::class], instrumentedPackages = ["com.cylavel.coreradio.App"])
class AdsAnalyticsAndPushTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun setUp() {
        // The database singleton is static and would outlive this test's app and files.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // No media service runs here: the quick player's connection to it fails and stays idle.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MediaService::class.java))
    }

    /** The home screen with its radio list loaded. */
    private fun home(): Pair<HomeActivity, NativeAdAdapter> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.recycler_view_radios)
        // Counts radios, not rows: ad rows come on top of the 6.
        waitUntil("the radios") { (list.adapter as NativeAdAdapter).filterItems.size == 6 }
        return home to list.adapter as NativeAdAdapter
    }

    private fun assertRows(adapter: NativeAdAdapter, adRows: List<Int>) {
        // Any row not of type ITEM is an ad row; the remaining rows, in order, must be exactly
        // filterItems, so ads only shift positions.
        val rows = 0 until adapter.itemCount
        assertEquals(adRows, rows.filter { adapter.getItemViewType(it) != RowType.ITEM })
        assertEquals(adapter.filterItems, rows.filter { adapter.getItemViewType(it) == RowType.ITEM }.map { adapter.getItemInPosition(it) })
    }

    @Test
    fun adRowsStandWhereRemoteConfigPutsThemAndTheRadiosKeepTheirOrder() {
        val (home, radioList) = home()
        // Rows 0-1 radios, 2 an ad, 3-6 four radios, 7 the second and last ad, 8 the sixth radio.
        assertRows(radioList, listOf(2, 7))

        // The favourite, filter-result, genre, city and recent lists use basic ads.
        val basic = RadioAdapter(home, object : OnRadioActionListener {
            override fun onRadioSelect(radioExtended: RadioExtended) {}
            override fun onRadioRemove(radioExtended: RadioExtended) {}
        }, NativeAdConfiguration(NativeAdType.BASIC, AdManager.NATIVE_FILTER_RESULT))
        basic.notifyDataSetChanged(radioList.filterItems)
        // With 3 between ads: rows 0-1 radios, 2 an ad, 3-5 radios, 6 an ad, 7 the sixth radio.
        assertRows(basic, listOf(2, 6))
    }

    @Test
    fun theInterstitialCounterFollowsTheConfiguredOccurrence() {
        val adManager = home().first.adManager
        val onClose = object : AdManager.AdClosedListener {
            override fun onAdClose() {}
        }
        // As a list does on each opening: an interstitial that is there opens (the ad SDK calls
        // onAdOpened), otherwise the opening is counted.
        val openingsWithAd = (1..7).filter {
            // Here an ad comes back only on openings 3 and 6.
            val ad = adManager.loadInterstitialAd(AdManager.INTERSTITIAL_RADIO_ITEM, onClose)
            if (ad != null) ad.adListener.onAdOpened() else adManager.incrementInterstitialAdCount(AdManager.INTERSTITIAL_RADIO_ITEM)
            ad != null
        }
        // The counter starts at 1, so an ad comes at every 3rd opening.
        assertEquals(listOf(3, 6), openingsWithAd)
    }

    @Test
    fun aScreensEventsReachFirebaseAnalyticsAndTheTracker() {
        val home = home().first
        val events = CopyOnWriteArrayList<String>()
        // Registered after the home screen is up, so only the sort action's events matter; the
        // list is thread-safe because the listener may run on another thread.
        AppMeasurement.getInstance(app).registerOnMeasurementEventListener { _, name, params, _ ->
            events.add("$name ${params.getString("content_type")} ${params.getString("item_id")}")
        }
        home.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_order_list, 0)
        // Item 1 of the sort dialog is alphabetical A-Z, as the expected event says.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)

        waitUntil("the Firebase event") { "select_content toolbar_home sort_by_alphabetically_a_z" in events }
        // The Google Analytics v4 tracker logs its hits under the tag GAv4; &ec and &ea are the
        // hit's event category and action.
        assertTrue(ShadowLog.getLogsForTag("GAv4").any { it.msg.contains("&ec=Settings, &ea=Sort Radios Alphabetically A-Z") })
    }

    @Test
    fun aPushMessagePostsItsNotification() {
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1") // a notification message
            putString("gcm.n.title", "New stations")
            putString("gcm.n.body", "Three radios joined")
        }))

        // single(): the message posts exactly one notification.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals(INTERACTION_CHANNEL, notification.channelId)
        assertEquals("New stations", shadowOf(notification).contentTitle)
        assertEquals("Three radios joined", shadowOf(notification).contentText)
    }
}
