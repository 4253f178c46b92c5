/*
 * Lists music genres in a RecyclerView mixed with native-ad rows from NativeAdAdapter, and narrows
 * them by genre name. Item rows reuse the filter row layout and are bound to a GenreExtended, with
 * taps sent to the OnGenreActionListener. All other view types are left to the base class.
 * setFilter refills filterItems from the full items list and then redraws the list.
 */
package com.cylavel.coreradio.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.GenreExtended
import com.cylavel.coreradio.ui.adapter.viewholder.GenreViewHolder
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdConfiguration
import com.cylavel.coreradio.ui.listener.OnGenreActionListener

class GenreAdapter(
        context: Activity?,
        private val onGenreActionListener: OnGenreActionListener,
        nativeAdConfiguration: NativeAdConfiguration
) :
        NativeAdAdapter(context, nativeAdConfiguration) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // View type RowType.ITEM builds a genre row; every other type is built by NativeAdAdapter.
        if (viewType == RowType.ITEM) {
            val v =
                    LayoutInflater.from(parent.context)
                            .inflate(
                                    R.layout.row_adapter_filter,
                                    parent,
                                    false)
            return GenreViewHolder(v, onGenreActionListener)
        }

        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // The base class sees every holder first; ITEM rows are then bound to their
        // GenreExtended.
        super.onBindViewHolder(viewHolder, position)

        if (viewHolder.itemViewType == RowType.ITEM) {
            (viewHolder as GenreViewHolder).bind(getItemInPosition(position) as GenreExtended)
        }
    }

    override fun setFilter(queryText: String) {
        // The list is cleared in place before it is refilled, so matches from an earlier query
        // never stay in it.
        filterItems.clear()
        // Both sides are lowercased before a substring test. For example, query "AZ" keeps "Jazz"
        // because "jazz" contains "az". An empty query keeps every genre. Each element of items
        // must be a GenreExtended.
        for (item in items) {
            if ((item as GenreExtended).genreEntity.name.toLowerCase()
                            .contains(
                                    queryText.toLowerCase()))
                filterItems.add(item)
        }
        notifyDataSetChanged()
    }
}
