package com.cylavel.coreradio.ui.adapter

/**
 * Numeric view-type codes used by getItemViewType and onCreateViewHolder.
 */
object RowType {
    const val ITEM = 1
    const val NATIVE_AD = 2
    const val NATIVE_AD_EXTENDED = 3
}
