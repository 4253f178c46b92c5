/*
 * Shows the radio list in a grid, lets the user filter it through the toolbar search view and
 * change its sort order, and opens the player for a tapped radio, sometimes after an interstitial
 * ad. onCreate injects the managers and view model, onViewCreated finds the views, and
 * onActivityCreated builds the adapter, sets the span rules, applies the stored sort order and
 * starts observing the radios. A tap stores the radio in selectedRadio, and startRadioPlayer reads
 * it later, either right away or from the interstitial's closed callback set up in onResume.
 */
package com.cylavel.coreradio.ui.fragment

import android.app.AlertDialog
import android.app.SearchManager
import android.app.SearchableInfo
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.cylavel.coreradio.App
import com.cylavel.coreradio.Constants
import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended
import com.cylavel.coreradio.data.domain.ui.mappers.RadioPlayerMapper
import com.cylavel.coreradio.manager.AdManager
import com.cylavel.coreradio.manager.AnalyticsManager
import com.cylavel.coreradio.manager.FirebaseManager
import com.cylavel.coreradio.ui.adapter.RadioAdapter
import com.cylavel.coreradio.ui.adapter.RowType
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdConfiguration
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdType
import com.cylavel.coreradio.ui.common.AutoFitRecyclerView
import com.cylavel.coreradio.ui.common.viewmodel.RadioExtendedViewModel
import com.cylavel.coreradio.ui.listener.OnRadioActionListener
import com.cylavel.coreradio.util.IntentUtil
import com.cylavel.coreradio.util.UserPreferences
import com.cylavel.coreradio.util.Util
import com.google.android.gms.ads.InterstitialAd

import javax.inject.Inject

/**
 * Registers itself as the search view's query and close listener and as the adapter's radio action
 * listener, so taps and search input all come back to the methods below.
 */
class RadiosFragment : Fragment(), SearchView.OnCloseListener, SearchView.OnQueryTextListener, OnRadioActionListener {

    private var progressBar: ProgressBar? = null
    private var recyclerView: AutoFitRecyclerView? = null
    private var adapter: RadioAdapter? = null
    /**
     * Written on each tap and never cleared, so startRadioPlayer, which may run only when the
     * interstitial closes, launches whichever radio was tapped last.
     */
    private var selectedRadio: RadioExtended? = null
    /**
     * Replaced with a fresh ad on every onResume.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * The lateinit fields below are filled by inject in onCreate. Reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var radioExtendedViewModel: RadioExtendedViewModel
    @Inject
    lateinit var adManager: AdManager
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var firebaseManager: FirebaseManager

    companion object {
        fun newInstance(): RadiosFragment {
            return RadiosFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as App)
                .appComponent?.inject(this)
        // With the instance retained, onCreate is not run again on a configuration change, so
        // injection happens once per instance.
        retainInstance = true
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()

        // The closed callback goes straight to startRadioPlayer, so the player opens only after
        // the user dismisses the ad.
        interstitialAd = adManager.loadInterstitialAd(AdManager.INTERSTITIAL_RADIO_ITEM, object : AdManager.AdClosedListener {
            override fun onAdClose() {
                startRadioPlayer()
            }
        })

        // Does nothing while the adapter is still null.
        adapter?.refreshNativeAd()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_radios, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBar = view.findViewById(R.id.progress_bar_radios)
        recyclerView = view.findViewById(R.id.recycler_view_radios)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val nativeAdConfiguration = NativeAdConfiguration(NativeAdType.EXTENDED, AdManager.NATIVE_RADIO_LIST)
        // The adapter receives this fragment as its action listener, so a tapped row calls
        // onRadioSelect.
        adapter = RadioAdapter(activity, this, nativeAdConfiguration)
        recyclerView?.adapter = adapter
        recyclerView?.setHasFixedSize(true)
        recyclerView?.addItemDecoration(Util.getDividerItemDecorationBasedOnTheme(requireContext()))

        // ITEM and NATIVE_AD rows take one cell, a NATIVE_AD_EXTENDED row spans the whole row
        recyclerView?.manager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Returns the number of grid columns each row takes. For example, with a spanCount of
            // 3, an ITEM or NATIVE_AD row returns 1, while a NATIVE_AD_EXTENDED row returns 3 and
            // fills the line. A null adapter or any other row type gets -1.
            override fun getSpanSize(position: Int): Int {
                return when {
                    adapter != null && adapter!!.getItemViewType(position) == RowType.ITEM -> 1
                    adapter != null && adapter!!.getItemViewType(position) == RowType.NATIVE_AD -> 1
                    adapter != null && adapter!!.getItemViewType(position) == RowType.NATIVE_AD_EXTENDED ->
                        recyclerView?.manager?.spanCount ?: 1
                    else -> -1
                }
            }
        }

        // The list stays hidden behind the progress bar until the observer below receives its
        // first list and calls showContent.
        showLoading()

        // get the correct filter
        val preference = UserPreferences.getOrderListPreference(requireContext())
        // The stored order is passed to the view model before getRadios is observed, so the first
        // list delivered to the adapter already reflects the user's choice.
        radioExtendedViewModel.setRadiosFilter(preference)

        // load radios using the app viewModel
        radioExtendedViewModel.getRadios().observe(viewLifecycleOwner, Observer { radios ->
            adapter?.notifyDataSetChanged(radios)

            // show content to user
            showContent()
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.action_order_list) {
            // The dialog preselects the stored order. Tapping an entry logs the choice, saves it,
            // passes it to the view model and closes the dialog.
            AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.order_select_option))
                    .setSingleChoiceItems(R.array.sort_entries, UserPreferences.getOrderListPreference(requireContext()), DialogInterface.OnClickListener { dialog, which ->
                        when (which) {
                            // `which` is the tapped entry's position in R.array.sort_entries, so
                            // those entries must appear in the same order as the Constants.ORDER_*
                            // values. A position matching none of them saves nothing.
                            Constants.ORDER_POPULARITY -> {
                                analyticsManager.sendEvent(AnalyticsManager.CATEGORY_SETTINGS, AnalyticsManager.EVENT_SORT_RADIOS_BY_POPULARITY)
                                firebaseManager.logEventToolbar(FirebaseManager.EVENT_SOURCE_TOOLBAR_HOME, FirebaseManager.EVENT_TOOLBAR_SORT_BY_POPULARITY)
                                UserPreferences.setOrderListPreference(requireContext(), Constants.ORDER_POPULARITY)
                            }
                            Constants.ORDER_ALPHABETICALLY_A_Z -> {
                                analyticsManager.sendEvent(AnalyticsManager.CATEGORY_SETTINGS, AnalyticsManager.EVENT_SORT_RADIOS_ALPHABETICALLY_A_Z)
                                firebaseManager.logEventToolbar(FirebaseManager.EVENT_SOURCE_TOOLBAR_HOME, FirebaseManager.EVENT_TOOLBAR_SORT_BY_ALPHABETICALLY_A_Z)
                                UserPreferences.setOrderListPreference(requireContext(), Constants.ORDER_ALPHABETICALLY_A_Z)
                            }
                            Constants.ORDER_ALPHABETICALLY_Z_A -> {
                                analyticsManager.sendEvent(AnalyticsManager.CATEGORY_SETTINGS, AnalyticsManager.EVENT_SORT_RADIOS_ALPHABETICALLY_Z_A)
                                firebaseManager.logEventToolbar(FirebaseManager.EVENT_SOURCE_TOOLBAR_HOME, FirebaseManager.EVENT_TOOLBAR_SORT_BY_ALPHABETICALLY_Z_A)
                                UserPreferences.setOrderListPreference(requireContext(), Constants.ORDER_ALPHABETICALLY_Z_A)
                            }
                        }

                        // get the correct filter
                        val preference = UserPreferences.getOrderListPreference(requireContext())
                        // The order is read back from preferences rather than taken from `which`,
                        // so an unmatched position leaves the previous order in effect.
                        radioExtendedViewModel.setRadiosFilter(preference)

                        dialog.dismiss()
                    })
                    .setNegativeButton(R.string.cancel, DismissOnClickListener)
                    .show()
        }

        // Returns the superclass result even when the sort item was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_home_with_ordering, menu)

        // Set up the search information
        val manager: SearchManager? = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // Searchable info comes from the hosting activity's component, and setSearchableInfo
        // passes it to the search view.
        val info: SearchableInfo? = manager?.getSearchableInfo(activity?.componentName)

        // Set up the Search View
        val searchItem = menu.findItem(R.id.action_search)
        // Requires the menu's action_search item to have a SearchView as its action view. If the
        // item or its view is missing, the cast throws.
        val searchView: SearchView = searchItem?.actionView as SearchView
        searchView.setSearchableInfo(info)
        searchView.setOnQueryTextListener(this)
        searchView.setOnCloseListener(this)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Every time the menu is prepared, the adapter filter is reset by passing it an empty
        // string.
        onQueryTextChange("")
        super.onPrepareOptionsMenu(menu)
    }

    override fun onRadioSelect(radioExtended: RadioExtended) {
        selectedRadio = radioExtended

        // If no ad is loaded yet, only the interstitial counter is incremented and the player
        // starts at once. If an ad is loaded, the player starts from onAdClose instead.
        if (interstitialAd?.isLoaded == true) {
            interstitialAd?.show()
        } else {
            adManager.incrementInterstitialAdCount(AdManager.INTERSTITIAL_RADIO_ITEM)
            startRadioPlayer()
        }
    }

    override fun onRadioRemove(radioExtended: RadioExtended) {
    }

    /**
     * Returning false here and in onQueryTextChange leaves the SearchView's default handling in
     * place after the adapter has been filtered.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        query?.let { adapter?.setFilter(it) }
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        newText?.let { adapter?.setFilter(it) }
        return false
    }

    /**
     * Returning false lets the SearchView run its default close behaviour, clearing the query and
     * collapsing to its icon, after the adapter filter is flushed.
     */
    override fun onClose(): Boolean {
        adapter?.flushFilter()
        return false
    }

    private fun showLoading() {
        progressBar?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }

    private fun showContent() {
        progressBar?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    private fun startRadioPlayer() {
        // Logs the selection by radio name to both analytics managers, converts the radio into the
        // player model and starts the player activity with an intent built from the application
        // context.
        fun launchPlayer(fragmentActivity: FragmentActivity, radioExtended: RadioExtended) {
            analyticsManager.sendEvent(AnalyticsManager.CATEGORY_VIEW, AnalyticsManager.EVENT_RADIO_SELECTED, radioExtended.radio.name)
            firebaseManager.logEventViewRadio(FirebaseManager.EVENT_SOURCE_RADIO_LIST, radioExtended.radio.name)
            val radioPlayerToPlay = RadioPlayerMapper.convertToRadioPlayer(radioExtended)
            fragmentActivity.startActivity(IntentUtil.getRadioPlayerActivityIntent(fragmentActivity.applicationContext, radioPlayerToPlay))
        }
        // The current activity and the last tapped radio are passed with launchPlayer to
        // Util.safeLet.
        Util.safeLet(activity, selectedRadio, ::launchPlayer)
    }

    /**
     * One shared listener for the sort dialog's Cancel button. It only dismisses the dialog,
     * leaving the stored order unchanged.
     */
    private object DismissOnClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }
}
