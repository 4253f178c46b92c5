/*
 * Room access to radio_stream rows with synchronous reads of all streams or those of one radio, an
 * id listing, and deletes by id list, by radio_id or of everything.
 */
package com.cylavel.coreradio.data.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.cylavel.coreradio.data.database.dao.common.BaseDao
import com.cylavel.coreradio.data.database.entitiy.RadioStreamEntity

@Dao
abstract class RadioStreamDao : BaseDao<RadioStreamEntity>() {

    @Query("SELECT * FROM radio_stream WHERE radio_id=:radioId")
    abstract fun getByRadioId(radioId: Long): List<RadioStreamEntity>

    @Query ("SELECT * FROM radio_stream")
    abstract fun getAll(): List<RadioStreamEntity>

    @Query("DELETE FROM radio_stream")
    abstract fun deleteAll()

    @Query("DELETE FROM radio_stream WHERE id " +
            "IN (:ids)")
    abstract fun deleteByIds(ids: List<Long>)

    @Query("SELECT id from radio_stream")
    abstract fun getAllIds(): List<Long>

    /**
     * Deletes every row whose radio_id matches, however many there are, and changes nothing when
     * none do.
     */
    @Query("DELETE FROM radio_stream WHERE radio_id=:radioId")
    abstract fun deleteByRadioId(radioId: Long)

}
