/*
 * Pairs a native ad type with its ad unit string.
 */
package com.cylavel.coreradio.ui.adapter.viewholder.ads

data class NativeAdConfiguration(
    val nativeAdType: NativeAdType,
    val adUnit: String
)
