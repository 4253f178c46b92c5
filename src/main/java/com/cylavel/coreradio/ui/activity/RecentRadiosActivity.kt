/*
 * Lists the radios from the play-time ordered view model query in a RecentRadioAdapter with native
 * ads. The activity is the row listener: selecting a row logs an event and opens the player, and
 * removing a row deletes its play action through RadioActionRepository. The list is never edited
 * locally; the LiveData emits the new list and the observer refills the adapter.
 */
package com.cylavel.coreradio.ui.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylavel.coreradio.App
import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended
import com.cylavel.coreradio.data.database.repository.RadioActionRepository
import com.cylavel.coreradio.data.domain.ui.mappers.RadioPlayerMapper
import com.cylavel.coreradio.manager.AdManager
import com.cylavel.coreradio.manager.AnalyticsManager
import com.cylavel.coreradio.manager.FirebaseManager
import com.cylavel.coreradio.ui.adapter.RecentRadioAdapter
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdConfiguration
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdType
import com.cylavel.coreradio.ui.common.viewmodel.RadioExtendedViewModel
import com.cylavel.coreradio.ui.listener.OnRadioActionListener
import com.cylavel.coreradio.util.IntentUtil
import com.cylavel.coreradio.util.Util
import javax.inject.Inject

/**
 * The recently played radios, last played first; a row opens the player, its menu removes it.
 */
class RecentRadiosActivity : BaseActivity(), OnRadioActionListener {

    @Inject
    lateinit var radioExtendedViewModel: RadioExtendedViewModel
    @Inject
    lateinit var radioActionRepository: RadioActionRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as App).appComponent?.inject(this)
        setContentView(R.layout.activity_recent_radios)

        // The activity serves as both context and row listener; ads use the basic layout and the
        // recent-list slot.
        val adapter = RecentRadioAdapter(this, this, NativeAdConfiguration(NativeAdType.BASIC, AdManager.NATIVE_RECENT_RADIO_LIST))
        val recyclerView = findViewById<RecyclerView>(R.id.recent_radios_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(Util.getDividerItemDecorationBasedOnTheme(this))
        recyclerView.adapter = adapter
        // Observed for the activity's lifecycle, so updates stop once it is destroyed.
        radioExtendedViewModel.getRadiosOrderByPlayTime().observe(this, Observer { adapter.notifyDataSetChanged(it) })
    }

    /**
     * Uses the same mapping and intent as the filter list; only the logged source and the extra
     * analytics event differ.
     */
    override fun onRadioSelect(radioExtended: RadioExtended) {
        firebaseManager.logEventViewRadio(FirebaseManager.EVENT_SOURCE_RECENTLY_PLAYED_LIST, radioExtended.radio.name)
        analyticsManager.sendEvent(AnalyticsManager.CATEGORY_VIEW, AnalyticsManager.EVENT_RECENT_RADIO_LIST_SELECTED, radioExtended.radio.name)
        startActivity(IntentUtil.getRadioPlayerActivityIntent(this, RadioPlayerMapper.convertToRadioPlayer(radioExtended)))
    }

    override fun onRadioRemove(radioExtended: RadioExtended) {
        // Both events carry the row's radio name, and the removal goes by the radio id.
        firebaseManager.logEventRemoveFromRecent(radioExtended.radio.name)
        analyticsManager.sendEvent(AnalyticsManager.CATEGORY_VIEW, AnalyticsManager.EVENT_REMOVE_RADIO_FROM_RECENT_RADIOS, radioExtended.radio.name)
        // The list follows through its observer.
        radioActionRepository.removeActionPlay(radioExtended.radio.id)
    }
}
