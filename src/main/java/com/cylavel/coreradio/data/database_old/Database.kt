/*
 * Opens an ORMLite-managed SQLite file named news.db at schema version 1. On first creation it
 * builds the FavoriteRadio and HistoryRadio tables. The getter methods create a DAO for each
 * entity from this helper's connection source each time they are called.
 */
package com.cylavel.coreradio.data.database_old

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.cylavel.coreradio.data.database_old.entity.FavoriteRadio
import com.cylavel.coreradio.data.database_old.entity.HistoryRadio
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import java.sql.SQLException

class Database(context: Context) : OrmLiteSqliteOpenHelper(context, "news.db", null, 1) {

    companion object {
        private val TAG = Database::class.java.simpleName
    }

    /**
     * A SQLException from either createTable call is only logged. If the first call fails, the
     * second is skipped and no exception reaches the caller.
     */
    override fun onCreate(database: SQLiteDatabase?, connectionSource: ConnectionSource?) {
        try{
            TableUtils.createTable(connectionSource, FavoriteRadio::class.java)
            TableUtils.createTable(connectionSource, HistoryRadio::class.java)
        }catch (e: SQLException) {
            Log.e(TAG, "Error creating database with error: ${e.message}")
        }
    }

    /**
     * Leaves the existing tables unchanged whatever the old and new versions are.
     */
    override fun onUpgrade(database: SQLiteDatabase?, connectionSource: ConnectionSource?, oldVersion: Int, newVersion: Int) {
    }

    /**
     * Any exception from DaoManager is logged and turned into a null result, so callers must check
     * for null.
     */
    fun getHistoryRadioDao(): Dao<HistoryRadio, Int>? {
        try{
            return DaoManager.createDao(connectionSource, HistoryRadio::class.java)
        }catch(e: Exception){
            Log.e(TAG, "Error creating HistoryRadioDao with error: ${e.message}")
        }
        return null
    }

    /**
     * Same contract as getHistoryRadioDao: it logs the error and returns null on failure.
     */
    fun getFavoriteRadioDao(): Dao<FavoriteRadio, Int>? {
        try{
            return DaoManager.createDao(connectionSource, FavoriteRadio::class.java)
        }catch(e: Exception){
            Log.e(TAG, "Error creating FavoriteRadioDao with error: ${e.message}")
        }
        return null
    }
}
