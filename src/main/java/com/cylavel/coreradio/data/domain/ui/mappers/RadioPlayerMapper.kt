/*
 * Turns two database relation shapes into the same RadioPlayer, taking the city name and frequency
 * from the first linked city only.
 */
package com.cylavel.coreradio.data.domain.ui.mappers

import com.cylavel.coreradio.data.database.entitiy.extended.RadioCompleteExtended
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended
import com.cylavel.coreradio.data.domain.ui.RadioPlayer

object RadioPlayerMapper {

    /**
     * A radio with no linked city, or a link whose city or entity is null, gets a null city name
     * or frequency. A missing action row counts as not favorite.
     */
    fun convertToRadioPlayer(radioExtended: RadioExtended): RadioPlayer {
        return RadioPlayer(
            radioExtended.radio.id,
            radioExtended.radio.name,
            radioExtended.radio.imageUrl,
            radioExtended.radioCityExtended.firstOrNull()?.city?.name,
            radioExtended.radioCityExtended.firstOrNull()?.radioCityEntity?.frequency,
            radioExtended.action?.isFavorite ?: false
        )
    }

    /**
     * Does the same mapping as the RadioExtended overload, field for field.
     */
    fun convertToRadioPlayer(radioCompleteExtended: RadioCompleteExtended): RadioPlayer {
        return RadioPlayer(
            radioCompleteExtended.radio.id,
            radioCompleteExtended.radio.name,
            radioCompleteExtended.radio.imageUrl,
            radioCompleteExtended.radioCityExtended.firstOrNull()?.city?.name,
            radioCompleteExtended.radioCityExtended.firstOrNull()?.radioCityEntity?.frequency,
            radioCompleteExtended.action?.isFavorite ?: false
        )
    }

}
