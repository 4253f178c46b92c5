/*
 * Shows radio stations between native ad rows, with a case-insensitive filter on the station name.
 * It creates and binds only the ITEM rows and passes every other view type to NativeAdAdapter.
 */
package com.cylavel.coreradio.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended
import com.cylavel.coreradio.ui.adapter.viewholder.RadioViewHolder
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdConfiguration
import com.cylavel.coreradio.ui.listener.OnRadioActionListener

class RadioAdapter(
    private val context: Activity?,
    private val onRadioActionListener: OnRadioActionListener,
    nativeAdConfiguration: NativeAdConfiguration
) : NativeAdAdapter(context, nativeAdConfiguration) {

    override fun setFilter(queryText: String) {
        // A new list replaces filterItems instead of clearing it. Each item is cast to
        // RadioExtended, so the data must hold only that type. An empty query matches every name,
        // because contains("") is true.
        filterItems = ArrayList()
        for (item in items) {
            if ((item as RadioExtended)
                    .radio.name
                    .toLowerCase().contains(queryText.toLowerCase())
            ) {
                filterItems.add(item)
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only ITEM rows are created here; the base class inflates the ad layouts.
        if (viewType == RowType.ITEM) {
            return RadioViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.row_adapter_radios, parent, false)
                , onRadioActionListener
            )
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The base call binds ad rows first; for ITEM rows it does nothing, and the station is
        // then bound below.
        super.onBindViewHolder(viewHolder, position)
        if (viewHolder.itemViewType == RowType.ITEM) {
            (viewHolder as RadioViewHolder).bind(getItemInPosition(position) as RadioExtended)
        }
    }
}
