/*
 * Room access to the radio_genre table that adds only a delete of every row to the inherited
 * inserts and updates.
 */
package com.cylavel.coreradio.data.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.cylavel.coreradio.data.database.dao.common.BaseDao
import com.cylavel.coreradio.data.database.entitiy.RadioGenreEntity

@Dao
abstract class RadioGenreDao : BaseDao<RadioGenreEntity>() {

    @Query("DELETE FROM radio_genre")
    abstract fun deleteAll()

}
