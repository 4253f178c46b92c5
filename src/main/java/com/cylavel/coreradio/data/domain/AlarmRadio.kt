/*
 * Holds one alarm setting for a radio: the radio id, the time of day, whether it repeats and the
 * week days it covers, and makes it Parcelable. Instances come from build or the no-arg
 * constructor. CREATOR restores them through the private constructor, which must read in the exact
 * order writeToParcel writes: long, int, int, byte, list. equals and hashCode cover all five
 * fields, so two alarms match only when every setting matches, with weekDays compared element by
 * element in order.
 */
package com.cylavel.coreradio.data.domain

import android.os.Parcel
import android.os.Parcelable

class AlarmRadio : Parcelable {

    var radioId: Long = 0
    var hourOfDay: Int = 0
    var minute: Int = 0
    var isRepeat: Boolean = false
    /**
     * Defaults to an empty ArrayList, which the Parcel constructor fills in place.
     */
    var weekDays: List<Int> = ArrayList()

    constructor()

    private constructor(parcel: Parcel) {
        this.radioId = parcel.readLong()
        this.hourOfDay = parcel.readInt()
        this.minute = parcel.readInt()
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        this.isRepeat = parcel.readByte().toInt() != 0
        parcel.readList(this.weekDays, null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AlarmRadio) {
            return false
        }
        val that: AlarmRadio = other
        if (this.hourOfDay != that.hourOfDay) {
            return false
        }
        if (this.minute != that.minute) {
            return false
        }
        if (this.isRepeat != that.isRepeat) {
            return false
        }
        if (this.radioId != that.radioId) {
            return false
        }
        return this.weekDays == that.weekDays
    }

    override fun hashCode(): Int {
        // radioId is cut to its low 32 bits before mixing. For radioId 2 at 7:30, no repeat and an
        // empty weekDays (hash 1), the steps give 62, 1929, 59829, 1854699 and then 57495670.
        var result: Int = this.radioId.toInt() * 31
        result = 31 * result + this.hourOfDay
        result = 31 * result + this.minute
        result = 31 * result + if (this.isRepeat) 1 else 0
        result = 31 * result + this.weekDays.hashCode()
        return result
    }

    override fun toString(): String {
        return "AlarmRadio{" +
            "radioId=" + radioId +
            ", hourOfDay=" + hourOfDay +
            ", minute=" + minute +
            ", repeat=" + isRepeat +
            ", weekDays=" + weekDays +
            '}'
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.radioId)
        dest.writeInt(this.hourOfDay)
        dest.writeInt(this.minute)
        dest.writeByte((if (this.isRepeat) 1 else 0).toByte())
        dest.writeList(this.weekDays)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<AlarmRadio> = object : Parcelable.Creator<AlarmRadio> {
            override fun createFromParcel(parcel: Parcel): AlarmRadio {
                return AlarmRadio(parcel)
            }

            override fun newArray(size: Int): Array<AlarmRadio?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Stores weekDays as the given list without copying it, so later changes to a mutable list
         * passed in show through.
         */
        fun build(
            radioId: Long,
            hourOfDay: Int,
            minute: Int,
            repeat: Boolean,
            weekDays: List<Int>
        ): AlarmRadio {
            val alarmRadio = AlarmRadio()
            alarmRadio.radioId = radioId
            alarmRadio.hourOfDay = hourOfDay
            alarmRadio.minute = minute
            alarmRadio.isRepeat = repeat
            alarmRadio.weekDays = weekDays
            return alarmRadio
        }
    }
}
