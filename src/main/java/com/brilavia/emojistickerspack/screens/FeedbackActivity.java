/*
 * Shows a feedback form with a message field, a submit button and a progress bar. Handling of the
 * button's click is given to a FormClickListener, and setLoading shows progress and locks the form
 * while work is in progress.
 */
package com.brilavia.emojistickerspack.screens;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.utils.AppUtils;
import com.brilavia.emojistickerspack.utils.FormClickListener;

/**
 * Feedback form. The submit button's click goes to FormClickListener with this activity.
 */
public class FeedbackActivity extends AppCompatActivity {

    public EditText messageInput;
    public MaterialButton submitButton;
    public ProgressBar progressBar;

    public AppUtils helper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        // Created with this activity as its context before any view is set up.
        helper = new AppUtils(this);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.send_feedback));
        }

        messageInput = findViewById(R.id.messageInput);
        submitButton = findViewById(R.id.submitButton);
        progressBar = findViewById(R.id.progress);
        // The views are assigned before the listener is attached, so they are already set when the
        // first click can arrive.
        submitButton.setOnClickListener(new FormClickListener(this, 5));
    }

    /**
     * setLoading(true) shows the progress bar and disables both the button and the field, so the
     * form cannot be submitted again while loading; false reverses all three.
     */
    public final void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        submitButton.setEnabled(!loading);
        messageInput.setEnabled(!loading);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves the same as the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
