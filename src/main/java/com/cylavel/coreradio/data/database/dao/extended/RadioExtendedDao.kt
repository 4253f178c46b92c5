/*
 * Read queries returning RadioExtended results for radios, as LiveData or as RxJava Maybe, sorted
 * by name, position, favorite play count or last play time. Each runs under @Transaction so Room
 * reads the radio rows and any relation data of RadioExtended together.
 */
package com.cylavel.coreradio.data.database.dao.extended

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended

import io.reactivex.Maybe

@Dao
abstract class RadioExtendedDao {

    @Query("SELECT * FROM radio WHERE id=:radioId")
    @Transaction
    abstract fun getById(radioId: Long): LiveData<RadioExtended>

    @Query("SELECT * FROM radio WHERE id=:radioId")
    @Transaction
    abstract fun getByIdRx(radioId: Long): Maybe<RadioExtended>

    @Query("SELECT * FROM radio ORDER BY name ASC")
    @Transaction
    abstract fun getRadiosByAZ(): LiveData<List<RadioExtended>>

    @Query("SELECT * FROM radio ORDER BY name DESC")
    @Transaction
    abstract fun getRadiosByZA(): LiveData<List<RadioExtended>>

    /**
     * The inner join drops radios without a radio_action row; only favorites remain, most played
     * first.
     */
    @Query("SELECT radio.* FROM radio JOIN radio_action ON radio.id=radio_action.radio_id " +
            "WHERE radio_action.is_favorite=1 ORDER BY " +
            "radio_action.amount_times_played DESC")
    @Transaction
    abstract fun getFavoriteRadios(): LiveData<List<RadioExtended>>

    @Query("SELECT * FROM radio ORDER BY position ASC")
    @Transaction
    abstract fun getRadiosByPosition(): LiveData<List<RadioExtended>>

    /**
     * Rows with last_time_played of 0 are skipped, and at most 50 of the latest remain.
     */
    @Query("SELECT radio.* FROM radio JOIN radio_action ON radio.id=radio_action.radio_id " +
            "WHERE radio_action.last_time_played != 0 ORDER BY " +
            "radio_action.last_time_played DESC LIMIT 50")
    @Transaction
    abstract fun getRadiosOrderByPlayTime(): LiveData<List<RadioExtended>>

    /**
     * Same query as the LiveData variant above, delivered once through a Maybe.
     */
    @Query("SELECT radio.* FROM radio JOIN radio_action ON radio.id=radio_action.radio_id " +
            "WHERE radio_action.last_time_played != 0 ORDER BY " +
            "radio_action.last_time_played DESC LIMIT 50")
    @Transaction
    abstract fun getRadiosOrderByPlayTimeRx(): Maybe<List<RadioExtended>>

}
