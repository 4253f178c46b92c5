/*
 * Shows favorite radio stations in a RecyclerView next to native-ad rows from NativeAdAdapter, and
 * filters them by station name. Item rows use the favorite-radios layout and are bound to a
 * RadioExtended, with row actions sent to the OnRadioActionListener. Every other view type is
 * created and bound by the base class. setFilter rebuilds the filtered list from items and then
 * redraws.
 */
package com.cylavel.coreradio.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended
import com.cylavel.coreradio.ui.adapter.viewholder.FavoriteRadioViewHolder
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdConfiguration
import com.cylavel.coreradio.ui.listener.OnRadioActionListener

import java.util.ArrayList

class FavoriteRadioAdapter(
        context: Activity?,
        private val onRadioActionListener: OnRadioActionListener,
        nativeAdConfiguration: NativeAdConfiguration
) : NativeAdAdapter(context, nativeAdConfiguration) {
    private val activity: Activity? = context
    /**
     * A RowType.ITEM row is inflated with the stored activity rather than with the parent's
     * context. Every other view type comes from NativeAdAdapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == RowType.ITEM) {
            val v =
                    LayoutInflater.from(activity)
                            .inflate(
                                    R.layout.row_adapter_favorite_radios,
                                    parent,
                                    false)
            return FavoriteRadioViewHolder(v, onRadioActionListener)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The base class sees every holder first; ITEM rows are then bound to their
        // RadioExtended.
        super.onBindViewHolder(viewHolder, position)
        if (viewHolder.itemViewType == RowType.ITEM) {
            (viewHolder as FavoriteRadioViewHolder).bind(getItemInPosition(position) as RadioExtended)
        }
    }

    override fun setFilter(queryText: String) {
        // A new list is assigned instead of clearing the old one, so the previous filterItems
        // object is left unchanged.
        filterItems = ArrayList()
        // The match ignores case and looks for the query anywhere in the radio name. An empty
        // query keeps all items. Each element of items must be a RadioExtended.
        for (item in items) {
            if ((item as RadioExtended).radio.name.toLowerCase()
                            .contains(
                                    queryText.toLowerCase()))
                filterItems.add(item)
        }
        notifyDataSetChanged()
    }

}
