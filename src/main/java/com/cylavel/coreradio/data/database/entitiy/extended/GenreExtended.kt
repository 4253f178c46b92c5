/*
 * Room result that pairs one genre row with its radio-genre link rows, each expanded to its
 * radios.
 */
package com.cylavel.coreradio.data.database.entitiy.extended

import androidx.room.Embedded
import androidx.room.Relation
import com.cylavel.coreradio.data.database.entitiy.GenreEntity
import com.cylavel.coreradio.data.database.entitiy.RadioGenreEntity

class GenreExtended {

    @Embedded
    lateinit var genreEntity: GenreEntity

    /**
     * Link rows whose genre_id equals this genre's id.
     */
    @Relation(entity = RadioGenreEntity::class, parentColumn = "id", entityColumn = "genre_id")
    lateinit var genreRadioExtended: List<GenreRadioExtended>

}
