/*
 * Shows a searchable list of cities that have at least one radio, and opens a city's result screen
 * when one is picked. onCreate injects the managers and repository. onViewCreated looks up the
 * progress bar and list. onActivityCreated builds the adapter and starts observing the
 * repository's cities, which replaces the loading state with the filtered list. The toolbar
 * SearchView sends query text to the adapter's filter and clears it on close. A selection is
 * logged to both analytics managers before the next screen starts.
 */
package com.cylavel.coreradio.ui.fragment

import android.content.Context
import android.app.SearchManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylavel.coreradio.App
import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.CityExtended
import com.cylavel.coreradio.data.database.repository.extended.CityExtendedRepository
import com.cylavel.coreradio.manager.AdManager
import com.cylavel.coreradio.manager.AnalyticsManager
import com.cylavel.coreradio.manager.FirebaseManager
import com.cylavel.coreradio.ui.adapter.CityAdapter
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdConfiguration
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdType
import com.cylavel.coreradio.ui.listener.OnCityActionListener
import com.cylavel.coreradio.util.IntentUtil
import com.cylavel.coreradio.util.Util
import javax.inject.Inject

class CityFragment : Fragment(), SearchView.OnCloseListener, SearchView.OnQueryTextListener, OnCityActionListener {

    private var progressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: CityAdapter? = null

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var cityExtendedRepository: CityExtendedRepository

    @Inject
    lateinit var firebaseManager: FirebaseManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as App).appComponent?.inject(this)
        // The fragment instance survives configuration changes, but the views are rebuilt, so
        // onViewCreated and onActivityCreated still reassign the view fields and create a new
        // adapter.
        retainInstance = true
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        // The native ad is refreshed on every resume, including the first one after
        // onActivityCreated has set the adapter.
        adapter?.refreshNativeAd()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBar = view.findViewById(R.id.progress_bar_filter)
        recyclerView = view.findViewById(R.id.recycler_view_filter)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The list uses the basic native ad layout with the city filter ad slot.
        val nativeAdConfiguration = NativeAdConfiguration(NativeAdType.BASIC, AdManager.NATIVE_FILTER_CITY)
        adapter = CityAdapter(activity, this, nativeAdConfiguration)
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.setHasFixedSize(true)
        recyclerView?.addItemDecoration(Util.getDividerItemDecorationBasedOnTheme(requireContext()))

        // The progress bar stays visible and the list stays hidden until the first emission from
        // getCities arrives.
        showLoading()

        // The observer is bound to the view's lifecycle, so it is removed with the view;
        // each emission replaces the adapter's whole list and ends the loading state.
        cityExtendedRepository.getCities().observe(viewLifecycleOwner, Observer { cities ->
            // Only cities that have at least one radio are listed
            adapter?.notifyDataSetChanged(cities.filter { cityExtended -> cityExtended.cityRadioExtended.isNotEmpty() })
            hideLoading()
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_home, menu)
        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchableInfo = searchManager.getSearchableInfo(activity?.componentName)
        val searchViewMenuItem = menu.findItem(R.id.action_search)
        // The search item's action view is cast to the AppCompat SearchView, which is the type
        // this fragment listens to.
        val searchView = searchViewMenuItem?.actionView as SearchView
        searchView.setSearchableInfo(searchableInfo)
        searchView.setOnQueryTextListener(this)
        searchView.setOnCloseListener(this)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Each time the menu is prepared, an empty query is sent to setFilter, so the filter is
        // reset whenever the menu is re-prepared.
        onQueryTextChange("")
        super.onPrepareOptionsMenu(menu)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        query?.let { adapter?.setFilter(it) }
        // Returning false leaves SearchView's default submit handling in place after the adapter
        // is filtered.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        newText?.let { adapter?.setFilter(it) }
        // Returning false leaves SearchView's default handling in place while each keystroke
        // re-filters the adapter.
        return false
    }

    override fun onClose(): Boolean {
        adapter?.flushFilter()
        // The filter is flushed, and returning false lets SearchView go on to clear and collapse
        // as usual.
        return false
    }

    override fun onCitySelect(cityExtended: CityExtended) {
        val cityEntity = cityExtended.cityEntity
        // The city name is sent to both analytics sinks before navigation, and only the city id is
        // passed to the result screen.
        analyticsManager.sendEvent(AnalyticsManager.CATEGORY_VIEW, AnalyticsManager.EVENT_CITY_SELECTED, cityEntity.name)
        firebaseManager.logEventViewCity(cityEntity.name)
        startActivity(IntentUtil.getCityResultActivityIntent(requireContext(), cityEntity.id))
    }

    private fun showLoading() {
        // showLoading and hideLoading always set the two views to opposite visibilities.
        progressBar?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }

    private fun hideLoading() {
        progressBar?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    companion object {
        fun newInstance() = CityFragment()
    }
}
