/*
 * Lists the two native ad variants, basic and extended.
 */
package com.cylavel.coreradio.ui.adapter.viewholder.ads

enum class NativeAdType {
    BASIC,
    EXTENDED
}
