/*
 * Room result for one radio-city link row, expanded to the radio rows it references, each carrying
 * its own relations.
 */
package com.cylavel.coreradio.data.database.entitiy.extended

import androidx.room.Embedded
import androidx.room.Relation
import com.cylavel.coreradio.data.database.entitiy.RadioCityEntity
import com.cylavel.coreradio.data.database.entitiy.RadioEntity

class CityRadioExtended {

    @Embedded
    lateinit var radioCityEntity: RadioCityEntity

    /**
     * Radios whose id equals this link's radio_id.
     */
    @Relation(entity = RadioEntity::class, parentColumn = "radio_id", entityColumn = "id")
    lateinit var radios: List<RadioExtended>

}
