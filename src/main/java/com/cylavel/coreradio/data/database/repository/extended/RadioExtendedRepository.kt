/*
 * Exposes extended radio records by forwarding each call to RadioExtendedDao, which is taken once
 * from the AppDatabase instance. Most methods return LiveData. The two methods ending in Rx return
 * a Maybe for one-shot reads. The repository adds no sorting, filtering or caching of its own; the
 * order of each list is whatever the matching DAO query yields.
 */
package com.cylavel.coreradio.data.database.repository.extended

import android.content.Context
import androidx.lifecycle.LiveData
import com.cylavel.coreradio.data.database.AppDatabase
import com.cylavel.coreradio.data.database.dao.extended.RadioExtendedDao
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RadioExtendedRepository @Inject constructor(context: Context) {
    private val radioExtendedDao: RadioExtendedDao = AppDatabase.getInstance(context).radioExtendedDao()

    fun getById(radioId: Long): LiveData<RadioExtended> {
        return radioExtendedDao.getById(radioId)
    }

    /**
     * The position, A to Z and Z to A variants differ only in which DAO query they call.
     */
    fun getRadiosByPosition(): LiveData<List<RadioExtended>> {
        return radioExtendedDao.getRadiosByPosition()
    }

    fun getRadiosByAZ(): LiveData<List<RadioExtended>> {
        return radioExtendedDao.getRadiosByAZ()
    }

    fun getRadiosByZA(): LiveData<List<RadioExtended>> {
        return radioExtendedDao.getRadiosByZA()
    }

    fun getFavoriteRadios(): LiveData<List<RadioExtended>> {
        return radioExtendedDao.getFavoriteRadios()
    }

    /**
     * Same DAO ordering as getRadiosOrderByPlayTimeRx, but as LiveData rather than a single Maybe.
     */
    fun getRadiosOrderByPlayTime(): LiveData<List<RadioExtended>> {
        return radioExtendedDao.getRadiosOrderByPlayTime()
    }

    /**
     * The Maybe comes from the DAO untouched; nothing is fetched until a caller subscribes.
     */
    fun getByIdRx(radioId: Long): Maybe<RadioExtended> {
        return radioExtendedDao.getByIdRx(radioId)
    }

    fun getRadiosOrderByPlayTimeRx(): Maybe<List<RadioExtended>> {
        return radioExtendedDao.getRadiosOrderByPlayTimeRx()
    }
}
