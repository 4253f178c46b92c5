/*
 * Maps a row of the favorite_radio table through ORMLite annotations and lets it pass between
 * Android components as a Parcelable. ORMLite and callers use the no-arg constructor, while
 * CREATOR rebuilds instances through the private Parcel constructor. That constructor must read
 * the two longs in the order writeToParcel writes them: id, then createdAt.
 */
package com.cylavel.coreradio.data.database_old.entity

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "favorite_radio")
class FavoriteRadio : Parcelable {

    /**
     * Marked as the table's primary key, so each id names at most one favorite row.
     */
    @DatabaseField(columnName = ID, id = true)
    var id = 0L

    @DatabaseField(columnName = CREATED_AT)
    var createdAt = 0L

    constructor()

    private constructor(parcel: Parcel) {
        this.id = parcel.readLong()
        this.createdAt = parcel.readLong()
    }

    /**
     * Two favorites are equal only when both id and createdAt match, so the same id saved at
     * different times compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is FavoriteRadio) {
            return false
        }

        val that: FavoriteRadio = other

        if (this.createdAt != that.createdAt) {
            return false
        }

        return this.id == that.id
    }

    /**
     * Hashes the same two fields equals compares, which keeps equal objects at equal hash codes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + createdAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "FavoriteRadio{" +
            "id=" + id +
            ", createdAt=" + createdAt +
            '}'
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(createdAt)
    }

    companion object {

        const val ID = "id"
        const val CREATED_AT = "created_at"

        @JvmField val CREATOR = object : Parcelable.Creator<FavoriteRadio> {
            override fun createFromParcel(source: Parcel): FavoriteRadio {
                return FavoriteRadio(source)
            }

            override fun newArray(size: Int): Array<FavoriteRadio?> {
                return arrayOfNulls(size)
            }
        }
    }
}
