/*
 * Shows recently played stations as grid cards with no ad rows, so each adapter position is a
 * direct index into recentRadios. Each card shows the station's identifier image when CacheUtil
 * supplies one, or else a colored tile with the first letter of the name, and taps are passed to
 * OnClickListener.
 */
package com.cylavel.coreradio.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended
import com.cylavel.coreradio.util.CacheUtil
import com.bumptech.glide.Glide

class RecentRadioGridAdapter(private val onClickListener: OnClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val recentRadios = ArrayList<RadioExtended>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RecentRadioViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_adapter_grid_recent_radios, parent, false),
            onClickListener
        )

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as RecentRadioViewHolder).bind(recentRadios[position])
    }

    override fun getItemCount(): Int {
        return recentRadios.size
    }

    /**
     * Replaces the contents with copies of the given stations and redraws every card.
     */
    fun notifyDataSetChanged(radios: List<RadioExtended>) {
        this.recentRadios.clear()
        this.recentRadios.addAll(radios)
        notifyDataSetChanged()
    }

    class RecentRadioViewHolder(itemView: View, private val onClickListener: OnClickListener) :
        RecyclerView.ViewHolder(itemView) {

        private val radioLayout = itemView.findViewById<CardView>(R.id.recent_radio_layout)
        private val image = itemView.findViewById<ImageView>(R.id.recent_radio_image)
        private val imageText = itemView.findViewById<TextView>(R.id.recent_radio_image_text)
        private val nameText = itemView.findViewById<TextView>(R.id.recent_radio_name)

        fun bind(radioExtended: RadioExtended) {

            // The listener is set again on every bind because a recycled holder still carries the
            // previous station's click handler.
            radioLayout.setOnClickListener { onClickListener.onClickRecent(radioExtended) }

            val radioName = radioExtended.radio.name
            nameText.text = radioName

            val context = image.context
            val radioIdentifierDrawable =
                CacheUtil.getRadioIdentifierDrawable(context, radioExtended)
            // A result of 0 means no identifier drawable exists, so the card uses the letter tile
            // instead.
            if (radioIdentifierDrawable != 0) {
                // Both views' visibility is set in each branch, because a recycled holder may
                // still show the other view from its previous station.
                image.visibility = View.VISIBLE
                imageText.visibility = View.GONE
                Glide.with(image.context)
                    .load(radioIdentifierDrawable)
                    .into(image)
            } else {
                image.visibility = View.GONE
                imageText.visibility = View.VISIBLE
                // The name must be non-empty, since both setText with a length of 1 and
                // radioFirstCharacter[0] read its first character.
                val radioFirstCharacter = radioName.toCharArray()
                imageText.setText(radioFirstCharacter, 0, 1)
                val colorForCharacter =
                    CacheUtil.getColor(context, radioFirstCharacter[0])
                imageText.setBackgroundColor(colorForCharacter)
            }
        }
    }

    interface OnClickListener {
        fun onClickRecent(radioExtended: RadioExtended)
    }
}
