/*
 * Binds one radio into a list row: it shows the name, shows the description only when it is
 * non-empty, and shows either a drawable loaded with Glide or a one-letter badge. Row clicks go to
 * the shared OnRadioActionListener. View lookups are deferred until the first bind, and subclasses
 * extend bind after calling this one.
 */
package com.cylavel.coreradio.ui.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended
import com.cylavel.coreradio.ui.listener.OnRadioActionListener
import com.cylavel.coreradio.util.CacheUtil
import com.bumptech.glide.Glide

open class RadioViewHolder(view: View,
                      protected val onRadioActionListener: OnRadioActionListener
) : RecyclerView.ViewHolder(view) {

    protected val context: Context = view.context
    /**
     * Each lazy view runs findViewById once, on first access, and then reuses the cached result
     * for every later bind of this recycled holder.
     */
    private val radioLayout by lazy { view.findViewById<RelativeLayout>(R.id.row_radio) }
    private val radioImageView by lazy { view.findViewById<ImageView>(R.id.radio_image) }
    private val radioImageTextView by lazy { view.findViewById<TextView>(R.id.radio_image_text) }
    private val radioTitleTextView by lazy { view.findViewById<TextView>(R.id.radio_name) }
    private val radioDescriptionTextView by lazy { view.findViewById<TextView>(R.id.radio_metadata) }

    open fun bind(radioExtended: RadioExtended) {
        // The click listener is replaced on every bind, so a recycled row reports the radio it is
        // currently showing.
        radioLayout.setOnClickListener { onRadioActionListener.onRadioSelect(radioExtended) }

        val radioName = radioExtended.radio.name
        radioTitleTextView.text = radioName

        val description = CacheUtil.getRadioDescription(radioExtended)
        // An empty description is hidden with GONE rather than INVISIBLE, so the row gives it no
        // space.
        if (!description.isEmpty()) {
            radioDescriptionTextView.text = description
            radioDescriptionTextView.visibility= View.VISIBLE
        } else {
            radioDescriptionTextView.visibility = View.GONE
        }

        val identifierDrawable = CacheUtil.getRadioIdentifierDrawable(context, radioExtended)
        // A resource id of 0 is taken to mean no drawable, which switches the row to the text
        // badge.
        if (identifierDrawable != 0) {
            radioImageView.visibility = View.VISIBLE
            radioImageTextView.visibility = View.GONE
            Glide.with(context)
                    .load(identifierDrawable)
                    .into(radioImageView)
        } else {
            radioImageView.visibility = View.GONE
            radioImageTextView.visibility = View.VISIBLE

            // No identifier drawable: show the name's first letter on a colored background
            if (radioName.isNotEmpty()) {
                // Only the first character is shown; for a name like "Jazz FM" the badge reads
                // "J", and the same character picks the background color.
                radioImageTextView.setText(radioName.toCharArray(), 0, 1)
                val color = CacheUtil.getColor(context, radioName.toCharArray()[0])
                radioImageTextView.setBackgroundColor(color)
            }
        }
    }
}
