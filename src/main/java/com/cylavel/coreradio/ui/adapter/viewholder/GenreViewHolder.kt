/*
 * Binds one genre row in a recycler list, showing the genre name and how many stations it has, and
 * passing a tap on the row to the listener. The row views are resolved lazily on first bind and
 * cached for reuse.
 */
package com.cylavel.coreradio.ui.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.GenreExtended
import com.cylavel.coreradio.ui.listener.OnGenreActionListener
import java.util.Locale

class GenreViewHolder(itemView: View,
                      private val onGenreActionListener: OnGenreActionListener) : RecyclerView.ViewHolder(itemView) {

    private val context: Context by lazy { itemView.context }
    private val layout: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.row_filter) }
    private val title: TextView by lazy { itemView.findViewById<TextView>(R.id.filter_title) }
    private val metadata: TextView by lazy { itemView.findViewById<TextView>(R.id.filter_metadata) }

    fun bind(genreExtended: GenreExtended) {
        // Replaced on every bind, so a reused holder selects its current genre.
        layout.setOnClickListener {
            onGenreActionListener.onGenreSelect(genreExtended)
        }

        title.text = genreExtended.genreEntity.name

        val size = genreExtended.genreRadioExtended.size
        // Singular label only for exactly 1; 0 and larger counts use the plural.
        val stringMetadata = if (size == 1) {
            context.getString(R.string.label_station)
        } else {
            context.getString(R.string.label_stations)
        }

        metadata.text = String.format(Locale.getDefault(), stringMetadata, size)
    }
}
