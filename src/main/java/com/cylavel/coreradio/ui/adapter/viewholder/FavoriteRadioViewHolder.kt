/*
 * Extends the shared radio row binding for favorites: after the base binding it shows the play
 * count and adds a popup menu whose remove item is reported to the inherited listener.
 */
package com.cylavel.coreradio.ui.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended
import com.cylavel.coreradio.ui.listener.OnRadioActionListener

class FavoriteRadioViewHolder(view: View, onRadioActionListener: OnRadioActionListener)
    : RadioViewHolder(view, onRadioActionListener) {

    private val metadataTextView: TextView by lazy { view.findViewById<TextView>(R.id.radio_sub_metadata) }
    private val popUpImageView: ImageView by lazy { view.findViewById<ImageView>(R.id.radio_pop_menu) }

    override fun bind(radioExtended: RadioExtended) {
        super.bind(radioExtended)

        metadataTextView.text = radioExtended.action?.amountTimesPlayed.toString()

        popUpImageView.setOnClickListener {
            // A new menu is built on each tap of the menu icon, anchored to that icon.
            val menu = PopupMenu(context, popUpImageView)
            menu.menuInflater.inflate(R.menu.menu_favorite_popup, menu.menu)

            menu.setOnMenuItemClickListener {
                if (it.itemId == R.id.popup_menu_remove_favorites) {
                    onRadioActionListener.onRadioRemove(radioExtended)
                }

                // Returning true marks every menu item click as handled, including items other
                // than remove.
                true
            }

            menu.show()
        }
    }
}
