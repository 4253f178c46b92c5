/*
 * Links a radio to a genre in the radio_genre table, one row per pair.
 */
package com.cylavel.coreradio.data.database.entitiy

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The composite key stops duplicate pairs. Deleting the radio or the genre deletes the link, and
 * each column has its own index.
 */
@Entity(
    tableName = "radio_genre",
    primaryKeys = ["radio_id", "genre_id"],
    foreignKeys = [
        ForeignKey(entity = RadioEntity::class, parentColumns = ["id"], childColumns = ["radio_id"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = GenreEntity::class, parentColumns = ["id"], childColumns = ["genre_id"], onDelete = ForeignKey.CASCADE)
    ],
    indices = [Index("radio_id"), Index("genre_id")]
)
data class RadioGenreEntity(
    @ColumnInfo(name = "radio_id")
    val radioId: Long,
    @ColumnInfo(name = "genre_id")
    val genreId: Long
)
