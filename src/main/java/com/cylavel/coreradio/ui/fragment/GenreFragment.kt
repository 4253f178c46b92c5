/*
 * Shows a searchable list of genres that have at least one radio, and opens a result screen for
 * the chosen genre. Dependencies are injected in onCreate, views are looked up in onViewCreated,
 * and onActivityCreated builds the adapter and observes the repository's genre list. Search text
 * changes and submits pass the query to the adapter's filter, and closing the search clears it.
 * Selecting a genre logs two analytics events and then starts an activity with that genre's id.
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
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylavel.coreradio.App
import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.GenreExtended
import com.cylavel.coreradio.data.database.repository.extended.GenreExtendedRepository
import com.cylavel.coreradio.manager.AdManager
import com.cylavel.coreradio.manager.AnalyticsManager
import com.cylavel.coreradio.manager.FirebaseManager
import com.cylavel.coreradio.ui.adapter.GenreAdapter
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdConfiguration
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdType
import com.cylavel.coreradio.ui.listener.OnGenreActionListener
import com.cylavel.coreradio.util.IntentUtil
import com.cylavel.coreradio.util.Util
import javax.inject.Inject

/**
 * Select single Genre Radio to see radios related to this Genre.
 *
 */
class GenreFragment : Fragment(), SearchView.OnCloseListener, SearchView.OnQueryTextListener, OnGenreActionListener {

    /**
     * Filled by the inject call in onCreate, so reading any injected field before then throws for
     * an uninitialized lateinit.
     */
    @Inject
    lateinit var genreExtendedRepository: GenreExtendedRepository

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var firebaseManager: FirebaseManager

    /**
     * Null until onActivityCreated, so onResume and search callbacks that run earlier are skipped
     * by the safe calls.
     */
    private var genreAdapter: GenreAdapter? = null

    private var recyclerView: RecyclerView? = null

    private var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to run here, before onActivityCreated reads the repository and
        // onGenreSelect uses the managers.
        val appComponent = (activity?.application as App).appComponent
        appComponent?.inject(this)

        // A retained instance keeps these fields across configuration changes, but
        // onActivityCreated still runs again and builds a new adapter. Without setHasOptionsMenu,
        // the options menu callbacks below would not be called.
        retainInstance = true
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()

        // Refresh the native ad on resume
        genreAdapter?.refreshNativeAd()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Re-run on every view recreation, so a retained instance swaps its references to the old
        // views for the new ones.
        progressBar = view.findViewById(R.id.progress_bar_filter)
        recyclerView = view.findViewById(R.id.recycler_view_filter)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Basic native ad layout, using the genre filter ad placement from AdManager.
        val adConfiguration = NativeAdConfiguration(NativeAdType.BASIC, AdManager.NATIVE_FILTER_GENRE)
        genreAdapter = GenreAdapter(activity, this, adConfiguration)

        recyclerView?.adapter = genreAdapter
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        // Tells the RecyclerView that its own size does not change when the adapter's contents
        // change.
        recyclerView?.setHasFixedSize(true)
        recyclerView?.addItemDecoration(Util.getDividerItemDecorationBasedOnTheme(requireContext()))

        // Load Data
        showLoading()

        // Observes with the view as owner, so with retainInstance the observer is still removed
        // on view teardown. Each emission hides the loading bar, including an empty list.
        genreExtendedRepository.getGenres().observe(viewLifecycleOwner, Observer { genres ->
            // Display only genre which contain radio
            val genresWithRadios = genres.filter { genre -> genre.genreRadioExtended.isNotEmpty() }
            // The adapter's notifyDataSetChanged takes the new list, so it replaces the displayed
            // genres rather than only signalling a change.
            genreAdapter?.notifyDataSetChanged(genresWithRadios)

            hideLoading()
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_home, menu)

        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchInfo = searchManager.getSearchableInfo(activity?.componentName)

        // The action_search item must have a SearchView as its action view, or this cast fails.
        val searchView = menu.findItem(R.id.action_search)?.actionView as SearchView
        searchView.setSearchableInfo(searchInfo)
        searchView.setOnQueryTextListener(this)
        searchView.setOnCloseListener(this)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs each time the menu is prepared and resets the filter to an empty query. For
        // example, a list filtered by "rock" shows all genres again after the menu is invalidated.
        onQueryTextChange("")
        super.onPrepareOptionsMenu(menu)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        query?.let {
            genreAdapter?.setFilter(query)
        }
        // Returning false lets the SearchView carry out its default submit handling on top of the
        // filtering done here.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        newText?.let {
            genreAdapter?.setFilter(newText)
        }
        return false
    }

    /**
     * Clears the adapter's filter; returning false lets the SearchView clear and collapse itself
     * as usual.
     */
    override fun onClose(): Boolean {
        genreAdapter?.flushFilter()
        return false
    }

    override fun onGenreSelect(genreExtended: GenreExtended) {
        val genre = genreExtended.genreEntity

        analyticsManager.sendEvent(AnalyticsManager.CATEGORY_VIEW, AnalyticsManager.EVENT_GENRE_SELECTED, genre.name)
        firebaseManager.logEventViewGenre(genre.name)

        // Only the genre id is put in the intent; the result activity receives nothing else about
        // the genre.
        startActivity(IntentUtil.getGenreResultActivityIntent(requireContext(), genre.id))
    }

    /**
     * Shows the progress bar and hides the list, so only one of the two is ever visible at a time.
     */
    private fun showLoading() {
        progressBar?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }

    private fun hideLoading() {
        progressBar?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Takes no arguments, so every instance starts the same way and loads all of its data from
         * the repository.
         */
        fun newInstance(): GenreFragment {
            return GenreFragment()
        }
    }
}
