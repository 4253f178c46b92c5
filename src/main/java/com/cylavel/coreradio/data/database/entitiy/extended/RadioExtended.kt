/*
 * Room result for one radio row with its action rows and its city links, each link expanded to its
 * cities; streams are not loaded. It serves as the radio level inside the city and genre nestings.
 */
package com.cylavel.coreradio.data.database.entitiy.extended

import androidx.room.Embedded
import androidx.room.Relation
import com.cylavel.coreradio.data.database.entitiy.RadioActionEntity
import com.cylavel.coreradio.data.database.entitiy.RadioCityEntity
import com.cylavel.coreradio.data.database.entitiy.RadioEntity

class RadioExtended {

    @Embedded
    lateinit var radio: RadioEntity

    @Relation(entity = RadioActionEntity::class, parentColumn = "id", entityColumn = "radio_id")
    lateinit var radioActions: List<RadioActionEntity>
    /**
     * First action row, or null when the radio has none.
     */
    val action: RadioActionEntity?
        get() = radioActions.firstOrNull()

    /**
     * City link rows whose radio_id equals this radio's id, each resolved to its cities.
     */
    @Relation(entity = RadioCityEntity::class, parentColumn = "id", entityColumn = "radio_id")
    lateinit var radioCityExtended: List<RadioCityExtended>

}
