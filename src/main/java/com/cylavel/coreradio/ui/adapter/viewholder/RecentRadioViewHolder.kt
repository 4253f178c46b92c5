/*
 * Adds an overflow menu to the radio row bound by the parent class. Clicking the icon builds a
 * popup from the recent-radios menu, and choosing the remove item passes the bound radio to
 * onRadioRemove.
 */
package com.cylavel.coreradio.ui.adapter.viewholder

import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.PopupMenu

import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended
import com.cylavel.coreradio.ui.listener.OnRadioActionListener

class RecentRadioViewHolder(view: View,
                            onRadioActionListener: OnRadioActionListener
) : RadioViewHolder(view, onRadioActionListener) {

    private val popUpImageView by lazy { view.findViewById<ImageView>(R.id.radio_pop_menu) }

    override fun bind(radioExtended: RadioExtended) {
        super.bind(radioExtended)

        // A new PopupMenu is built on each click, anchored to the icon, and it captures the radio
        // from the latest bind.
        popUpImageView.setOnClickListener {
            val popup = PopupMenu(context, popUpImageView)
            popup.menuInflater
                    .inflate(R.menu.menu_recent_radios_popup, popup.menu)

            popup.setOnMenuItemClickListener {
                if (it.itemId == R.id.popup_menu_remove_recent) {
                    onRadioActionListener.onRadioRemove(radioExtended)
                }
                // Returning true marks any chosen item as handled, including items other than
                // remove.
                true
            }

            popup.show()
        }
    }
}
