/*
 * Observable reads of genres as GenreExtended, all by name or one by id, each under @Transaction
 * so Room loads the genre row and any relation data together.
 */
package com.cylavel.coreradio.data.database.dao.extended

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.cylavel.coreradio.data.database.entitiy.extended.GenreExtended

@Dao
abstract class GenreExtendedDao {

    @Query("SELECT * FROM genre ORDER BY name ASC")
    @Transaction
    abstract fun getGenres(): LiveData<List<GenreExtended>>

    @Query("SELECT * FROM genre WHERE id=:genreId")
    @Transaction
    abstract fun getById(genreId: Long): LiveData<GenreExtended>

}
