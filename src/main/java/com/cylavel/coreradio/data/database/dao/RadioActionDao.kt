/*
 * Room access to radio_action rows keyed by radio_id, read either synchronously or as LiveData,
 * with inserts and updates inherited from the base DAO.
 */
package com.cylavel.coreradio.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.cylavel.coreradio.data.database.dao.common.BaseDao
import com.cylavel.coreradio.data.database.entitiy.RadioActionEntity

@Dao
abstract class RadioActionDao : BaseDao<RadioActionEntity>() {

    @Query("SELECT * FROM radio_action WHERE radio_id=:radioId")
    abstract fun getByRadioIdSync(radioId: Long): RadioActionEntity?

    @Query("SELECT * FROM radio_action WHERE radio_id=:radioId")
    abstract fun getByRadioId(radioId: Long): LiveData<RadioActionEntity?>

    /**
     * Selects only the is_favorite column of the row for this radio.
     */
    @Query("SELECT is_favorite FROM radio_action WHERE radio_id=:radioId")
    abstract fun isRadioFavorite(radioId: Long): LiveData<Boolean>

}
