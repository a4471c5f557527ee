package com.brilavia.emojistickerspack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavia.emojistickerspack.R;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;
import com.yandex.mobile.ads.nativeads.SliderAd;
import com.yandex.mobile.ads.nativeads.SliderAdLoadListener;
import com.yandex.mobile.ads.nativeads.SliderAdLoader;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

import java.util.List;

/**
 * RecyclerView Adapter wrapper with Yandex native ad support.
 */
public class NativeAdAdapter extends RecyclerViewAdapterWrapper {

    /**
     * First ad position in list.
     */
    private static final int FIRST_AD_POSITION = 2;

    /**
     * Regular ad interval.
     */
    private static final int AD_INTERVAL = 9;

    /**
     * ViewType of ad.
     */
    private static final int TYPE_NATIVE_ADS = 900;

    /**
     * The context given to Builder.with for this adapter; refreshAd builds its loaders and views
     * from it.
     */
    private final Context mContext;
    private final Param mParam;

    /**
     * Configuration parameters.
     */
    public static class Param {

        Context context;
        RecyclerView.Adapter adapter;
        GridLayoutManager gridLayoutManager;
        boolean forceReloadAdOnBind;
        /**
         * Must be nonzero: getItemCount divides by it, so 0 throws ArithmeticException once the
         * wrapped list has more than two items.
         */
        int adItemInterval;

        @LayoutRes
        int itemContainerLayoutRes;

        @IdRes
        int itemContainerId;

        private Param() {
        }
    }

    /**
     * Builder pattern to keep adapter immutability.
     */
    public static class Builder {

        private final Param mParam;

        private Builder(Param param) {
            mParam = param;
        }

        /**
         * Creates NativeAdAdapter.Builder with default parameters.
         * @param adapter RecyclerView.Adapter original adapter
         */
        public static Builder with(Context context, RecyclerView.Adapter adapter) {
            final Param param = new Param();
            param.context = context;
            param.adapter = adapter;
            param.adItemInterval = AD_INTERVAL;
            param.itemContainerLayoutRes = R.layout.item_container_slider_ad;
            param.itemContainerId = R.id.frameLayout;
            // With the default true, every bind of an ad holder starts a new slider request.
            param.forceReloadAdOnBind = true;
            return new Builder(param);
        }

        /**
         * Sets ad Item interval.
         * @param itemInterval int, default is 9
         */
        public Builder adItemInterval(int itemInterval) {
            // With a GridLayoutManager this must also be a multiple of its span count, or the
            // constructor throws.
            mParam.adItemInterval = itemInterval;
            return this;
        }

        /**
         * Enables row/column spanning support.
         * @param layoutManager GridLayoutManager layout using this adapter
         */
        public Builder enableSpanRow(GridLayoutManager layoutManager) {
            mParam.gridLayoutManager = layoutManager;
            return this;
        }

        /**
         * Force load new ad while view is recycled on screen.
         * @param forceReloadAdOnBind boolean
         */
        public Builder forceReloadAdOnBind(boolean forceReloadAdOnBind) {
            mParam.forceReloadAdOnBind = forceReloadAdOnBind;
            return this;
        }

        /**
         * Sets ad layout Layout and Item Id containing native ad.
         * @param adLayoutRes @LayoutRes Ad Item Layout Resource
         * @param frameLayoutId @IdRes Frame Layout Id inside Ad Item Layout
         */
        public Builder adLayout(@LayoutRes int adLayoutRes, @IdRes int frameLayoutId) {
            mParam.itemContainerLayoutRes = adLayoutRes;
            mParam.itemContainerId = frameLayoutId;
            return this;
        }

        /**
         * Create the new Native Ad Adapter instance.
         * @return NativeAdAdapter instance
         */
        public NativeAdAdapter build() {
            return new NativeAdAdapter(mParam);
        }
    }

    /**
     * Checks adapter config values, throws if invalid
     */
    private void assertConfig() {
        // Only grid layouts are checked. With 3 columns, 9 passes and 10 throws.
        if (mParam.gridLayoutManager != null) {
            final int spanCount = mParam.gridLayoutManager.getSpanCount();
            if (mParam.adItemInterval % spanCount != 0) {
                throw new IllegalArgumentException(String.format(
                        "The adItemInterval (%d) is not divisible by number of " +
                                "columns in GridLayoutManager (%d)",
                        mParam.adItemInterval, spanCount));
            }
        }
    }

    /**
     * Sets span size of ad.
     */
    private void setSpanAds() {
        if (mParam.gridLayoutManager == null) {
            return;
        }

        // Captured before it is replaced, because the new lookup delegates to it.
        GridLayoutManager.SpanSizeLookup originalLookup =
                mParam.gridLayoutManager.getSpanSizeLookup();

        mParam.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isAdPosition(position)) {
                    return mParam.gridLayoutManager.getSpanCount();
                } else {
                    return originalLookup.getSpanSize(convertAdPosition2OrgPosition(position));
                }
            }
        });
    }

    private NativeAdAdapter(Param param) {
        super(param.adapter);
        mParam = param;
        mContext = param.context;
        // The config check runs first, so an invalid interval throws before the layout manager's
        // span lookup is replaced.
        assertConfig();
        setSpanAds();
    }

    /**
     * Checks position contains ad.
     * @return boolean
     */private boolean isAdPosition(int position) {
        // With first position 2 and interval 9, ads sit at 2, 12, 22, … and each is ten positions
        // after the last.
        return position == FIRST_AD_POSITION ||
                position > FIRST_AD_POSITION &&
                        ((position - FIRST_AD_POSITION) % (mParam.adItemInterval + 1)) == 0;
    }

    /**
     * Converts ad position to original adapter position.
     * @return int
     */
    private int convertAdPosition2OrgPosition(int adPosition) {
        // Removes the ads that come before this position. Example: 13 → 13 - 1 - (13 - 2 - 1) / 10
        // = 11. Positions up to 2 map unchanged.
        return adPosition <= FIRST_AD_POSITION
                ? adPosition
                : adPosition - 1 - (adPosition - FIRST_AD_POSITION - 1) / (mParam.adItemInterval + 1);
    }

    @Override
    public int getItemCount() {
        final int orgItemCount = super.getItemCount();
        // One ad per slot that has an item after it, so lists of up to two items get none.
        // Example: 20 items with interval 9 give 20 + (20 - 3) / 9 + 1 = 22, and 5 items give 6.
        return orgItemCount > FIRST_AD_POSITION
                ? orgItemCount + (orgItemCount - FIRST_AD_POSITION - 1) / mParam.adItemInterval + 1
                : orgItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return isAdPosition(position)
                ? TYPE_NATIVE_ADS
                : super.getItemViewType(convertAdPosition2OrgPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_NATIVE_ADS
                ? onCreateAdViewHolder(parent)
                : super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same view type used when the holder was created, so binding follows
        // the same position rule.
        if (getItemViewType(position) == TYPE_NATIVE_ADS) {
            onBindAdViewHolder(holder);
        } else {
            super.onBindViewHolder(holder, convertAdPosition2OrgPosition(position));
        }
    }

    /**
     * Creates new ad view holder.
     * @param parent per onCreateViewHolder
     * @return RecyclerView.ViewHolder ad view holder instance
     */
    private RecyclerView.ViewHolder onCreateAdViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the item view itself.
        final View bannerAdView = inflater.inflate(mParam.itemContainerLayoutRes, parent, false);
        return new AdViewHolder(bannerAdView, mParam.itemContainerId);
    }

    /**
     * Loads new ad while view holder bound.
     * @param holder RecyclerView.ViewHolder view holder instance
     */
    private void onBindAdViewHolder(RecyclerView.ViewHolder holder) {
        AdViewHolder adViewHolder = (AdViewHolder) holder;
        if (!mParam.forceReloadAdOnBind && adViewHolder.loaded) {
            return;
        }
        refreshAd(adViewHolder.frameLayout,adViewHolder.txtAd);
        adViewHolder.loaded = true;
    }

    private void refreshAd(LinearLayout frameLayout, TextView txtAd) {
        // The label stays hidden until an ad arrives and is hidden again on failure, so an empty
        // slot shows no label.
        txtAd.setVisibility(View.GONE);
        // Each call gets a new loader. Its listener holds these exact views, so a result that
        // arrives after the holder was rebound still lands in them.
        final SliderAdLoader sliderAdLoader = new SliderAdLoader(mContext);
        sliderAdLoader.setSliderAdLoadListener(new SliderAdLoadListener() {
            @Override
            public void onSliderAdLoaded(@NonNull SliderAd sliderAd) {
                NativeAdView nativeAdView = new NativeAdView(mContext);
                sliderAd.bindSliderAd(new NativeAdViewBinder.Builder(nativeAdView).build());
                List<NativeAd> nativeAds = sliderAd.getNativeAds();

                // Each pass clears both containers before adding, so only the last ad of the
                // slider stays on screen.
                for (NativeAd nativeAd : nativeAds) {
                    // Creating a native ad template
                    NativeBannerView nativeBannerView = new NativeBannerView(mContext);

                    // Setting the native ad data
                    nativeBannerView.setAd(nativeAd);

                    // Sending data to an ad
                    nativeAdView.removeAllViews();
                    if (frameLayout != null) {
                        frameLayout.removeAllViews();
                    }
                    nativeAdView.addView(nativeBannerView);

                    // Display the ad in the app
                    txtAd.setVisibility(View.VISIBLE);
                    frameLayout.addView(nativeAdView);
                }

            }

            @Override
            public void onSliderAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                // Ad not loaded
                txtAd.setVisibility(View.GONE);
            }

        });
        // Initializing the parameters that are needed to load the ad.
        final String adSliderUnitId = mContext.getString(R.string.yandex_slided_native_ad_unit_id);
        // The unit id comes from a string resource, so it can vary per build variant without code
        // changes.
        NativeAdRequestConfiguration sliderAdRequest = new NativeAdRequestConfiguration.Builder(adSliderUnitId).build();
        // Loading an ad
        sliderAdLoader.loadSlider(sliderAdRequest);
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {

        boolean loaded = false;

        LinearLayout frameLayout;
        TextView txtAd;

        public AdViewHolder(View itemView, @IdRes int frameLayoutId) {
            super(itemView);
            // Any layout given to adLayout must contain a LinearLayout with the id given with it
            // and a TextView with id txtAd.
            frameLayout = itemView.findViewById(frameLayoutId);
            txtAd = itemView.findViewById(R.id.txtAd);
        }
    }
}
