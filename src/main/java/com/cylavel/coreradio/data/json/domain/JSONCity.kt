/*
 * Mutable value holder for a city with an id, state and name. Two instances are equal when all
 * three fields match, with two nulls counting as a match, and hashCode mixes the same fields so
 * that equal cities hash alike.
 */
package com.cylavel.coreradio.data.json.domain

class JSONCity {
    var id: Long = 0
    var state: String? = null
    var name: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val jsonCity = other as JSONCity

        if (id != jsonCity.id) return false
        if (if (name != null) name != jsonCity.name else jsonCity.name != null) return false
        return if (state != null) state == jsonCity.state else jsonCity.state == null

    }

    override fun hashCode(): Int {
        // Folds the 64-bit id into an Int by XORing its high half onto its low half; for example,
        // id 2^32+5 gives 4.
        var result = (id xor id.ushr(32)).toInt()
        result = 31 * result + if (name != null) name!!.hashCode() else 0
        result = 31 * result + if (state != null) state!!.hashCode() else 0
        return result
    }


    override fun toString(): String {
        return "JSONCity{" +
                "id=" + id +
                ", name=" + name +
                ", state=" + state +
                "}'"
    }
}
