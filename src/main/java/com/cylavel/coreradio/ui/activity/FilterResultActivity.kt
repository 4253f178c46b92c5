/*
 * Lists the radios of one city or one genre. The intent gives the filter type, and under that type
 * as key, the id. The matching repository's LiveData sets the title and feeds the flattened radio
 * list to a RadioAdapter with native ads. Selecting a row logs an event that names the source
 * list, which isCity records, then opens the player for the mapped radio.
 */
package com.cylavel.coreradio.ui.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylavel.coreradio.App
import com.cylavel.coreradio.Constants
import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended
import com.cylavel.coreradio.data.database.repository.extended.CityExtendedRepository
import com.cylavel.coreradio.data.database.repository.extended.GenreExtendedRepository
import com.cylavel.coreradio.data.domain.ui.mappers.RadioPlayerMapper
import com.cylavel.coreradio.manager.AdManager
import com.cylavel.coreradio.manager.FirebaseManager
import com.cylavel.coreradio.ui.adapter.RadioAdapter
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdConfiguration
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdType
import com.cylavel.coreradio.ui.listener.OnRadioActionListener
import com.cylavel.coreradio.util.IntentUtil
import com.cylavel.coreradio.util.Util
import javax.inject.Inject

/**
 * Lists the radios of the one city or genre named by the intent; a row opens the player.
 */
class FilterResultActivity : BaseActivity(), OnRadioActionListener {

    @Inject
    lateinit var cityExtendedRepository: CityExtendedRepository
    @Inject
    lateinit var genreExtendedRepository: GenreExtendedRepository

    /**
     * Set once in onCreate; onRadioSelect reads it to choose which source list the event names.
     */
    private var isCity = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as App).appComponent?.inject(this)
        setContentView(R.layout.activity_filter_result)
        setSupportActionBar(findViewById(R.id.toolbar))

        // The activity serves as both context and row listener; native ads use the basic layout
        // and the filter-result slot.
        val adapter = RadioAdapter(this, this, NativeAdConfiguration(NativeAdType.BASIC, AdManager.NATIVE_FILTER_RESULT))
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view_filter_result)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(Util.getDividerItemDecorationBasedOnTheme(this))

        // The filter type is also the key the id is stored under.
        val filterType = intent.getStringExtra(Constants.INTENT_DOMAIN_FILTER_TYPE)
        // A missing id reads as 0.
        val id = intent.getLongExtra(filterType, 0)
        // Any other type, including a missing one, takes the genre branch.
        isCity = filterType == Constants.INTENT_DOMAIN_FILTER_TYPE_CITY
        if (isCity) {
            cityExtendedRepository.getById(id).observe(this, Observer { city ->
                title = city.cityEntity.name
                // A city holds several groups of radios, and flatMap joins them into one list in
                // group order; for example, groups of 2 and 3 radios give 5 rows.
                adapter.notifyDataSetChanged(city.cityRadioExtended.flatMap { it.radios })
            })
        } else {
            genreExtendedRepository.getById(id).observe(this, Observer { genre ->
                title = genre.genreEntity.name
                // The genre's groups are flattened the same way, and each emission replaces the
                // whole list.
                adapter.notifyDataSetChanged(genre.genreRadioExtended.flatMap { it.radios })
            })
        }
    }

    override fun onRadioSelect(radioExtended: RadioExtended) {
        firebaseManager.logEventViewRadio(
            if (isCity) FirebaseManager.EVENT_SOURCE_FILTER_CITY_RESULT_LIST else FirebaseManager.EVENT_SOURCE_FILTER_GENRE_RESULT_LIST,
            radioExtended.radio.name
        )
        // The row is mapped to the RadioPlayer that RadioPlayerActivity reads back from its intent
        // extra.
        startActivity(IntentUtil.getRadioPlayerActivityIntent(this, RadioPlayerMapper.convertToRadioPlayer(radioExtended)))
    }

    override fun onRadioRemove(radioExtended: RadioExtended) {
    }
}
