/*
 * Wraps an inner adapter and interleaves full-row ad slots, mapping each outer position either to
 * an ad or to the shifted inner position. Builder.with fills a Param with defaults and the Builder
 * setters overwrite its fields. build then hands that Param to the constructor, which checks the
 * interval against the grid's span count and installs a span lookup. Binding an ad slot may start
 * a slider ad request through refreshAd, and the loaded banner is placed into the holder's
 * container when the loader calls back.
 */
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

/**
 * Wraps another adapter and inserts ad rows. Ads sit at positions 2, 12, 22 and so on, one every
 * adItemInterval + 1 slots (AD_INTERVAL by default).
 */
public class YandexNativeAdAdapter extends RecyclerViewAdapterWrapper {
    /**
     * The view type for ad slots, checked in onCreateViewHolder and onBindViewHolder. It must
     * differ from every type the wrapped adapter returns, or rows of that type would be given ad
     * holders.
     */
    private static final int TYPE_YANDEX_NATIVE_ADS = 900;
    /**
     * The outer position of the first ad. Positions 0 and 1 hold inner items 0 and 1 unchanged.
     */
    private static final int FIRST_AD_POSITION = 2;
    private static final int AD_INTERVAL = 9;
    private final Param mParam;
    /**
     * The context given to Builder.with for this adapter.
     */
    final Context mContext;

    /**
     * Runs once, from the constructor. With a grid, adItemInterval must be a multiple of the span
     * count, so that the run of items between two ads fills whole rows when each item takes one
     * span. For example, interval 9 passes with 3 columns and throws with 2.
     */
    private void assertConfig() {
        GridLayoutManager manager = mParam.gridLayoutManager;
        if (manager != null) {
            int spanCount = manager.getSpanCount();
            if (mParam.adItemInterval % spanCount != 0) {
                throw new IllegalArgumentException(
                        String.format(
                                "Интервал рекламы (%d) не делится на количество колонок в " +
                                        "GridLayoutManager (%d)",
                                mParam.adItemInterval,
                                spanCount
                        )
                );
            }
        }
    }

    /**
     * Subtracts the ads that come before a content position: one at 2, plus one per further
     * adItemInterval + 1 positions. With interval 9, position 11 gives 11 - 1 - 8/10 = 10 and
     * position 13 gives 13 - 1 - 10/10 = 11, while 12 is an ad. Every caller first rules out ad
     * positions.
     */
    private int convertAdPosition2OrgPosition(int position) {
        if (position <= FIRST_AD_POSITION) {
            return position;
        }

        return position - 1 - (position - 3) / (mParam.adItemInterval + 1);
    }

    private boolean isAdPosition(int position) {
        // True for 2 and for every position (adItemInterval + 1) * k beyond it.
        return position == FIRST_AD_POSITION || (position > FIRST_AD_POSITION && (position - FIRST_AD_POSITION) % (mParam.adItemInterval + 1) == 0);
    }

    private void onBindAdViewHolder(RecyclerView.ViewHolder holder) {
        AdViewHolder adVh = (AdViewHolder) holder;
        // When reload is off, the loaded flag on the holder makes the first bind start the single
        // request, and later binds of that holder keep whatever it shows.
        if (mParam.forceReloadAdOnBind || !adVh.loaded) {
            refreshAd(adVh.frameLayout, adVh.txt_ad);
            adVh.loaded = true;
        }
    }

    /**
     * The inflated layout must contain views with the container id and txt_ad, which the holder
     * looks up.
     */
    private RecyclerView.ViewHolder onCreateAdViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(mParam.itemContainerLayoutRes, parent, false);
        return new AdViewHolder(view, mParam.itemContainerId);
    }

    /**
     * A new loader is created on each call, and its listener is set before loadSlider so that it
     * is in place when the request starts. The label stays hidden until a banner is added.
     */
    private void refreshAd(LinearLayout itemContainer, TextView txt_ad) {
        txt_ad.setVisibility(View.GONE);
        SliderAdLoader sliderAdLoader = new SliderAdLoader(mContext);

        sliderAdLoader.setSliderAdLoadListener(new SliderAdLoadListener() {
            @Override
            public void onSliderAdLoaded(@NonNull SliderAd sliderAd) {
                try {
                    NativeAdView nativeAdView = new NativeAdView(mContext);
                    NativeAdViewBinder viewBinder = new NativeAdViewBinder.Builder(nativeAdView).build();
                    sliderAd.bindSliderAd(viewBinder);
                    // Each pass clears both containers before adding its banner, so after the loop
                    // only the slider's last native ad is displayed.
                    for (NativeAd nativeAd : sliderAd.getNativeAds()) {
                        final NativeBannerView nativeBannerView = new NativeBannerView(mContext);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        // This is 50 dp converted to pixels; for example, 100 px at density 2.0.
                        final int defaultMinHeight = (int) (50.0f * mContext.getResources().getDisplayMetrics().density);
                        nativeBannerView.setMinimumHeight(defaultMinHeight);
                        nativeBannerView.setLayoutParams(params);
                        nativeBannerView.setAlpha(1.0f); // Ensure full opacity
                        nativeBannerView.setAd(nativeAd);
                        nativeAdView.removeAllViews();
                        itemContainer.removeAllViews();
                        nativeAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        nativeAdView.setAlpha(1.0f); // Ensure full opacity
                        itemContainer.setAlpha(1.0f); // Ensure full opacity
                        txt_ad.setVisibility(View.VISIBLE);
                        nativeAdView.addView(nativeBannerView);
                        itemContainer.addView(nativeAdView);
                    }
                } catch (Throwable throwable) {
                    // sneakyThrow never returns; the throw keyword here only satisfies the
                    // compiler's flow check.
                    throw sneakyThrow(throwable);
                }
            }

            @Override
            public void onSliderAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                // On failure the container is not touched, so any banner it already holds stays in
                // place.
                txt_ad.setVisibility(View.GONE);
            }

            // Rethrows any throwable, checked ones included, without wrapping it.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
                throw (T) throwable;
            }
        });

        String yandexAdUnitId = mContext.getString(R.string.yandex_slider_ad_unit_id);
        NativeAdRequestConfiguration requestConfiguration = new NativeAdRequestConfiguration.Builder(yandexAdUnitId).build();
        sliderAdLoader.loadSlider(requestConfiguration);
    }

    /**
     * Nothing happens unless enableSpanRow supplied a grid before build.
     */
    private void setSpanAds() {
        GridLayoutManager manager = mParam.gridLayoutManager;
        if (manager == null) {
            return;
        }
        // The previous lookup is captured before it is replaced, so content rows still use it and
        // the new lookup does not call itself.
        final GridLayoutManager.SpanSizeLookup spanSizeLookup = manager.getSpanSizeLookup();
        mParam.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ad rows take the whole row, and content rows the previous lookup's span size for
                // their inner position.
                return isAdPosition(position) ? manager.getSpanCount() : spanSizeLookup.getSpanSize(convertAdPosition2OrgPosition(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // With two items or fewer there is no ad row; three items give four rows, with the ad at
        // position 2. adItemInterval must be positive, because it is a divisor here.
        if (count > FIRST_AD_POSITION) {
            // One ad row per ad slot that has an item after it. For example, 20 items with
            // interval 9 give 22 rows, and 5 items give 6.
            return count + (count - FIRST_AD_POSITION - 1) / mParam.adItemInterval + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isAdPosition(position)) {
            return TYPE_YANDEX_NATIVE_ADS;
        } else {
            return super.getItemViewType(convertAdPosition2OrgPosition(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The dispatch is by view type, so the ad test goes through isAdPosition, and content rows
        // hand the mapped inner position to the wrapper.
        if (getItemViewType(position) == TYPE_YANDEX_NATIVE_ADS) {
            onBindAdViewHolder(holder);
        } else {
            super.onBindViewHolder(holder, convertAdPosition2OrgPosition(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_YANDEX_NATIVE_ADS) {
            return onCreateAdViewHolder(parent);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Holds the ad container, which must be a LinearLayout, and the txt_ad label. loaded records
     * that a request was already started for this holder, and it stays set when the holder is
     * recycled.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout frameLayout;
        TextView txt_ad;
        boolean loaded = false;

        public AdViewHolder(View itemView, @IdRes int containerId) {
            super(itemView);
            frameLayout = itemView.findViewById(containerId);
            txt_ad = itemView.findViewById(R.id.txt_ad);
        }
    }

    public static class Builder {
        private final Param mParam;

        private Builder(Param param) {
            mParam = param;
        }

        /**
         * Defaults: interval AD_INTERVAL, the item_container layout with ad_frame, and reload on
         * every bind. The context is kept for this adapter only.
         */
        public static Builder with(Context context, RecyclerView.Adapter adapter) {
            Param param = new Param();
            param.context = context;
            param.adapter = adapter;
            param.adItemInterval = AD_INTERVAL;
            param.itemContainerLayoutRes = R.layout.item_container;
            param.itemContainerId = R.id.ad_frame;
            param.forceReloadAdOnBind = true;
            return new Builder(param);
        }

        /**
         * Sets how many content items sit between two ads. With enableSpanRow, the value must be a
         * multiple of the span count, or build throws.
         */
        public Builder adItemInterval(int interval) {
            mParam.adItemInterval = interval;
            return this;
        }

        public Builder adLayout(@LayoutRes int layoutRes, @IdRes int containerId) {
            mParam.itemContainerLayoutRes = layoutRes;
            mParam.itemContainerId = containerId;
            return this;
        }

        /**
         * The built adapter keeps this Builder's Param object, so setters called after build
         * change its fields too. The interval check and the span lookup run only at this point.
         */
        public YandexNativeAdAdapter build() {
            return new YandexNativeAdAdapter(mParam);
        }

        public Builder enableSpanRow(GridLayoutManager layoutManager) {
            mParam.gridLayoutManager = layoutManager;
            return this;
        }

        public Builder forceReloadAdOnBind(boolean reload) {
            mParam.forceReloadAdOnBind = reload;
            return this;
        }
    }

    /**
     * Carries the Builder's settings to the adapter; the private constructor keeps its creation
     * inside Builder.with.
     */
    public static class Param {
        Context context;
        RecyclerView.Adapter adapter;
        GridLayoutManager gridLayoutManager;
        int adItemInterval;
        @LayoutRes
        int itemContainerLayoutRes;
        @IdRes
        int itemContainerId;
        boolean forceReloadAdOnBind;

        private Param() {}
    }

    private YandexNativeAdAdapter(Param param) {
        super(param.adapter);
        mParam = param;
        mContext = param.context;
        assertConfig();
        setSpanAds();
    }
}
