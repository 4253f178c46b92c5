/*
 * Gives read access to extended city records by passing calls straight to CityExtendedDao and
 * returning its LiveData unchanged. The DAO is fetched once from the AppDatabase instance when
 * this singleton is built.
 */
package com.cylavel.coreradio.data.database.repository.extended

import android.content.Context
import androidx.lifecycle.LiveData
import com.cylavel.coreradio.data.database.AppDatabase
import com.cylavel.coreradio.data.database.dao.extended.CityExtendedDao
import com.cylavel.coreradio.data.database.entitiy.extended.CityExtended
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CityExtendedRepository @Inject constructor(context: Context) {
    /**
     * Both query methods share this one DAO reference for the life of the repository.
     */
    private val cityExtendedDao: CityExtendedDao = AppDatabase.getInstance(context).cityExtendedDao()

    fun getById(cityId: Long): LiveData<CityExtended> {
        return cityExtendedDao.getById(cityId)
    }

    fun getCities(): LiveData<List<CityExtended>> {
        return cityExtendedDao.getCities()
    }
}
