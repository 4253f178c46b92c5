/*
 * Maps a row of the history_radio table, keyed by id, with a play count and a creation time, and
 * makes it Parcelable. ORMLite fills instances through the no-arg constructor and the annotated
 * fields. CREATOR rebuilds them through the private constructor, which reads back, in the same
 * order, what writeToParcel wrote.
 */
package com.cylavel.coreradio.data.database_old.entity

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "history_radio")
class HistoryRadio : Parcelable {

    @DatabaseField(columnName = ID, id = true)
    var id = 0L

    /**
     * Starts at 0 on a new instance, so callers set the count before saving.
     */
    @DatabaseField(columnName = NUM_PLAYED)
    var numPlayed = 0

    /**
     * The property is spelled createAt, but it maps to the created_at column.
     */
    @DatabaseField(columnName = CREATED_AT)
    var createAt = 0L

    constructor()

    // Only id and numPlayed travel through the parcel
    private constructor(parcel: Parcel) {
        this.id = parcel.readLong()
        this.numPlayed = parcel.readInt()
    }

    /**
     * Equal only when id, numPlayed and createAt all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is HistoryRadio) {
            return false
        }

        val that: HistoryRadio = other

        if (this.createAt != that.createAt) {
            return false
        }

        return this.id == that.id && this.numPlayed == that.numPlayed
    }

    /**
     * Builds a 31-based hash over the three fields equals checks. For id 5, numPlayed 2 and
     * createAt 0 it gives (5*31+2)*31+0 = 4867.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + numPlayed
        result = 31 * result + createAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "HistoryRadio{" +
            "id=" + id +
            ", numPlayed=" + numPlayed +
            ", createAt=" + createAt +
            '}'
    }

    override fun describeContents() = 0

    /**
     * Order must match the private constructor: the long id first, then the int numPlayed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(numPlayed)
    }

    companion object {

        const val ID = "id"
        const val NUM_PLAYED = "num_played"
        const val CREATED_AT = "created_at"

        @JvmField val CREATOR = object : Parcelable.Creator<HistoryRadio> {
            override fun createFromParcel(source: Parcel): HistoryRadio {
                return HistoryRadio(source)
            }

            override fun newArray(size: Int): Array<HistoryRadio?> {
                return arrayOfNulls(size)
            }
        }
    }
}
