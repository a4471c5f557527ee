/*
 * Shows one postcard passed as the "postcard" intent extra: its title, its category, and its image
 * loaded with Glide. Share, download and image taps all go to PostcardDetailsClickListener with
 * modes 0, 1 and 2. A banner is shown through the shared AdsManager, and in onDestroy the banner
 * is released by this class's simple name before the superclass call. If the extra is missing, the
 * activity calls finish.
 */
package com.brilavia.emojistickerspack.screens;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.models.Postcard;
import com.brilavia.emojistickerspack.utils.AdsManager;
import com.brilavia.emojistickerspack.utils.AppUtils;

import app.listeners.PostcardDetailsClickListener;

public class PostcardDetailsActivity extends AppCompatActivity {

    public AppCompatImageView imageView;

    public MaterialTextView titleText, categoryText;

    public MaterialButton shareButton, downloadButton;

    public ProgressBar progressBar;

    /**
     * Set only when the "postcard" extra is present.
     */
    public Postcard postcard;

    public AdsManager adLoader;
    public AppUtils helper;

    public RelativeLayout adContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postcard_details);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Expected to be non-null because a toolbar was just set as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.postcard_details);

        imageView = findViewById(R.id.image);
        titleText = findViewById(R.id.titleTxt);
        categoryText = findViewById(R.id.categoryTxt);
        shareButton = findViewById(R.id.shareButton);
        downloadButton = findViewById(R.id.downloadButton);
        progressBar = findViewById(R.id.progressBar);
        adContainer = findViewById(R.id.adContainer);

        helper = new AppUtils(this);

        shareButton.setOnClickListener(new PostcardDetailsClickListener(this, 0));

        downloadButton.setOnClickListener(new PostcardDetailsClickListener(this, 1));

        imageView.setOnClickListener(new PostcardDetailsClickListener(this, 2));

        // hasExtra checks only the key, so the value under it must be a Postcard for the cast and
        // the getters below to succeed.
        if (getIntent().hasExtra("postcard")) {
            postcard = (Postcard) getIntent().getSerializableExtra("postcard");
            titleText.setText(postcard.getPostcardTitle());
            categoryText.setText(postcard.getCategoryName());

            // This request is not started on its own; it runs only as the thumbnail of the
            // full-size load.
            RequestBuilder<Drawable> preview = Glide.with(this)
                    .load(postcard.getPostcardFileLowQuality())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder);

            // The low-quality image is the full one's thumbnail, shown until the full one is in.
            Glide.with(this)
                    .load(postcard.getPostcardFile())
                    .thumbnail(preview)
                    .placeholder(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.drawable.placeholder)
                    .into(imageView);
        } else finish();

        // finish() does not return from onCreate, so this banner is still requested even when
        // there was no postcard extra.
        adLoader = AdsManager.getInstance(this);
        adLoader.showBannerAd(this, adContainer);
    }

    @Override
    public final void onDestroy() {
        // Releases the banner held for this screen, named by this class's simple name, before the
        // superclass's onDestroy runs.
        if (adLoader != null) adLoader.destroyBannerFor(getClass().getSimpleName());
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
