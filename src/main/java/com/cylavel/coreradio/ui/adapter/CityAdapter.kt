/*
 * Lists cities in a RecyclerView whose native-ad rows are handled by NativeAdAdapter, and narrows
 * the list by city name. Only RowType.ITEM rows are built and bound here, using the filter row
 * layout and a CityExtended. All other view types are passed to the base class. setFilter rebuilds
 * the base class's filterItems from its items and then redraws the whole list.
 */
package com.cylavel.coreradio.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.CityExtended
import com.cylavel.coreradio.ui.adapter.viewholder.CityViewHolder
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdConfiguration
import com.cylavel.coreradio.ui.listener.OnCityActionListener

class CityAdapter(
        context: Activity?,
        private val onCityActionListener: OnCityActionListener,
        nativeAdConfiguration: NativeAdConfiguration
) :
        NativeAdAdapter(context, nativeAdConfiguration) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // View type RowType.ITEM builds a city row; every other type is built by NativeAdAdapter.
        if (viewType == RowType.ITEM) {
            val v =
                    LayoutInflater.from(parent.context)
                            .inflate(
                                    R.layout.row_adapter_filter,
                                    parent,
                                    false)
            return CityViewHolder(v, onCityActionListener)
        }

        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // The base class sees every holder first; ITEM rows are then bound to their
        // CityExtended.
        super.onBindViewHolder(viewHolder, position)

        if (viewHolder.itemViewType == RowType.ITEM) {
            (viewHolder as CityViewHolder).bind(getItemInPosition(position) as CityExtended)
        }
    }

    /**
     * The match ignores case and looks for the query anywhere in the name. For example, "PAR"
     * keeps "Paris" because "paris" contains "par". An empty query keeps every city, since every
     * string contains the empty string. Every element of items must be a CityExtended, or the cast
     * throws.
     */
    override fun setFilter(queryText: String) {
        filterItems.clear()
        for (item in items) {
            if ((item as CityExtended).cityEntity.name.toLowerCase()
                            .contains(
                                    queryText.toLowerCase()))
                filterItems.add(item)
        }
        notifyDataSetChanged()
    }
}
