/*
 * Maps positions in a list where ads are mixed into content. The first ad sits at firstAdIndex,
 * with negatives counting as 0, and then one ad follows every noOfDataBetweenAds items, up to
 * limitOfAds ads.
 */
package com.cylavel.coreradio.ui.adapter.helper;

public class NativeAdCalculatorHelper {

    private static final String TAG = NativeAdCalculatorHelper.class.getSimpleName();

    protected int mNoOfDataBetweenAds;
    protected int firstAdIndex = 0;
    protected int mLimitOfAds;

    public int getNoOfDataBetweenAds() {
        return mNoOfDataBetweenAds;
    }

    public void setNoOfDataBetweenAds(int mNoOfDataBetweenAds) {
        this.mNoOfDataBetweenAds = mNoOfDataBetweenAds;

    }

    public int getFirstAdIndex() {
        return firstAdIndex;
    }

    public void setFirstAdIndex(int firstAdIndex) {
        this.firstAdIndex = firstAdIndex;
    }

    public int getLimitOfAds() {
        return mLimitOfAds;
    }

    public void setLimitOfAds(int mLimitOfAds) {
        this.mLimitOfAds = mLimitOfAds;
    }

    public int getAdsCountToPublish(int originalContentCount) {
        // A zero limit or zero spacing turns ads off, and it also keeps the division below from
        // dividing by zero.
        if (this.getLimitOfAds() == 0 || this.getNoOfDataBetweenAds() == 0) return 0;

        int uncappedAdCount = 0;
        // Example: with offset 2, spacing 3 and 10 items, (10-2)/3+1 gives 3 ads, which the limit
        // then caps.
        if (originalContentCount > 0 && originalContentCount >= getOffsetValue() + 1) {
            // one ad at the offset, then one more after every noOfDataBetweenAds items
            uncappedAdCount = ((originalContentCount - getOffsetValue()) / (this.getNoOfDataBetweenAds())) + 1;
        }
        int adCount = Math.max(0, uncappedAdCount);
        adCount = Math.min(this.getLimitOfAds(), adCount);
        return adCount;
    }

    public int getOriginalContentPosition(int adapterPosition, int originalContentCount) {
        int adsCount = getAdsCountToPublish(originalContentCount);
        // With offset 2 and spacing 3, ads sit at 2, 6 and 10, so position 7 has ad index 1 and
        // maps to content item 7 - min(2, 3) = 5.
        return adapterPosition - Math.min(getAdIndex(adapterPosition) + 1, adsCount);
    }

    public boolean canShowAdAtPosition(int adapterPosition) {
        // isAdPosition is also true before the offset, since a negative multiple leaves a
        // remainder of 0; isAdAvailable rules those positions out.
        return isAdPosition(adapterPosition) && isAdAvailable(adapterPosition, getLimitOfAds());
    }

    public int getAdIndex(int adapterPosition) {
        // Each ad slot spans spacing + 1 positions, and positions before the offset give -1.
        return adapterPosition >= getOffsetValue() ? (adapterPosition - getOffsetValue()) / (getNoOfDataBetweenAds() + 1) : -1;
    }

    public boolean isAdPosition(int adapterPosition) {
        if (((adapterPosition - getOffsetValue()) % (getNoOfDataBetweenAds() + 1)) == 0)
            return true;

        return false;
    }

    public int getOffsetValue() {
        return ((getFirstAdIndex() > 0 ?
                getFirstAdIndex() :
                0));
    }


    public boolean isAdAvailable(int adapterPosition, int lastIndexOfAds) {
        // A zero bound means no ad can be shown.
        if (lastIndexOfAds == 0) {
            return false;
        }
        /**
         * ad = (adapterPosition - offset) / (noOfItemsBetweenAds + 1);
         */

        int adIndex = getAdIndex(adapterPosition);
        if (adapterPosition >= getOffsetValue() && adIndex >= 0 &&
                adIndex < getLimitOfAds() && adIndex < lastIndexOfAds) {
            return true;
        }
        return false;
    }

}
