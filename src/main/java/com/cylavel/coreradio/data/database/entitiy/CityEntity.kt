/*
 * Room row for the city table, keyed by id, with name and state.
 */
package com.cylavel.coreradio.data.database.entitiy

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "city")
data class CityEntity(
    @PrimaryKey
    val id: Long,
    val name: String,
    val state: String
)
