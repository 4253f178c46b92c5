/*
 * Shows a loaded native ad in a recycler row by wrapping an inflated ad layout in a
 * UnifiedNativeAdView and placing it in the row's container. The first bind registers the asset
 * views with the ad view and attaches the hierarchy. Later binds reuse it and only refresh text,
 * visibility and the ad. Asset views are looked up lazily in the inflated layout, not in itemView.
 */
package com.cylavel.coreradio.ui.adapter.viewholder.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylavel.coreradio.R
import com.cylavel.coreradio.util.NativeAdUtil
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class NativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  private val context by lazy { itemView.context }
  private val unifiedNativeAdView by lazy { UnifiedNativeAdView(context) }
  private val rootView by lazy { itemView.findViewById<ViewGroup>(R.id.native_ad) }
  /**
   * Inflated with rootView only for layout params (attachToRoot false), so it has no parent until
   * the first bind adds it to unifiedNativeAdView.
   */
  private val nativeAdView by lazy { LayoutInflater.from(context)
      .inflate(R.layout.native_ad, rootView, false) }
  private val image by lazy { nativeAdView.findViewById<ImageView>(R.id.native_ad_image) }
  private val mediaView by lazy { nativeAdView.findViewById<MediaView>(R.id.native_ad_media_view) }
  private val headlinePlaceholder by lazy { nativeAdView.findViewById<View>(R.id.native_ad_headline_placeholder) }
  private val bodyPlaceholder by lazy { nativeAdView.findViewById<View>(R.id.native_ad_body_placeholder) }
  private val headlineTextView by lazy { nativeAdView.findViewById<TextView>(R.id.native_ad_headline) }
  private val bodyTextView by lazy { nativeAdView.findViewById<TextView>(R.id.native_ad_body) }
  private val callToActionButton by lazy { nativeAdView.findViewById<Button>(R.id.native_ad_call_to_action_button) }

  /**
   * Set at the end of each bind, so the registration and attachment blocks run only once per
   * holder; adding nativeAdView a second time would throw because it would already have a parent.
   */
  private var bound = false

  fun bind(unifiedNativeAd: UnifiedNativeAd) {
    if(!bound) {

      unifiedNativeAdView.mediaView = mediaView
      unifiedNativeAdView.headlineView = headlineTextView
      unifiedNativeAdView.bodyView = bodyTextView
      unifiedNativeAdView.callToActionView = callToActionButton
    }

    // Hidden on every bind, so a recycled holder never shows them alongside real content.
    headlinePlaceholder.visibility = View.GONE
    bodyPlaceholder.visibility = View.GONE

    // Show either the icon image or the media view, never both: the icon wins when it could be set.
    val hasImage = NativeAdUtil.setImageFromIcon(context, image, unifiedNativeAd)
    if (hasImage) {
      image.visibility = View.VISIBLE
      mediaView.visibility = View.GONE
    } else {
      image.visibility = View.GONE
      mediaView.visibility = View.VISIBLE
    }

    headlineTextView.text = unifiedNativeAd.headline
    bodyTextView.text = unifiedNativeAd.body
    callToActionButton.text = unifiedNativeAd.callToAction

    // Runs on every bind, after the assets are filled, so the ad view always tracks the ad passed
    // in most recently.
    unifiedNativeAdView.setNativeAd(unifiedNativeAd)

    // The ad view hierarchy is attached only on the first bind.
    if(!bound) {

      unifiedNativeAdView.addView(nativeAdView)

      // Clears whatever the container held before, so only the ad view remains in it.
      rootView.removeAllViews()
      rootView.addView(unifiedNativeAdView)
    }

    bound = true
  }
}
