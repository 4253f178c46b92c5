/*
 * Looks up one complete extended radio record by id as an RxJava Maybe, delegating directly to
 * RadioCompleteExtendedDao. That DAO is taken from the AppDatabase instance at construction.
 */
package com.cylavel.coreradio.data.database.repository.extended

import android.content.Context
import com.cylavel.coreradio.data.database.AppDatabase
import com.cylavel.coreradio.data.database.dao.extended.RadioCompleteExtendedDao
import com.cylavel.coreradio.data.database.entitiy.extended.RadioCompleteExtended
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RadioCompleteExtendedRepository @Inject constructor(context: Context) {
    private val radioCompleteExtendedDao: RadioCompleteExtendedDao =
        AppDatabase.getInstance(context).radioCompleteExtendedDao()

    /**
     * The Maybe is passed on from the DAO unchanged, so subscribing and choosing threads are left
     * to the caller.
     */
    fun getByIdRx(radioId: Long): Maybe<RadioCompleteExtended> {
        return radioCompleteExtendedDao.getByIdRx(radioId)
    }
}
