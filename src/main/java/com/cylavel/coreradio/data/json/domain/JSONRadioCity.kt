/*
 * Mutable value holder pairing an id with a nullable frequency string. Equality and hashing use
 * both fields, so it can serve as a list element inside JSONRadio comparisons.
 */
package com.cylavel.coreradio.data.json.domain

class JSONRadioCity {
    var id: Long = 0
    var frequency: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as JSONRadioCity

        if (id != that.id) return false
        // A null frequency equals only another null frequency; otherwise the strings are compared
        // by content.
        return if (frequency != null) frequency == that.frequency else that.frequency == null

    }

    override fun hashCode(): Int {
        var result = (id xor id.ushr(32)).toInt()
        result = 31 * result + if (frequency != null) frequency!!.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "JSONRadioCity(id=$id, frequency=$frequency)"
    }
}
