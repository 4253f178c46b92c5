/*
 * Room data access for the genre table: observable name-ordered and by-id reads, bulk deletes and
 * a synchronous id listing, with writes inherited from the shared base DAO.
 */
package com.cylavel.coreradio.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.cylavel.coreradio.data.database.dao.common.BaseDao
import com.cylavel.coreradio.data.database.entitiy.GenreEntity

@Dao
abstract class GenreDao : BaseDao<GenreEntity>() {

    @Query("SELECT * FROM genre ORDER BY name ASC")
    abstract fun getAll(): LiveData<List<GenreEntity>>

    @Query("SELECT * fROM genre WHERE id=:id")
    abstract fun getById(id: Long): LiveData<GenreEntity>

    @Query("DELETE FROM genre")
    abstract fun deleteAll()

    @Query("DELETE FROM genre WHERE id " +
            "IN (:ids)")
    abstract fun deleteByIds(ids: List<Long>)

    /**
     * Runs synchronously on the caller's thread, unlike the LiveData reads above.
     */
    @Query("SELECT id FROM genre")
    abstract fun getAllIds(): List<Long>

}
