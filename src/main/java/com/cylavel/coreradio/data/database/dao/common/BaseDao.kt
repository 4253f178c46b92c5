package com.cylavel.coreradio.data.database.dao.common

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

abstract class BaseDao<T> {

    /**
     * Insert an object in the database.
     *
     * @param obj the object to be inserted.
     * @return The SQLite row id
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(obj: T): Long

    /**
     * Insert a list of objects in the database.
     *
     * @param obj the objects to be inserted.
     * @return The SQLite row ids
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(obj: List<T>): List<Long>

    /**
     * This matches rows by primary key and changes nothing if no row exists.
     */
    @Update
    abstract fun update(obj: T)

    /**
     * Update a list of objects from the database.
     *
     * @param obj the object to be updated
     */
    @Update
    abstract fun update(obj: List<T>)

    /**
     * Transaction that checks every object if it already exists.
     * @param obj the objects to be inserted/updated
     */
    @Transaction
    open fun insertOrUpdate(obj: T) {
        // With IGNORE, a primary-key or unique conflict makes insert return -1 instead of
        // throwing.
        val id: Long = insert(obj)
        if (id == -1L) {
            update(obj)
        }
    }

    /**
     * Transaction that checks every object if it already exists.
     * @param objList the objects to be inserted/updated
     */
    @Transaction
    open fun insertOrUpdate(objList: List<T>) {
        // Row ids come back in the same order as objList, so index i maps to objList[i].
        val insertResult: List<Long> = insert(objList)

        val updateList: MutableList<T> = mutableListOf()

        // Only objects whose insert was ignored get updated. For example, results [5, -1, 7]
        // update just objList[1].
        for (i in insertResult.indices) {
            if (insertResult[i] == -1L) {
                updateList.add(objList[i])
            }
        }
        // This skips the update call when every object was newly inserted.
        if (updateList.isNotEmpty()) {
            update(updateList)
        }
    }

}
