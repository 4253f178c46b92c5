/*
 * Room row for the genre table: an id key and a name.
 */
package com.cylavel.coreradio.data.database.entitiy

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "genre")
data class GenreEntity(
    @PrimaryKey
    val id: Long,
    val name: String
)
