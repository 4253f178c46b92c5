/*
 * Loads one radio by id as RadioCompleteExtended through an RxJava Maybe, which completes empty
 * when no radio has that id.
 */
package com.cylavel.coreradio.data.database.dao.extended

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.cylavel.coreradio.data.database.entitiy.extended.RadioCompleteExtended

import io.reactivex.Maybe

@Dao
abstract class RadioCompleteExtendedDao {

    @Query("SELECT * FROM radio WHERE id=:radioId")
    @Transaction
    abstract fun getByIdRx(radioId: Long): Maybe<RadioCompleteExtended>

}
