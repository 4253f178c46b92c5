/*
 * Room row for one stream URL of a radio in the radio_stream table, keyed by id. Deleting the
 * radio deletes its streams, and the radio_id index serves lookups by radio.
 */
package com.cylavel.coreradio.data.database.entitiy

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * quality is 1 (low) or 3 (high); MediaService picks a stream by it.
 */
@Entity(
    tableName = "radio_stream",
    foreignKeys = [
        ForeignKey(entity = RadioEntity::class, parentColumns = ["id"], childColumns = ["radio_id"], onDelete = ForeignKey.CASCADE)
    ],
    indices = [Index("radio_id")]
)
data class RadioStreamEntity(
    @PrimaryKey
    val id: Long,
    val url: String,
    val quality: Int,
    @ColumnInfo(name = "radio_id")
    val radioId: Long
)
