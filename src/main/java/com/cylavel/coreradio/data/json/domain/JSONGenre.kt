/*
 * Mutable value holder for a genre id and name, compared by value: equal ids and names, with a
 * null name matching only null, make equal genres with equal hash codes.
 */
package com.cylavel.coreradio.data.json.domain

class JSONGenre {
    var id: Long = 0
    var name: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val jsonGenre = other as JSONGenre

        if (id != jsonGenre.id) return false
        return if (name != null) name == jsonGenre.name else jsonGenre.name == null

    }

    override fun hashCode(): Int {
        var result = (id xor id.ushr(32)).toInt()
        // A null name adds 0, which keeps the hash consistent with equals treating two nulls as
        // equal.
        result = 31 * result + if (name != null) name!!.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "JSONGenre{" +
                "id=" + id +
                ", name=" + name +
                "}'"
    }
}
