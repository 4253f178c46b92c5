/*
 * Observable reads of cities as CityExtended, all sorted by name or one by id; @Transaction makes
 * Room run the query and any relation lookups of CityExtended in one transaction.
 */
package com.cylavel.coreradio.data.database.dao.extended

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.cylavel.coreradio.data.database.entitiy.extended.CityExtended

@Dao
abstract class CityExtendedDao {

    @Query("SELECT * FROM city WHERE id=:cityId")
    @Transaction
    abstract fun getById(cityId: Long): LiveData<CityExtended>

    @Query("SELECT * FROM city ORDER BY name ASC")
    @Transaction
    abstract fun getCities(): LiveData<List<CityExtended>>

}
