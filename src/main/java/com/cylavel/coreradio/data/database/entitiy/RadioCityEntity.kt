/*
 * Links a radio to a city in the radio_city table and stores a frequency string for that pair.
 */
package com.cylavel.coreradio.data.database.entitiy

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The composite key allows one row per radio and city. Deleting either parent deletes the row, and
 * each column is indexed.
 */
@Entity(
    tableName = "radio_city",
    primaryKeys = ["radio_id", "city_id"],
    foreignKeys = [
        ForeignKey(entity = RadioEntity::class, parentColumns = ["id"], childColumns = ["radio_id"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = CityEntity::class, parentColumns = ["id"], childColumns = ["city_id"], onDelete = ForeignKey.CASCADE)
    ],
    indices = [Index("radio_id"), Index("city_id")]
)
data class RadioCityEntity(
    val frequency: String,
    @ColumnInfo(name = "radio_id")
    val radioId: Long,
    @ColumnInfo(name = "city_id")
    val cityId: Long
)
