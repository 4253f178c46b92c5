/*
 * Loads bundled raw JSON resources into lists of radios, cities and genres using Gson. Each getter
 * opens its own resource stream, wraps it in a reader and parses the whole array in one call.
 * `use` closes the reader even if parsing throws.
 */
package com.cylavel.coreradio.data.json

import android.content.Context
import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.json.domain.JSONCity
import com.cylavel.coreradio.data.json.domain.JSONGenre
import com.cylavel.coreradio.data.json.domain.JSONRadio
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader

class JSONRepository(val context: Context, val gson: Gson) {

    fun getRadios(): List<JSONRadio>{
        val inputStream = context.resources.openRawResource(R.raw.data)
        val buffer = BufferedReader(InputStreamReader(inputStream))
        // The anonymous TypeToken keeps the generic List element type at runtime, so Gson builds
        // JSONRadio objects rather than plain maps.
        return buffer.use { gson.fromJson(it, object : TypeToken<List<JSONRadio>>() {}.type) }
    }

    fun getCities(): List<JSONCity> {
        val inputStream = context.resources.openRawResource(R.raw.city)
        val buffer = BufferedReader(InputStreamReader(inputStream))
        return buffer.use { gson.fromJson(it, object : TypeToken<List<JSONCity>>() {}.type) }
    }

    fun getGenres(): List<JSONGenre> {
        val inputStream = context.resources.openRawResource(R.raw.genre)
        val buffer = BufferedReader(InputStreamReader(inputStream))
        return buffer.use { gson.fromJson(it, object : TypeToken<List<JSONGenre>>() {}.type) }
    }
}
