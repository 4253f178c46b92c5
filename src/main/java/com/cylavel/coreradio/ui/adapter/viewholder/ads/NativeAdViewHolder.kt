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
  /**
   * The lazy delegates delay view lookups and creation until the first bind touches them, and then
   * reuse them.
   */
  private val contextLazy = lazy { itemView.context }
  private val unifiedNativeAdViewLazy = lazy { UnifiedNativeAdView(context) }
  private val rootViewLazy = lazy { itemView.findViewById<ViewGroup>(R.id.native_ad) }
  /**
   * The view is inflated against rootView for its layout params but not attached there; it is
   * added inside unifiedNativeAdView on the first bind.
   */
  private val nativeAdViewLazy = lazy { LayoutInflater.from(context)
      .inflate(R.layout.native_ad, rootView, false) }
  private val imageLazy = lazy { nativeAdView.findViewById<ImageView>(R.id.native_ad_image) }
  private val mediaViewLazy = lazy { nativeAdView.findViewById<MediaView>(R.id.native_ad_media_view) }
  private val headlinePlaceholderLazy = lazy { nativeAdView.findViewById<View>(R.id.native_ad_headline_placeholder) }
  private val bodyPlaceholderLazy = lazy { nativeAdView.findViewById<View>(R.id.native_ad_body_placeholder) }
  private val headlineTextViewLazy = lazy { nativeAdView.findViewById<TextView>(R.id.native_ad_headline) }
  private val bodyTextViewLazy = lazy { nativeAdView.findViewById<TextView>(R.id.native_ad_body) }
  private val callToActionButtonLazy = lazy { nativeAdView.findViewById<Button>(R.id.native_ad_call_to_action_button) }
  private val context by contextLazy
  private val unifiedNativeAdView by unifiedNativeAdViewLazy
  private val rootView by rootViewLazy
  private val nativeAdView by nativeAdViewLazy
  private val image by imageLazy
  private val mediaView by mediaViewLazy
  private val headlinePlaceholder by headlinePlaceholderLazy
  private val bodyPlaceholder by bodyPlaceholderLazy
  private val headlineTextView by headlineTextViewLazy
  private val bodyTextView by bodyTextViewLazy
  private val callToActionButton by callToActionButtonLazy

  private var bound = false

  fun bind(unifiedNativeAd: UnifiedNativeAd) {
    // Asset views are registered only once, because the same child views are reused on every later
    // bind of this holder.
    if(!bound) {

      unifiedNativeAdView.mediaView = mediaView
      unifiedNativeAdView.headlineView = headlineTextView
      unifiedNativeAdView.bodyView = bodyTextView
      unifiedNativeAdView.callToActionView = callToActionButton
    }

    // Placeholders are hidden on every bind, since any bind means real content is available.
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

    // This runs after the asset views are registered and filled, so the ad is tied to views that
    // already show its content.
    unifiedNativeAdView.setNativeAd(unifiedNativeAd)

    // The ad view hierarchy is attached only on the first bind.
    if(!bound) {

      unifiedNativeAdView.addView(nativeAdView)

      // This clears whatever rootView held before, so the ad view becomes its only child.
      rootView.removeAllViews()
      rootView.addView(unifiedNativeAdView)
    }

    // Setting this only at the end makes both one-time blocks run together on the first call.
    bound = true
  }
}
