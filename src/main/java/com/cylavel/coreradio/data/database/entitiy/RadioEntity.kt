package com.cylavel.coreradio.data.database.entitiy

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * oldId is the radio's id in the old news.db; order is kept in the column position.
 */
@Entity(tableName = "radio")
data class RadioEntity(
    @PrimaryKey
    val id: Long,
    @ColumnInfo(name = "old_id")
    val oldId: Long,
    val name: String,
    @ColumnInfo(name = "image_url")
    val imageUrl: String,
    @ColumnInfo(name = "position")
    val order: Long
)
