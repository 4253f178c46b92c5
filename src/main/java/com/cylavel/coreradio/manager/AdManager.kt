/*
 * Decides when interstitial ads are shown, and builds requests and loaders for native and
 * interstitial ads. How often an ad is shown comes from Firebase Remote Config, whose defaults
 * come from an XML resource and are refreshed once at construction, while each ad's counter lives
 * in a private shared preferences file. A caller gets an interstitial from loadInterstitialAd only
 * when that ad's counter is a multiple of its configured value, and otherwise should call
 * incrementInterstitialAdCount so the counter advances. The counter of a shown ad advances when it
 * opens, and the caller's AdClosedListener hears when it closes.
 */
package com.cylavel.coreradio.manager

import android.content.Context
import android.content.SharedPreferences
import com.cylavel.coreradio.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdManager @Inject constructor(private val context: Context) {

    private val preferences: SharedPreferences

    private var remoteConfig: FirebaseRemoteConfig

    /**
     * The fetch uses a cache expiry of 3600 seconds, and activate runs whether or not the fetch
     * succeeded; until it completes, reads return the XML defaults or values activated earlier.
     */
    init {
        preferences = context.getSharedPreferences("PREFERENCE_AD_TRACKING", Context.MODE_PRIVATE)
        remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaults(R.xml.default_remote_config)

        remoteConfig.fetch(60 * 60).addOnCompleteListener {
            remoteConfig.activate()
        }
    }

    /**
     * Every interstitial load uses this request, and the listed device ids receive test ads.
     */
    fun buildAdRequest(): AdRequest {
        return AdRequest.Builder()
            .addTestDevice("1F2768CBABD4DFA38E40F2C8C7E6C404")
            .addTestDevice("64E5D4E9D9776E288EBD1DB0EAE67E9A")
            .addTestDevice("59FCB3E98707F4A4B2687BD92D15C398")
            .addTestDevice("70F9174FCD1A29A039B636ADFC203D8A")
            .addTestDevice("E4336E607A6B525E0687FE2BFD01AB59")
            .addTestDevice("1F090A24ECAD170D95C954BC73ED3164")
            .addTestDevice("F7D717760E42A89317441BFE35E2A61C")
            .addTestDevice("15771EF2472C454FC8E17B3315D4F4FA")
            .addTestDevice("5E571B87D751DB7ED2FFD9439AD2619E")
            .addTestDevice("CD4FB0DF87DF9928F49C0EBE6B195EF5")
            .addTestDevice("9E6B43B09BDCFA02D4DD7F6597B9707A")
            .addTestDevice("C2C595BB40D603C47C65A5C2674E3154")
            .addTestDevice("A551E3AB1D5AF591A69A6F68B34EA067")
            .addTestDevice("70C0FBE4DD868FB85F9057774662E3AB")
            .addTestDevice("8CA5F8C4AB99A04AE4DD1C6745D351C0")
            .addTestDevice("969074B09E4D87EAB24513A1AD18C30F")
            .build()
    }

    /**
     * Returns null when the ad is not due, so callers must handle null and call show themselves
     * once the ad has loaded. Unknown ids never reach this when, because shouldShowInterstitial
     * returns false for them.
     */
    fun loadInterstitialAd(adId: String, adClosedListener: AdClosedListener): InterstitialAd? {
        return if (shouldShowInterstitial(adId)) {
            val interstitialAd = InterstitialAd(context)
            interstitialAd.adUnitId = when(adId) {
                INTERSTITIAL_QUICK_RADIO -> buildAdUnitId(context.getString(R.string.iqr))
                INTERSTITIAL_RADIO_PLAYER_RECENT_ITEM -> buildAdUnitId(context.getString(R.string.irl))
                INTERSTITIAL_PLAY_BUTTON -> buildAdUnitId(context.getString(R.string.ipb))
                INTERSTITIAL_FAVORITE_LIST -> buildAdUnitId(context.getString(R.string.ifl))
                INTERSTITIAL_RADIO_ITEM -> buildAdUnitId(context.getString(R.string.itr))
                else -> ""
            }
            interstitialAd.loadAd(buildAdRequest())
            interstitialAd.adListener = object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()

                    adClosedListener.onAdClose()
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    // Opening moves the counter past the multiple, so the next call is not due. An
                    // ad that never opens leaves the counter where it was, and the next call loads
                    // again.
                    recordAdOpen(adId)
                }
            }
            interstitialAd
        } else {
            null
        }
    }

    /**
     * Advances the counter only when no ad is due, so a due count is never skipped: with frequency
     * 3 the counter goes 1, 2, 3, and at 3 loadInterstitialAd returns an ad.
     */
    fun incrementInterstitialAdCount(adId: String) {
        if (!shouldShowInterstitial(adId)) {
            recordAdOpen(adId)
        }
    }

    /**
     * Each native id maps to its own string resource suffix, and unknown ids fall through to the
     * else branch.
     */
    fun getNativeAdLoaderBuilder(adId: String) : AdLoader.Builder {
        val adUnitId = when(adId) {
            NATIVE_RADIO_PLAYER -> buildAdUnitId(context.getString(R.string.narp))
            NATIVE_RECENT_RADIO_LIST -> buildAdUnitId(context.getString(R.string.narr))
            NATIVE_FILTER_GENRE -> buildAdUnitId(context.getString(R.string.nafg))
            NATIVE_FAVORITE_RADIO_LIST -> buildAdUnitId(context.getString(R.string.nafl))
            NATIVE_FILTER_RESULT -> buildAdUnitId(context.getString(R.string.nafr))
            NATIVE_RADIO_LIST -> buildAdUnitId(context.getString(R.string.natr))
            NATIVE_FILTER_CITY -> buildAdUnitId(context.getString(R.string.nafc))
            else -> ""
        }

        return AdLoader.Builder(context, adUnitId)
    }

    /**
     * Remote values are read as doubles and truncated, so 2.9 becomes 2.
     */
    fun getIntConfiguration(key: String): Int {
        return remoteConfig.getDouble(key).toInt()
    }

    /**
     * An absent key counts as 1, so the first value stored is 2.
     */
    private fun recordAdOpen(key: String) {
        val value = preferences.getLong(key, 1) + 1
        preferences.edit().putLong(key, value).apply()
    }

    /**
     * An ad is due when its stored count, which defaults to 1, divides evenly by the configured
     * frequency. With frequency 2, the first call (count 1) is not due and the second (count 2)
     * is.
     */
    private fun shouldShowInterstitial(key: String): Boolean {
        var occurrence = 0

        when(key) {
            INTERSTITIAL_QUICK_RADIO -> {
                occurrence = remoteConfig.getDouble(INTERSTITIAL_QUICK_RADIO).toInt()
            }
            INTERSTITIAL_RADIO_PLAYER_RECENT_ITEM -> {
                occurrence = remoteConfig.getDouble(INTERSTITIAL_RADIO_PLAYER_RECENT_ITEM).toInt()
            }
            INTERSTITIAL_PLAY_BUTTON -> {
                occurrence = remoteConfig.getDouble(INTERSTITIAL_PLAY_BUTTON).toInt()
            }
            INTERSTITIAL_FAVORITE_LIST -> {
                occurrence = remoteConfig.getDouble(INTERSTITIAL_FAVORITE_LIST).toInt()
            }
            INTERSTITIAL_RADIO_ITEM -> {
                occurrence = remoteConfig.getDouble(INTERSTITIAL_RADIO_ITEM).toInt()
            }
            else -> return false
        }

        return preferences.getLong(key, 1).rem(occurrence) == 0L
    }

    // Prefixes the ad unit suffix with the publisher id
    private fun buildAdUnitId(adUnit: String): String {
        return String.format("%s/%s", "ca-app-pub-0000000000000000", adUnit)
    }

    interface AdClosedListener {

        fun onAdClose()
    }

    /**
     * Interstitial ids serve both as Remote Config keys for their frequency and as preference keys
     * for their counters; the configuration keys are read through getIntConfiguration.
     */
    companion object {

        // Native Ad IDs
        const val NATIVE_RADIO_PLAYER = "NATIVE_RADIO_PLAYER"
        const val NATIVE_RECENT_RADIO_LIST = "NATIVE_RECENT_RADIO_LIST"
        const val NATIVE_FILTER_GENRE = "NATIVE_FILTER_GENRE"
        const val NATIVE_FAVORITE_RADIO_LIST = "NATIVE_FAVORITE_RADIO_LIST"
        const val NATIVE_FILTER_RESULT = "NATIVE_FILTER_RESULT"
        const val NATIVE_RADIO_LIST = "NATIVE_RADIO_LIST"
        const val NATIVE_FILTER_CITY = "NATIVE_FILTER_CITY"

        // Interstitial Ad IDs
        const val INTERSTITIAL_QUICK_RADIO = "INTERSTITIAL_QUICK_RADIO"
        const val INTERSTITIAL_RADIO_PLAYER_RECENT_ITEM = "INTERSTITIAL_RADIO_PLAYER_RECENT_ITEM"
        const val INTERSTITIAL_PLAY_BUTTON = "INTERSTITIAL_PLAY_BUTTON"
        const val INTERSTITIAL_FAVORITE_LIST = "INTERSTITIAL_FAVORITE_LIST"
        const val INTERSTITIAL_RADIO_ITEM = "INTERSTITIAL_RADIO_ITEM"

        // APP Configuration
        const val NATIVE_AD_LIST_AMOUNT_OF_ADS = "NATIVE_AD_LIST_AMOUNT_OF_ADS"
        const val NATIVE_AD_LIST_DATA_BETWEEN_ADS = "NATIVE_AD_LIST_DATA_BETWEEN_ADS"
        const val NATIVE_AD_LIST_INITIAL_INDEX = "NATIVE_AD_LIST_INITIAL_INDEX"
        const val NATIVE_AD_EXTENDED_LIST_DATA_BETWEEN_ADS = "NATIVE_AD_EXTENDED_LIST_DATA_BETWEEN_ADS"
    }

}
