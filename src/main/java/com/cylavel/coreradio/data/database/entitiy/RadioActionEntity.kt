package com.cylavel.coreradio.data.database.entitiy

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One row per radio: favourite flag, play count and last play time (epoch ms, 0 = not played).
 */
@Entity(
    tableName = "radio_action",
    foreignKeys = [
        ForeignKey(entity = RadioEntity::class, parentColumns = ["id"], childColumns = ["radio_id"], onDelete = ForeignKey.CASCADE)
    ],
    indices = [Index("radio_id")]
)
/**
 * radio_id is both primary key and foreign key, so a radio has at most one action row, which is
 * deleted together with its radio.
 */
data class RadioActionEntity(
    @ColumnInfo(name = "is_favorite")
    val isFavorite: Boolean,
    @ColumnInfo(name = "amount_times_played")
    val amountTimesPlayed: Int,
    @ColumnInfo(name = "last_time_played")
    val lastTimePlayed: Long,
    @PrimaryKey
    @ColumnInfo(name = "radio_id")
    val radioId: Long
)
