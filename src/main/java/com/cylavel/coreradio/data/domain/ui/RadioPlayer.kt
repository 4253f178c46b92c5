/*
 * Holds a radio station's display fields and lets them pass between Android components as a
 * Parcelable. writeToParcel writes the fields in declaration order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.cylavel.coreradio.data.domain.ui

import android.os.Parcel
import android.os.Parcelable

data class RadioPlayer(
    val id: Long,
    val name: String?,
    val imageUrl: String?,
    val cityName: String?,
    val cityFrequency: String?,
    val isFavorite: Boolean
) : Parcelable {
    /**
     * Reads must match the order and types used in writeToParcel, because reordering either side
     * shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(cityName)
        parcel.writeString(cityFrequency)
        parcel.writeByte(if (isFavorite) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RadioPlayer> {
        override fun createFromParcel(parcel: Parcel): RadioPlayer {
            return RadioPlayer(parcel)
        }

        override fun newArray(size: Int): Array<RadioPlayer?> {
            return arrayOfNulls(size)
        }
    }

}
