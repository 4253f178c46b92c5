/*
 * Shows the user's favorite radios in a searchable list and opens a player for the one picked,
 * sometimes after a full-screen interstitial ad. Dependencies are injected in onCreate and views
 * are found in onViewCreated. onActivityCreated then builds the adapter and observes the favorites
 * LiveData, which switches between the loading, list and empty states. A pick is stored in
 * selectedRadio, and openRadioPlayer reads it either at once or from the ad-closed callback set up
 * in onResume. Removing a radio only logs an event and asks the repository to drop the favorite;
 * this class never edits the list itself.
 */
package com.cylavel.coreradio.ui.fragment

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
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
import com.cylavel.coreradio.ui.adapter.FavoriteRadioAdapter
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdConfiguration
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdType
import com.cylavel.coreradio.ui.common.viewmodel.RadioExtendedViewModel
import com.cylavel.coreradio.ui.listener.OnRadioActionListener
import com.cylavel.coreradio.util.IntentUtil
import com.cylavel.coreradio.util.Util
import com.google.android.gms.ads.InterstitialAd

import javax.inject.Inject

/**
 * Acts as its own search-view listener and row-action listener, so the menu's SearchView and the
 * adapter call straight back into this instance.
 */
class FavoriteRadiosFragment : Fragment(),
    SearchView.OnCloseListener,
    SearchView.OnQueryTextListener,
    OnRadioActionListener {

    /**
     * Set in onViewCreated; every use goes through a safe call, so a view update made while one is
     * null is skipped.
     */
    private var progressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var emptyTextView: TextView? = null

    /**
     * All injected fields are filled by the inject call in onCreate, and reading one before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var radioActionRepository: RadioActionRepository

    @Inject
    lateinit var firebaseManager: FirebaseManager

    @Inject
    lateinit var radioExtendedViewModel: RadioExtendedViewModel

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var adManager: AdManager

    private var adapter: FavoriteRadioAdapter? = null
    /**
     * Holds the last pick so both the direct path and the ad-closed callback open the same radio.
     */
    private var selectedRadio: RadioExtended? = null

    /**
     * Replaced on every onResume by a newly requested ad.
     */
    private var interstitialAd: InterstitialAd? = null

    companion object {
        fun newInstance(): FavoriteRadiosFragment {
            return FavoriteRadiosFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs an attached activity whose application is App; a null activity makes the cast
        // throw.
        val application = activity?.application as App
        application.appComponent?.inject(this)
        // Keeps this instance and its injected fields across configuration changes, so injection
        // runs once while the view is rebuilt.
        retainInstance = true
        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not called.
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        // When the shown ad closes, the callback opens the player for the radio chosen before the
        // ad appeared.
        interstitialAd = adManager.loadInterstitialAd(AdManager.INTERSTITIAL_FAVORITE_LIST,
            object : AdManager.AdClosedListener {
                override fun onAdClose() {
                    openRadioPlayer()
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_favorite_radios, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.progress_bar_favorite_radios)
        emptyTextView = view.findViewById(R.id.favourite_radio_list_empty)
        recyclerView = view.findViewById(R.id.recycler_view_favorite_radios)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val adConfiguration = NativeAdConfiguration(
            nativeAdType = NativeAdType.BASIC,
            adUnit = AdManager.NATIVE_FAVORITE_RADIO_LIST
        )
        // Created after the view exists, so each rebuilt view gets a new adapter attached to its
        // new RecyclerView.
        adapter = FavoriteRadioAdapter(
            activity,
            this,
            nativeAdConfiguration = adConfiguration
        )
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.addItemDecoration(Util.getDividerItemDecorationBasedOnTheme(requireContext()))
        recyclerView?.setHasFixedSize(true)

        // Hides both the list and the empty text until the first list arrives.
        showLoadingState()
        // Observing with the view as owner keeps updates going for as long as the view lives, and
        // every new list, including after a removal, goes through the same display path.
        radioExtendedViewModel.getFavoriteRadios().observe(viewLifecycleOwner, Observer { radios ->
            adapter?.notifyDataSetChanged(radios)
            progressBar?.visibility = View.GONE
            // For example, three favorites show the list and hide the empty text, while an empty
            // list shows only the empty text.
            if (radios.isNotEmpty()) {
                emptyTextView?.visibility = View.GONE
                recyclerView?.visibility = View.VISIBLE
            } else {
                recyclerView?.visibility = View.GONE
                emptyTextView?.visibility = View.VISIBLE
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_home, menu)
        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchInfo = searchManager.getSearchableInfo(activity?.componentName)
        // The menu must have an action_search item whose action view is a SearchView, or this cast
        // throws.
        val searchView = menu.findItem(R.id.action_search)?.actionView as SearchView
        searchView.setSearchableInfo(searchInfo)
        searchView.setOnQueryTextListener(this)
        searchView.setOnCloseListener(this)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Each time the menu is prepared, the adapter filter is set again from an empty query, so
        // a query left from before is replaced.
        onQueryTextChange("")
        super.onPrepareOptionsMenu(menu)
    }

    override fun onRadioSelect(radioExtended: RadioExtended) {
        selectedRadio = radioExtended
        // A loaded ad is shown and the player opens only from onAdClose; otherwise the ad counter
        // is bumped and the player opens right away.
        if (interstitialAd?.isLoaded == true) {
            interstitialAd?.show()
        } else {
            adManager.incrementInterstitialAdCount(AdManager.INTERSTITIAL_FAVORITE_LIST)
            openRadioPlayer()
        }
    }

    override fun onRadioRemove(radioExtended: RadioExtended) {
        firebaseManager.logEventRemoveFromFavorites(
            FirebaseManager.EVENT_SOURCE_FAVORITES_LIST,
            radioExtended.radio.name
        )
        // Only the repository is told about the removal; the adapter is left as it is.
        radioActionRepository.removeActionFavorite(radioExtended.radio.id)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        query?.let { adapter?.setFilter(it) }
        // Returning false lets the SearchView carry out its default submit handling as well.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        newText?.let { adapter?.setFilter(it) }
        // Filters on every keystroke, so the list narrows while the user types.
        return false
    }

    override fun onClose(): Boolean {
        // Returning false keeps the SearchView's default close behavior of clearing and collapsing
        // the field.
        adapter?.flushFilter()
        return false
    }

    private fun showLoadingState() {
        progressBar?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
        emptyTextView?.visibility = View.GONE
    }

    // Opens the player for the selected radio once both the activity and the selection exist
    private fun openRadioPlayer() {
        Util.safeLet(activity, selectedRadio) { fragmentActivity, radioExtended ->
            analyticsManager.sendEvent(AnalyticsManager.CATEGORY_VIEW, AnalyticsManager.EVENT_FAVORITE_RADIO_SELECTED, radioExtended.radio.name)
            firebaseManager.logEventViewRadio(
                FirebaseManager.EVENT_SOURCE_RADIO_LIST,
                radioExtended.radio.name
            )
            // The mapped player model is passed into the player activity's intent, built with the
            // application context.
            val radioPlayer = RadioPlayerMapper.convertToRadioPlayer(radioExtended)
            fragmentActivity.startActivity(
                IntentUtil.getRadioPlayerActivityIntent(fragmentActivity.applicationContext, radioPlayer)
            )
        }
    }
}
