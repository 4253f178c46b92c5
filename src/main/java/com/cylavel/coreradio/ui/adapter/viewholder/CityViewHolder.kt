/*
 * Binds one city row in a recycler list: the city name, a station count, and a tap on the row
 * passed to the listener. Views are found once, on first use, and kept across rebinds.
 */
package com.cylavel.coreradio.ui.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.CityExtended
import com.cylavel.coreradio.ui.listener.OnCityActionListener
import java.util.Locale

class CityViewHolder(itemView: View,
                     private val onCityActionListener: OnCityActionListener) : RecyclerView.ViewHolder(itemView) {
    private val context: Context by lazy { itemView.context }
    private val layout: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.row_filter) }
    private val title: TextView by lazy { itemView.findViewById<TextView>(R.id.filter_title) }
    private val metadata: TextView by lazy { itemView.findViewById<TextView>(R.id.filter_metadata) }

    fun bind(cityExtended: CityExtended) {
        // Reset on each bind so a recycled holder reports the city it now shows.
        layout.setOnClickListener {
            onCityActionListener.onCitySelect(cityExtended)
        }

        title.text = cityExtended.cityEntity.name

        val size = cityExtended.cityRadioExtended.size
        // Only a count of 1 picks the singular label; 0 or 3 pick the plural one.
        val stringMetadata = if (size == 1) {
            context.getString(R.string.label_station)
        } else {
            context.getString(R.string.label_stations)
        }

        metadata.text = String.format(Locale.getDefault(), stringMetadata, size)
    }
}
