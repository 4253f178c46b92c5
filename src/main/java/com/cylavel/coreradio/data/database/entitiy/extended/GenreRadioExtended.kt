/*
 * Room result for one radio-genre link row, expanded to the radio rows it references, each
 * carrying its own relations.
 */
package com.cylavel.coreradio.data.database.entitiy.extended

import androidx.room.Embedded
import androidx.room.Relation
import com.cylavel.coreradio.data.database.entitiy.RadioEntity
import com.cylavel.coreradio.data.database.entitiy.RadioGenreEntity

class GenreRadioExtended {

    @Embedded
    lateinit var radioGenreEntity: RadioGenreEntity

    /**
     * Radios whose id equals this link's radio_id.
     */
    @Relation(entity = RadioEntity::class, parentColumn = "radio_id", entityColumn = "id")
    lateinit var radios: List<RadioExtended>

}
