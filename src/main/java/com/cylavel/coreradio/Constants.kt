/*
 * Shared string keys for intent extras and the unique work name, integer codes for stream quality
 * and list ordering, and the store link prefix.
 */
package com.cylavel.coreradio

object Constants {
    const val INTENT_DOMAIN_FILTER_TYPE: String = "INTENT_DOMAIN_FILTER_TYPE"
    const val INTENT_DOMAIN_FILTER_TYPE_CITY: String = "INTENT_DOMAIN_FILTER_TYPE_CITY"
    const val INTENT_DOMAIN_FILTER_TYPE_GENRE: String = "INTENT_DOMAIN_FILTER_TYPE_GENRE"

    const val INTENT_DOMAIN_RADIO_ID: String = "INTENT_DOMAIN_RADIO_ID"
    const val INTENT_DOMAIN_RADIO_PLAYER: String = "INTENT_DOMAIN_RADIO_PLAYER"

    const val INTENT_NEW_ALARM_CLOCK: String = "INTENT_NEW_ALARM_CLOCK"

    const val STREAM_QUALITY_LOW: Int = 1
    const val STREAM_QUALITY_AUTOMATIC: Int = 2
    const val STREAM_QUALITY_HIGH: Int = 3

    const val ORDER_POPULARITY = 0
    const val ORDER_ALPHABETICALLY_A_Z = 1
    const val ORDER_ALPHABETICALLY_Z_A = 2

    /**
     * Must stay equal to the name App passes to enqueueUniquePeriodicWork, since the REPLACE
     * policy matches on it.
     */
    const val API_SYNC_WORKER = "APISyncWorker"

    const val PLAY_STORE_URL_PREFIX = "https://play.google.com/store/apps/details?id="
}
