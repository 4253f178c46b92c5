/*
 * Callback reporting that a radio was selected or is to be removed.
 */
package com.cylavel.coreradio.ui.listener

import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended

interface OnRadioActionListener {
    fun onRadioSelect(radioExtended: RadioExtended)
    fun onRadioRemove(radioExtended: RadioExtended)
}
