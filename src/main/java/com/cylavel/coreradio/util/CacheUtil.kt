/*
 * Derives display data for a radio and keeps it for later calls: a drawable resource ID taken from
 * the image file name, a "city · frequency" line and a color for a letter. The overloads of each
 * public accessor reduce their model to a radio id plus strings and share one private helper. The
 * helper's cache is keyed only by that id. IDs and descriptions are kept in in-memory
 * LongSparseArrays. Letter colors are kept in a private SharedPreferences file, so they survive
 * restarts.
 */
package com.cylavel.coreradio.util

import android.content.Context
import android.util.LongSparseArray

import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.RadioCompleteExtended
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended
import com.cylavel.coreradio.data.domain.ui.RadioPlayer

import java.util.Random

object CacheUtil {

//
// Drawable
//

    private val drawableCache = LongSparseArray<Int>()

    fun getRadioIdentifierDrawable(context: Context, radioCompleteExtended: RadioCompleteExtended): Int {
        val id = radioCompleteExtended.radio.id
        val imageUrl = radioCompleteExtended.radio.imageUrl
        return getDrawableIdentifier(context, id, imageUrl)
    }

    fun getRadioIdentifierDrawable(context: Context, radioExtended: RadioExtended): Int {
        val id = radioExtended.radio.id
        val imageUrl = radioExtended.radio.imageUrl
        return getDrawableIdentifier(context, id, imageUrl)
    }

    fun getRadioIdentifierDrawable(context: Context, radioPlayer: RadioPlayer): Int {
        val id = radioPlayer.id
        // A null URL becomes empty, which the helper turns into 0, meaning no drawable.
        val imageUrl = radioPlayer.imageUrl ?: ""
        return getDrawableIdentifier(context, id, imageUrl)
    }

    private fun getDrawableIdentifier(context: Context, id: Long, imageUrl: String): Int {
        // 0 is also the value getIdentifier returns when no resource matches, so callers can treat
        // 0 the same way whichever case produced it.
        if (imageUrl.isEmpty()) {
            return 0
        }
        var drawableIdentifier = drawableCache.get(id)
        // A cached 0 counts as a miss, so a name with no matching resource is looked up again on
        // every call.
        if (drawableIdentifier == null || drawableIdentifier == 0) {
            // Removes every occurrence of these extensions, so "rock_fm.png" becomes "rock_fm" and
            // is then resolved as drawable/rock_fm in this package.
            val drawableName = imageUrl
                .replace(".png", "")
                .replace(".jpg", "")
                .replace(".webp", "")
            drawableIdentifier = context.resources.getIdentifier(String.format("drawable/%s", drawableName), null, context.packageName)
            drawableCache.put(id, drawableIdentifier)
        }
        return drawableIdentifier
    }

//
// Description
//

    private val descriptionCache = LongSparseArray<String>()

    fun getRadioDescription(radioCompleteExtended: RadioCompleteExtended): String {
        // Only the first city link is used; a radio with several cities shows just that one.
        radioCompleteExtended.radioCityExtended.firstOrNull()?.let { radioCityExtended ->
            val cityName = radioCityExtended.city?.name ?: ""
            val cityFrequency = radioCityExtended.radioCityEntity?.frequency ?: ""
            return getDescription(radioCompleteExtended.radio.id, cityName, cityFrequency)
        }
        // With no city link both parts are empty and the description is "".
        return getDescription(radioCompleteExtended.radio.id, "", "")
    }

    fun getRadioDescription(radioExtended: RadioExtended): String {
        radioExtended.radioCityExtended.firstOrNull()?.let { radioCityExtended ->
            val cityName = radioCityExtended.city?.name ?: ""
            val cityFrequency = radioCityExtended.radioCityEntity?.frequency ?: ""
            return getDescription(radioExtended.radio.id, cityName, cityFrequency)
        }
        return getDescription(radioExtended.radio.id, "", "")
    }

    fun getRadioDescription(radioPlayer: RadioPlayer): String {
        val cityName = radioPlayer.cityName ?: ""
        val cityFrequency = radioPlayer.cityFrequency ?: ""
        return getDescription(radioPlayer.id, cityName, cityFrequency)
    }

    private fun getDescription(id: Long, cityName: String, cityFrequency: String): String {
        var description = descriptionCache[id]
        // An empty cached value counts as a miss and is rebuilt. A non-empty one is returned even
        // if a later call passes different city data for the same id.
        if (description == null || description == "") {
            val separator = " · "
            val builder = StringBuilder()

            builder.append(cityName)
            // The separator only goes between two non-empty parts
            if (builder.toString() != "" && cityFrequency != "") {
                builder.append(separator)
            }
            // For example, "Lisbon" and "98.0" give "Lisbon · 98.0", while "" and "98.0" give just
            // "98.0".
            builder.append(cityFrequency)

            descriptionCache.put(id, builder.toString())
            description = builder.toString()
        }
        return description
    }

//
// Color
//

    fun getColor(context: Context, letter: Char): Int {
        // Colors are stored per character, so every name that starts with the same character gets
        // the same color. Keys are case-sensitive, so 'a' and 'A' are stored apart.
        val sharedPref = context.getSharedPreferences("COLOR_LETTER_KEY", Context.MODE_PRIVATE)
        val colorArray = context.resources.getIntArray(R.array.image_text_colors)
        val key = String.format("LETTER-%c", letter)

        // -1 is the value that marks a letter with no stored color.
        var color = sharedPref.getInt(key, -1)

        val isColorSet = (color != -1)

        if (!isColorSet) {
            // The first call for a letter picks a random array entry and saves it, so later calls
            // return the same color. An empty array would make nextInt throw.
            val randomIndex = Random().nextInt(colorArray.size)
            sharedPref.edit().putInt(key, colorArray[randomIndex]).apply()
            color = colorArray[randomIndex]
        }

        return color
    }
}
