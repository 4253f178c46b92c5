/*
 * Gives read access to extended genre records by returning GenreExtendedDao's LiveData as is, with
 * no caching or mapping. The DAO comes from the AppDatabase instance at construction.
 */
package com.cylavel.coreradio.data.database.repository.extended

import android.content.Context
import androidx.lifecycle.LiveData
import com.cylavel.coreradio.data.database.AppDatabase
import com.cylavel.coreradio.data.database.dao.extended.GenreExtendedDao
import com.cylavel.coreradio.data.database.entitiy.extended.GenreExtended
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GenreExtendedRepository @Inject constructor(context: Context) {
    /**
     * Fetched once and reused by getById and getGenres.
     */
    private val genreExtendedDao: GenreExtendedDao = AppDatabase.getInstance(context).genreExtendedDao()

    fun getById(genreId: Long): LiveData<GenreExtended> {
        return genreExtendedDao.getById(genreId)
    }

    fun getGenres(): LiveData<List<GenreExtended>> {
        return genreExtendedDao.getGenres()
    }
}
