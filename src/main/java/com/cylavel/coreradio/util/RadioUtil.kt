/*
 * Produces a bitmap for a radio. When CacheUtil finds a drawable resource matching the radio's
 * image name, that resource is decoded. Otherwise the generic radio drawable is drawn onto a new
 * bitmap and paired with the color CacheUtil keeps for the first letter of the radio's name.
 * Either result goes through Util.scaleAndMaintainAspectRatio.
 */
package com.cylavel.coreradio.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.RadioCompleteExtended

object RadioUtil {

    fun getBitmap(context: Context, radioCompleteExtended: RadioCompleteExtended): Bitmap? {
        val radioName = radioCompleteExtended.radio.name
        val radioImageIdentifier = CacheUtil.getRadioIdentifierDrawable(context, radioCompleteExtended)

        if (radioImageIdentifier != 0) {
            val bitmap = BitmapFactory.decodeResource(context.resources, radioImageIdentifier)
            // White is passed where the fallback passes a color; both outputs are scaled to fit 150
            // by 150.
            return Util.scaleAndMaintainAspectRatio(bitmap, Color.WHITE, 150, 150)
        } else {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_generic_radio)
            drawable?.let { drawableNotNull ->
                var radioDrawable = drawableNotNull
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    // Before Lollipop the drawable is wrapped with DrawableCompat and mutated,
                    // giving an instance separate from the shared resource drawable.
                    radioDrawable = DrawableCompat.wrap(drawableNotNull).mutate()
                }

                // The bitmap takes the drawable's intrinsic size; a drawable without one reports
                // -1, and createBitmap would then throw.
                val bitmap = Bitmap.createBitmap(radioDrawable.intrinsicWidth, radioDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                radioDrawable.setBounds(0, 0, canvas.width, canvas.height)
                radioDrawable.draw(canvas)

                // Indexing [0] throws on an empty radio name. The color matches the one getColor
                // returns for that letter anywhere else.
                val radioColor = CacheUtil.getColor(context, radioName[0])
                return Util.scaleAndMaintainAspectRatio(bitmap, radioColor, 150, 150)
            }
        }

        // Reached only when getDrawable returns null for the generic drawable.
        return null
    }
}
