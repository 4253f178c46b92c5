/*
 * Fills an ImageView with a native ad's icon. It uses the icon's drawable if there is one;
 * otherwise it loads the icon's URI through Glide with a center crop. It returns false and leaves
 * the view unchanged when the ad offers neither.
 */
package com.cylavel.coreradio.util

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd

object NativeAdUtil {
    fun setImageFromIcon(context: Context, adImageView: ImageView, unifiedNativeAd: UnifiedNativeAd): Boolean {
        if (unifiedNativeAd.icon?.drawable != null) {
            adImageView.setImageDrawable(unifiedNativeAd.icon?.drawable)
            return true
        }

        if (unifiedNativeAd.icon?.uri != null) {
            Glide.with(context).load(unifiedNativeAd.icon?.uri).apply(RequestOptions().centerCrop()).into(adImageView)
            return true
        }

        return false
    }
}
