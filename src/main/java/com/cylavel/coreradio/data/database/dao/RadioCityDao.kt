/*
 * Room access to the radio_city table: a synchronous read of every row and a full wipe, on top of
 * the inherited inserts and updates.
 */
package com.cylavel.coreradio.data.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.cylavel.coreradio.data.database.dao.common.BaseDao
import com.cylavel.coreradio.data.database.entitiy.RadioCityEntity

@Dao
abstract class RadioCityDao : BaseDao<RadioCityEntity>() {

    @Query("SELECT * FROM radio_city")
    abstract fun getAll(): List<RadioCityEntity>

    @Query("DELETE FROM radio_city")
    abstract fun deleteAll()

}
