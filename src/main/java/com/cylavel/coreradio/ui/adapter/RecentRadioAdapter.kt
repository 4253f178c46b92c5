/*
 * Shows recently played stations between native ad rows, with a RecentRadioViewHolder for each
 * station row. Filtering is not supported, so filterItems always matches items as set by
 * notifyDataSetChanged(items).
 */
package com.cylavel.coreradio.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended
import com.cylavel.coreradio.ui.adapter.viewholder.RecentRadioViewHolder
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdConfiguration
import com.cylavel.coreradio.ui.listener.OnRadioActionListener

class RecentRadioAdapter(
    private val context: Activity?,
    private val onRadioActionListener: OnRadioActionListener,
    nativeAdConfiguration: NativeAdConfiguration
) : NativeAdAdapter(context, nativeAdConfiguration) {

    /**
     * Intentionally empty: with no filter applied, the rows always reflect the full list passed to
     * notifyDataSetChanged(items).
     */
    override fun setFilter(queryText: String) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only ITEM rows use the recent-radio layout; all other view types go to the base class
        // for ad rows.
        if (viewType == RowType.ITEM) {
            return RecentRadioViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.row_adapter_recent_radios, parent, false), onRadioActionListener
            )
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        // The position includes ad rows, so it goes through getItemInPosition rather than indexing
        // the list directly.
        if (viewHolder.itemViewType == RowType.ITEM) {
            (viewHolder as RecentRadioViewHolder).bind(getItemInPosition(position) as RadioExtended)
        }
    }
}
