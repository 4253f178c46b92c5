/*
 * Room result for one radio row with its action rows, its city links (each expanded to its cities)
 * and its stream rows, each matched on radio_id equal to the radio's id.
 */
package com.cylavel.coreradio.data.database.entitiy.extended

import androidx.room.Embedded
import androidx.room.Relation
import com.cylavel.coreradio.data.database.entitiy.RadioActionEntity
import com.cylavel.coreradio.data.database.entitiy.RadioCityEntity
import com.cylavel.coreradio.data.database.entitiy.RadioEntity
import com.cylavel.coreradio.data.database.entitiy.RadioStreamEntity

class RadioCompleteExtended {

    @Embedded
    lateinit var radio: RadioEntity

    @Relation(entity = RadioActionEntity::class, parentColumn = "id", entityColumn = "radio_id")
    lateinit var radioActions: List<RadioActionEntity>
    /**
     * Exposes only the first action row, or null when the radio has none.
     */
    val action: RadioActionEntity?
        get() = radioActions.firstOrNull()

    @Relation(entity = RadioCityEntity::class, parentColumn = "id", entityColumn = "radio_id")
    lateinit var radioCityExtended: List<RadioCityExtended>

    /**
     * Unlike RadioExtended, this also loads the radio's stream rows.
     */
    @Relation(entity = RadioStreamEntity::class, parentColumn = "id", entityColumn = "radio_id")
    lateinit var radioStreams: List<RadioStreamEntity>

}
