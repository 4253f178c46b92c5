/*
 * Shows a native ad from the Google Mobile Ads SDK inside a RecyclerView item. On the first bind,
 * the holder inflates the extended ad layout and registers its media, headline, body and
 * call-to-action views with a UnifiedNativeAdView. It then swaps that wrapper into the item's root
 * container. Later binds reuse the same views and only refresh the texts and the ad. Child views
 * are lazy, so nothing is looked up or inflated until bind first runs.
 */
package com.cylavel.coreradio.ui.adapter.viewholder.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylavel.coreradio.R
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class NativeAdExtendedViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    // Set after the first bind, once the ad view hierarchy has been assembled
    private var bound = false

    private val context by lazy { itemView.context }

    private val unifiedNativeAdView by lazy { UnifiedNativeAdView(context) }

    private val rootView by lazy { itemView.findViewById<ViewGroup>(R.id.native_ad_extended) }

    /**
     * rootView is passed only to supply layout parameters, and attachToRoot is false because the
     * layout goes inside unifiedNativeAdView rather than directly into rootView.
     */
    private val nativeAdView by lazy {
        LayoutInflater.from(
            context
        ).inflate(
            R.layout.native_ad_extended,
            rootView,
            false
        )
    }

    private val mediaView by lazy { nativeAdView.findViewById<MediaView>(R.id.native_ad_media_view) }
    private val headlinePlaceholder by lazy { nativeAdView.findViewById<View>(R.id.native_ad_headline_placeholder) }
    private val bodyPlaceholder by lazy { nativeAdView.findViewById<View>(R.id.native_ad_body_placeholder) }
    private val headlineTextView by lazy { nativeAdView.findViewById<TextView>(R.id.native_ad_headline) }
    private val bodyTextView by lazy { nativeAdView.findViewById<TextView>(R.id.native_ad_body) }
    private val callToActionButton by lazy { nativeAdView.findViewById<Button>(R.id.native_ad_call_to_action_button) }

    fun bind(unifiedNativeAd: UnifiedNativeAd) {
        // The asset views are registered only once, because the holder keeps the same view
        // instances across rebinds.
        if (!bound) {
            unifiedNativeAdView.mediaView = mediaView
            unifiedNativeAdView.headlineView = headlineTextView
            unifiedNativeAdView.bodyView = bodyTextView
            unifiedNativeAdView.callToActionView = callToActionButton
        }
        headlinePlaceholder.visibility = View.GONE
        bodyPlaceholder.visibility = View.GONE
        headlineTextView.setText(unifiedNativeAd.headline)
        bodyTextView.setText(unifiedNativeAd.body)
        callToActionButton.setText(unifiedNativeAd.callToAction)
        unifiedNativeAdView.setNativeAd(unifiedNativeAd)
        // Only the first bind moves the layout into the wrapper, since a second addView would fail
        // once nativeAdView already has a parent.
        if (!bound) {
            unifiedNativeAdView.addView(nativeAdView)
            rootView.removeAllViews()
            rootView.addView(unifiedNativeAdView)
        }
        bound = true
    }
}
