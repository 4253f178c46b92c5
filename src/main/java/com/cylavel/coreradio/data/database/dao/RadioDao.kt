/*
 * Room access to the radio table with position-ordered and by-id LiveData reads, synchronous
 * lookups by old_id and id listings, and bulk deletes alongside the inherited writes.
 */
package com.cylavel.coreradio.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.cylavel.coreradio.data.database.dao.common.BaseDao
import com.cylavel.coreradio.data.database.entitiy.RadioEntity

@Dao
abstract class RadioDao : BaseDao<RadioEntity>() {

    @Query("SELECT * FROM radio ORDER BY position ASC")
    abstract fun getAll(): LiveData<List<RadioEntity>>

    @Query("SELECT * FROM radio WHERE id=:id")
    abstract fun getById(id: Long): LiveData<RadioEntity?>

    /**
     * Returns null when no radio carries this old_id.
     */
    @Query("SELECT * FROM radio WHERE old_id=:oldId")
    abstract fun getByOldIdSync(oldId: Long): RadioEntity?

    @Query("SELECT id FROM radio LIMIT :size")
    abstract fun getRadiosByLimitSync(size: Long): List<Long>

    @Query("DELETE FROM radio")
    abstract fun deleteAll()

    @Query("DELETE FROM radio WHERE id " +
            "IN (:ids)")
    abstract fun deleteByIds(ids: List<Long>)

    /**
     * Ids come back in no defined order since the query has no ORDER BY.
     */
    @Query("SELECT id from radio")
    abstract fun getAllIdsSync(): List<Long>

}
