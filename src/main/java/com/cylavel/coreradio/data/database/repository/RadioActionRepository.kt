/*
 * Records per-radio play and favorite actions and exposes a radio's favorite status as LiveData.
 * Every write method starts an AsyncTask whose background step reads the radio's current row
 * synchronously through the DAO. It then builds a complete RadioActionEntity that keeps the fields
 * the action does not change and hands it to insertOrUpdate. Each task passes the constructor its
 * values in the order favorite flag, play count, last play time, radio id. The read and the write
 * are separate DAO calls inside one task.
 */
package com.cylavel.coreradio.data.database.repository

import android.content.Context
import android.os.AsyncTask
import androidx.lifecycle.LiveData
import com.cylavel.coreradio.data.database.AppDatabase
import com.cylavel.coreradio.data.database.dao.RadioActionDao
import com.cylavel.coreradio.data.database.entitiy.RadioActionEntity
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RadioActionRepository @Inject constructor(context: Context) {
    /**
     * The DAO is taken once from the AppDatabase instance when the repository is built, and every
     * task created here shares it.
     */
    private val radioActionDao: RadioActionDao = AppDatabase.getInstance(context).radioActionDao()

    fun isRadioFavorite(radioId: Long): LiveData<Boolean> {
        return radioActionDao.isRadioFavorite(radioId)
    }

    /**
     * Returns as soon as the task is started, so the row may not be updated yet when this call
     * returns.
     */
    fun addActionPlay(radioId: Long) {
        RecordPlayTask(radioActionDao).execute(radioId)
    }


    fun removeActionPlay(radioId: Long) {
        ResetPlayTask(radioActionDao).execute(radioId)
    }

    fun addActionFavorite(radioId: Long) {
        MarkFavoriteTask(radioActionDao).execute(radioId)
    }


    fun removeActionFavorite(radioId: Long) {
        UnmarkFavoriteTask(radioActionDao).execute(radioId)
    }



    /**
     * Keeps the favorite flag, adds one to the play count and stamps the current time. For
     * example, a row with 3 plays becomes 4 plays at the current timestamp. A radio with no row
     * gets a new row with favorite false, 1 play and the current timestamp.
     */
    private class RecordPlayTask(private val dao: RadioActionDao) : AsyncTask<Long?, Void, Void>() {
        override fun doInBackground(vararg params: Long?): Void? {


            // A null id writes nothing; the task still returns null as normal.
            if (params[0] != null) {
                val radioId: Long = params[0] as Long

                val radio: RadioActionEntity? = dao.getByRadioIdSync(radioId)

                val isRadioFavorite = radio?.isFavorite ?: false
                val timesPlayed: Int = if (radio != null){
                    radio.amountTimesPlayed+1
                }else{
                    1
                }
                val lastTimePlayed = System.currentTimeMillis()

                val updatedRadioInformation: RadioActionEntity = RadioActionEntity(
                    isRadioFavorite,
                    timesPlayed,
                    lastTimePlayed,
                    radioId
                )
                dao.insertOrUpdate(updatedRadioInformation)

            }

            return null
        }
    }

    /**
     * Keeps the favorite flag and the play count but sets the last play time to 0. A radio with no
     * row still gets a row, with favorite false, 0 plays and time 0.
     */
    private class ResetPlayTask(private val dao: RadioActionDao) : AsyncTask<Long?, Void, Void>() {
        override fun doInBackground(vararg params: Long?): Void? {
            if (params[0] != null) {
                val radioId: Long = params[0] as Long

                val radio: RadioActionEntity? = dao.getByRadioIdSync(radioId)

                val isRadioFavorite = radio?.isFavorite ?: false
                val timesPlayed = radio?.amountTimesPlayed ?: 0


                val updatedRadioInformation: RadioActionEntity = RadioActionEntity(
                    isRadioFavorite,
                    timesPlayed,
                    0,
                    radioId
                )
                dao.insertOrUpdate(updatedRadioInformation)
            }

            return null
        }
    }

    /**
     * Sets the favorite flag to true and carries over the play count and the last play time. A
     * missing row is created with 0 plays and time 0.
     */
    private class MarkFavoriteTask(private val dao: RadioActionDao) :
        AsyncTask<Long?, Void, Void>() {
        override fun doInBackground(vararg params: Long?): Void? {
            if (params[0] != null) {
                val radioId: Long = params[0] as Long

                val radio: RadioActionEntity? = dao.getByRadioIdSync(radioId)

                val timesPlayed: Int = radio?.amountTimesPlayed ?: 0
                val lastTimeRadioPlayed: Long = radio?.lastTimePlayed ?: 0

                val updatedRadioInformation: RadioActionEntity = RadioActionEntity(
                    true,
                    timesPlayed,
                    lastTimeRadioPlayed,
                    radioId
                )
                dao.insertOrUpdate(updatedRadioInformation)
            }

            return null
        }
    }

    /**
     * Mirrors MarkFavoriteTask with the flag set to false. Unmarking a radio that has no row
     * therefore still inserts a row with 0 plays and time 0.
     */
    private class UnmarkFavoriteTask(private val dao: RadioActionDao) :
        AsyncTask<Long?, Void, Void>() {
        override fun doInBackground(vararg params: Long?): Void? {
            if (params[0] != null) {
                val radioId: Long = params[0] as Long

                val radio: RadioActionEntity? = dao.getByRadioIdSync(radioId)

                val timesPlayed: Int = radio?.amountTimesPlayed ?: 0
                val lastTimeRadioPlayed: Long = radio?.lastTimePlayed ?: 0

                val updatedRadioInformation: RadioActionEntity = RadioActionEntity(
                    false,
                    timesPlayed,
                    lastTimeRadioPlayed,
                    radioId
                )
                dao.insertOrUpdate(updatedRadioInformation)
            }

            return null
        }
    }
}
