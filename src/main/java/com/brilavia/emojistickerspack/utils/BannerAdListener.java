/*
 * Reacts to banner ad events for one activity and its banner container, working with an AdsManager
 * that records the current screen by class simple name. A successful load shows the container. A
 * failed load hides it and posts a BannerRetryTask on the manager's handler after 5 seconds. A
 * return from an ad click shows the container again if a banner exists. Each of these first checks
 * that the activity is not finishing and is still the manager's current screen, so late callbacks
 * for an earlier screen leave views alone.
 */
package com.brilavia.emojistickerspack.utils;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public final class BannerAdListener implements BannerAdEventListener {
    public final AdsManager adsManager;
    public final AppCompatActivity activity;
    public final RelativeLayout bannerLayout;

    public BannerAdListener(AdsManager adsManager, AppCompatActivity activity, RelativeLayout bannerLayout) {
        this.adsManager = adsManager;
        this.activity = activity;
        this.bannerLayout = bannerLayout;
    }

    /**
     * The check compares simple class names, so every open instance of the same activity class
     * passes it.
     */
    @Override
    public final void onAdLoaded() {
        Log.d("AdsManager", "onAdLoaded: Баннер успешно загружен для " + adsManager.currentActivity);
        // Показываем баннер, если активити не завершается и всё ещё текущая
        if (!activity.isFinishing() && adsManager.currentActivity.equals(activity.getClass().getSimpleName())) {
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAdFailedToLoad(@NonNull AdRequestError error) {
        Log.d("AdsManager", "onAdFailedToLoad: Ошибка загрузки баннера: " + error.getDescription());
        // Повторно пытаемся загрузить через 5 секунд, если активити не завершается и всё ещё текущая
        if (!activity.isFinishing() && adsManager.currentActivity.equals(activity.getClass().getSimpleName())) {
            bannerLayout.setVisibility(View.GONE);
            // The retry task gets this listener, the activity and the container, and runs 5,000 ms
            // later on the manager's handler. Each failure on the current screen schedules one
            // more retry.
            adsManager.handler.postDelayed(new BannerRetryTask(this, activity, bannerLayout, 13), 5000);
        }
    }

    @Override
    public final void onImpression(@Nullable ImpressionData impressionData) {
        Log.d("AdsManager", "onImpression: Баннер показан для " + adsManager.currentActivity);
    }

    @Override
    public final void onReturnedToApplication() {
        Log.d("AdsManager", "onReturnedToApplication: Возврат в приложение");
        // Проверяем активити и баннер перед показом
        if (!activity.isFinishing() && adsManager.currentActivity.equals(activity.getClass().getSimpleName())) {
            View bannerContainer = bannerLayout;
            // The container is shown again only if the manager still holds a banner.
            if (bannerContainer != null && adsManager.currentBanner != null) {
                bannerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onLeftApplication() {
        Log.d("AdsManager", "onLeftApplication: Покинуто приложение");
    }

    @Override
    public final void onAdClicked() {
        Log.d("AdsManager", "onAdClicked: Клик по баннеру");
    }
}
