/*
 * Mutable value holder for one radio entry, combining scalar fields with lists of Long values,
 * JSONRadioCity and JSONRadioStream. Equality and hashing cover all eight fields, so two radios
 * match only when every scalar and every list element agrees. The list comparisons delegate to the
 * element classes' own equals and hashCode.
 */
package com.cylavel.coreradio.data.json.domain

class JSONRadio {
    var id: Long = 0
    var name: String? = null
    var imageUrl: String? = null
    var position: Long = 0
    var oldId: Long = 0
    /**
     * These lists default to empty rather than null, so equals and hashCode can call them directly
     * without null checks.
     */
    var genres: List<Long> = ArrayList()
    var cities: List<JSONRadioCity> = ArrayList()
    var streams: List<JSONRadioStream> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val jsonRadio = other as JSONRadio

        if (id != jsonRadio.id) return false
        if (oldId != jsonRadio.oldId) return false
        if (if (name != null) name != jsonRadio.name else jsonRadio.name != null) return false
        if (if (imageUrl != null) imageUrl != jsonRadio.imageUrl else jsonRadio.imageUrl != null) return false
        if (position != jsonRadio.position) return false
        // List equality is ordered and element-wise, so the same elements in a different order
        // make two radios unequal; city and stream elements are compared through their own equals.
        if (genres != jsonRadio.genres) return false
        if (cities != jsonRadio.cities) return false
        return streams == jsonRadio.streams

    }

    /**
     * Hashes exactly the fields compared in equals, so equal radios always produce equal hash
     * codes; list hashes depend on element order, just as equality does.
     */
    override fun hashCode(): Int {
        var result = (id xor id.ushr(32)).toInt()
        result = 31 * result + (oldId xor oldId.ushr(32)).toInt()
        result = 31 * result + if (name != null) name!!.hashCode() else 0
        result = 31 * result + if (imageUrl != null) imageUrl!!.hashCode() else 0
        result = 31 * result + (position xor position.ushr(32)).toInt()
        result = 31 * result + genres.hashCode()
        result = 31 * result + cities.hashCode()
        result = 31 * result + streams.hashCode()
        return result
    }

    override fun toString(): String {
        return "JSONRadio(id=$id, oldId=$oldId" +
                " name=" + name +
                ", imageUrl=" + imageUrl +
                ", position=" + position +
                ", genres=" + genres +
                ", cities=" + cities +
                ", streams=" + streams +
                ")"
    }
}
