/*
 * Splash screen that draws edge to edge behind a transparent status bar and plays the logo
 * animation. When the device is online, it requests app settings from the server asynchronously
 * through the shared API client and passes the response to a TaggedHolder built with the helper
 * and this activity. When offline, it only shows an alert.
 */
package com.brilavia.emojistickerspack.screens;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import api.StickersApi;
import app.image.TaggedHolder;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.utils.AppUtils;
import com.brilavia.emojistickerspack.utils.PrefsManager;

import di.ApiClientHolder;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
    public AppUtils helper;
    public ImageView logoView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LAYOUT_STABLE combined with LAYOUT_FULLSCREEN lets the layout extend under the status
        // bar, which the next line makes transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_splash);

        helper = new AppUtils(this);
        // The returned instance is discarded, so this call matters only for whatever getInstance
        // does with this context.
        PrefsManager.getInstance(this);

        // 🔹 Логотип + анимация
        logoView = findViewById(R.id.splashLogo);
        Animation logoAnimation = AnimationUtils.loadAnimation(this, R.anim.logo_animation);
        logoView.startAnimation(logoAnimation);

        // Without a connection no request is made, so the alert is the only thing this method does
        // to move the user on.
        if (helper.isNetworkConnected()) {
            // Загрузка настроек с сервера
            StickersApi api = ApiClientHolder.getClient().create(StickersApi.class);
            api.getSettings("settings", "stickserver").enqueue(new TaggedHolder(helper, this, false, 9));
        } else {
            helper.showAlert(getString(R.string.network_error), getString(R.string.ok));
        }
    }
}
