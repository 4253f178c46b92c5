/*
 * Mutable value holder for a stream's id, URL and Int quality. All three fields take part in
 * equals and hashCode, which JSONRadio relies on when comparing its stream lists.
 */
package com.cylavel.coreradio.data.json.domain

class JSONRadioStream {
    var id: Long = 0
    var url: String? = null
    var quality: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as JSONRadioStream

        if (id != that.id) return false
        if (if (url != null) url != that.url else that.url != null) return false
        return quality == that.quality

    }

    override fun hashCode(): Int {
        var result = (id xor id.ushr(32)).toInt()
        result = 31 * result + if (url != null) url!!.hashCode() else 0
        // Quality is already an Int, so it is mixed in directly without the high/low folding used
        // for the Long id.
        result = 31 * result + quality
        return result
    }

    override fun toString(): String {
        return "JSONRadioStream(id=$id, url=$url, quality=$quality)"
    }
}
