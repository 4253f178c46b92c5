/*
 * Builds a RecyclerView adapter that mixes list rows with native ad rows, leaving subclasses to
 * create and bind the list rows and to define filtering. The constructor injects AdManager, starts
 * loading one ad and configures NativeAdCalculatorHelper from remote settings, so the helper
 * decides the row count, which positions are ads, and how a row maps back to filterItems. One
 * loaded ad is shared by every ad row; when a newer ad arrives, the positions recorded by
 * getItemViewType are refreshed. Data enters through notifyDataSetChanged(items), which fills both
 * the full list and the filtered list that the rows are drawn from.
 */
package com.cylavel.coreradio.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylavel.coreradio.App
import com.cylavel.coreradio.R
import com.cylavel.coreradio.manager.AdManager
import com.cylavel.coreradio.ui.adapter.helper.NativeAdCalculatorHelper
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdConfiguration
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdExtendedViewHolder
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdType
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdViewHolder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import javax.inject.Inject

abstract class NativeAdAdapter(
    private val context: Activity?,
    private val nativeAdConfiguration: NativeAdConfiguration
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @Inject
    lateinit var adManager: AdManager

    /**
     * Full data set; filterItems is the subset currently shown, and ad positions and counts are
     * computed against filterItems only.
     */
    var items = ArrayList<Any>()
    var filterItems = ArrayList<Any>()

    private var unifiedNativeAd: UnifiedNativeAd? = null
    private var nativeAdIsLoading = false
    private val calculatorHelper = NativeAdCalculatorHelper()
    /**
     * Positions that have been reported as ad rows, kept so a newly loaded ad can be rebound into
     * them.
     */
    private var nativeAdPositions = ArrayList<Int>()

    init {
        (context?.application as App).appComponent?.inject(this)
        refreshNativeAd()

        calculatorHelper.setFirstAdIndex(adManager.getIntConfiguration(AdManager.NATIVE_AD_LIST_INITIAL_INDEX))
        calculatorHelper.setLimitOfAds(adManager.getIntConfiguration(AdManager.NATIVE_AD_LIST_AMOUNT_OF_ADS))
        // Basic and extended layouts read separate spacing settings, so the two ad styles can be
        // spread differently through the list.
        if (nativeAdConfiguration.nativeAdType == NativeAdType.BASIC) {
            calculatorHelper.setNoOfDataBetweenAds(
                adManager.getIntConfiguration(
                    AdManager.NATIVE_AD_LIST_DATA_BETWEEN_ADS
                )
            )
        } else {
            calculatorHelper.setNoOfDataBetweenAds(
                adManager.getIntConfiguration(
                    AdManager.NATIVE_AD_EXTENDED_LIST_DATA_BETWEEN_ADS
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than NATIVE_AD_EXTENDED, ITEM included, falls to the basic ad holder, so
        // subclasses must handle ITEM before calling super.
        return when (viewType) {
            RowType.NATIVE_AD_EXTENDED -> NativeAdExtendedViewHolder(
                LayoutInflater.from(
                    context
                )
                    .inflate(R.layout.native_ad_extended, parent, false)
            )


            else ->
                NativeAdViewHolder(
                    LayoutInflater.from(
                        context
                    )
                        .inflate(R.layout.native_ad, parent, false)
                )
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            RowType.NATIVE_AD -> {
                // Until an ad has loaded, ad rows stay unbound; the load callback later calls
                // notifyItemChanged on the recorded positions to fill them.
                unifiedNativeAd?.let {
                    (viewHolder as NativeAdViewHolder).bind(it)
                }
            }

            RowType.NATIVE_AD_EXTENDED -> {
                unifiedNativeAd?.let {
                    (viewHolder as NativeAdExtendedViewHolder).bind(it)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        val itemCount = filterItems.size
        // The helper is given the number of filtered items and returns how many ad rows to add on
        // top of it.
        return itemCount + calculatorHelper.getAdsCountToPublish(itemCount)
    }

    override fun getItemViewType(position: Int): Int {
        return if (calculatorHelper.canShowAdAtPosition(position) &&
            calculatorHelper.isAdPosition(position)
        ) {
            // Recording happens here because RecyclerView asks for the view type of each row it
            // lays out, so every ad row that has been shown ends up in the list.
            if (!nativeAdPositions.contains(position)) nativeAdPositions.add(position)

            // Position 0 always uses the basic layout, even when the configuration asks for
            // extended ads.
            if (position > 0 && nativeAdConfiguration.nativeAdType == NativeAdType.EXTENDED
            ) {
                RowType.NATIVE_AD_EXTENDED
            } else {
                RowType.NATIVE_AD
            }
        } else {
            RowType.ITEM
        }
    }

    // Maps an adapter position (which includes ad rows) to the matching filtered item
    fun getItemInPosition(position: Int): Any {
        val originalContentPosition =
            calculatorHelper.getOriginalContentPosition(position, filterItems.size)
        return filterItems[originalContentPosition]
    }

    fun notifyDataSetChanged(items: List<Any>) {
        // Both lists receive copies of the caller's elements, so later changes to the caller's
        // list do not reach the adapter, and any active filter is reset.
        this.items.clear()
        this.items.addAll(items)
        this.filterItems.clear()
        this.filterItems.addAll(items)
        notifyDataSetChanged()
    }

    abstract fun setFilter(queryText: String)

    fun flushFilter() {
        this.filterItems.clear()
        this.filterItems.addAll(this.items)
        notifyDataSetChanged()
    }

    fun refreshNativeAd() {
        // Prevents a second request while one is in flight; the flag is cleared by either
        // AdListener callback below.
        if (nativeAdIsLoading) return

        val adOptions =
            NativeAdOptions.Builder()
                .setReturnUrlsForImageAssets(false)
                .build()

        val adLoader =
            adManager.getNativeAdLoaderBuilder(nativeAdConfiguration.adUnit)
                .forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                    override fun onUnifiedNativeAdLoaded(loadedAd: UnifiedNativeAd) {
                        // The new ad replaces the previous one, which is destroyed, in every ad row
                        // already handed out.
                        unifiedNativeAd?.destroy()
                        unifiedNativeAd = loadedAd
                        if (nativeAdPositions.isNotEmpty()) {
                            for (position in nativeAdPositions) {
                                notifyItemChanged(position)
                            }
                        }
                    }
                })
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(errorCode: Int) {
                        nativeAdIsLoading = false
                    }

                    override fun onAdLoaded() {
                        nativeAdIsLoading = false
                    }
                })
                .withNativeAdOptions(adOptions)
                .build()
        // Set just before the request so that a call made while this load is still running returns
        // early.
        nativeAdIsLoading = true
        adLoader.loadAd(adManager.buildAdRequest())
    }

}
