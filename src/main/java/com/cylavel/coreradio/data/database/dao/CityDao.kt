/*
 * Room data access for the city table, adding observable reads, bulk deletes and an id listing to
 * the inherited insert, update and insert-or-update operations.
 */
package com.cylavel.coreradio.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.cylavel.coreradio.data.database.dao.common.BaseDao
import com.cylavel.coreradio.data.database.entitiy.CityEntity

@Dao
abstract class CityDao : BaseDao<CityEntity>() {

    @Query("SELECT * FROM city ORDER BY name ASC")
    abstract fun getAll(): LiveData<List<CityEntity>>

    /**
     * Emits null while no row has the given id.
     */
    @Query("SELECT * FROM city WHERE id=:id")
    abstract fun getById(id: Long): LiveData<CityEntity?>

    @Query("DELETE FROM city")
    abstract fun deleteAll()

    @Query("DELETE FROM city WHERE id " +
            "IN (:ids)")
    abstract fun deleteByIds(ids: List<Long>)

    @Query("SELECT id from city")
    abstract fun getAllIds(): List<Long>

}
