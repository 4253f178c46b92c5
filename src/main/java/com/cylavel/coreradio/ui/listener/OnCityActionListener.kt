/*
 * Callback a UI component uses to report which city was selected.
 */
package com.cylavel.coreradio.ui.listener

import com.cylavel.coreradio.data.database.entitiy.extended.CityExtended

interface OnCityActionListener {
    fun onCitySelect(cityExtended: CityExtended)
}
