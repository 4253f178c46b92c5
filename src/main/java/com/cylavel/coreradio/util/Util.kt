package com.cylavel.coreradio.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.cylavel.coreradio.Constants
import com.cylavel.coreradio.R
import java.io.InputStream
import kotlin.text.Charsets

object Util {

    /**
     * Relies on the deprecated NetworkInfo API; returns false when there is no active network.
     */
    fun isNetworkAvailable(context: Context) : Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    fun isNetworkWifiAvailable(context: Context) : Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.getActiveNetworkInfo()
        // True only when the active connected network is Wi-Fi; a Wi-Fi link that is not the
        // active network does not count.
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * A stored value of 3 always gives 3 and a value of 1 always gives 1; any other value, such as
     * the default 2, gives 3 on Wi-Fi and 1 otherwise.
     */
    fun getStreamQuality(context: Context) : Int {
        val quality = UserPreferences.getStreamQuality(context)
        return if (quality == Constants.STREAM_QUALITY_HIGH) {
            Constants.STREAM_QUALITY_HIGH
        } else if (quality != Constants.STREAM_QUALITY_LOW && isNetworkWifiAvailable(context)) {
            Constants.STREAM_QUALITY_HIGH
        } else {
            Constants.STREAM_QUALITY_LOW
        }
    }

    /**
     * use() closes the reader, and with it the stream, even when reading fails.
     */
    fun getStringFromInputStream(inputStream: InputStream, charset: java.nio.charset.Charset = Charsets.UTF_8): String {
        val reader = inputStream.bufferedReader(charset)
        return reader.use { it.readText() }
    }

    fun capitalize(s: String): String {
        // Throws StringIndexOutOfBoundsException on an empty string; only the first character is
        // changed.
        return (Character.toUpperCase(s[0]).toString() + s.substring(1))
    }

    fun getDividerItemDecorationBasedOnTheme(context: Context) : DividerItemDecoration {
        // If the drawable is null, the decoration keeps its default divider.
        val drawable = ContextCompat.getDrawable(context, if (UserPreferences.isNightModeActive(context)) R.drawable.bg_generic_dark_line_divider else R.drawable.bg_generic_light_line_divider)
        val horizontalDivider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        drawable?.let {
            horizontalDivider.setDrawable(it)
        }
        return horizontalDivider
    }

    /**
     * Scales a Bitmap to the specified width, maintaining the aspect ratio, and
     * centers it vertically within the new dimensions.
     *
     * @param original The original Bitmap to be scaled.
     * @param backgroundColor The color to fill the background of the resulting Bitmap.
     * @param width The desired width of the new Bitmap.
     * @param height The desired height of the new Bitmap.
     * @return A new Bitmap with the specified width and height, containing the original image
     * scaled to the new width and centered vertically.
     */
    fun scaleAndMaintainAspectRatio(original: Bitmap, backgroundColor: Int, width: Int, height: Int): Bitmap {
        val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)

        // Fill the canvas with the background color.
        canvas.drawColor(backgroundColor)

        val originalWidth = original.width.toFloat()
        val originalHeight = original.height.toFloat()

        // Calculate the scaling factor to fit the image to the new width.
        val scaleFactor = width / originalWidth

        // Calculate the vertical offset to center the image.
        val vertOffset = (height - originalHeight * scaleFactor) / 2

        // Configure the transformation matrix for scaling and translating.
        val matrix = Matrix().apply {
            // preScale is applied to points first, then the translate, so the offset is in target
            // pixels and is not scaled.
            postTranslate(0f, vertOffset)
            preScale(scaleFactor, scaleFactor)
        }

        // Configure the paint object for high-quality rendering.
        val paint = Paint().apply {
            // Filtering smooths the pixels when the image is scaled up or down.
            isFilterBitmap = true
        }

        // Draw the original bitmap onto the result bitmap on the canvas.
        canvas.drawBitmap(original, matrix, paint)

        return resultBitmap
    }

    /**
     * Runs block only when every argument is non-null; otherwise, or when block returns null, the
     * result is null.
     */
    inline fun <T1 : Any, T2 : Any, R : Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2)->R?): R? {
        return if (p1 != null && p2 != null) block(p1, p2) else null
    }

    inline fun <T1 : Any, T2 : Any, T3 : Any, R : Any> safeLet(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3)->R?): R? {
        return if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null
    }

    inline fun <T1: Any, T2: Any, T3: Any, T4: Any, R: Any> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, block: (T1, T2, T3, T4)->R?): R? {
        return if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null
    }

}
