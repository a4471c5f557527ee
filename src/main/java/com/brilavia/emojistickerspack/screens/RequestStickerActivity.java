/*
 * Shows a form for requesting a sticker pack. onCreate inflates the layout and installs the
 * toolbar as the action bar with an up arrow and a title. It then looks up the input field, submit
 * button and progress bar, and gives click handling to a FormClickListener built around this
 * activity. setLoading switches the form between its idle and busy states, and the home item maps
 * the up arrow to back navigation.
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

public class RequestStickerActivity extends AppCompatActivity {
    public EditText inputField;
    public MaterialButton submitButton;
    public ProgressBar progressBar;
    public AppUtils helper;

    public final static int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_sticker);
        helper = new AppUtils(this);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up arrow and title are set only when an
        // action bar actually exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.request_pack));
        }

        inputField = findViewById(R.id.input_sticker_name);
        submitButton = findViewById(R.id.btn_submit);
        progressBar = findViewById(R.id.progressBar);

        // The listener receives the whole activity, and the view fields and helper are public, so
        // it can reach them directly.
        submitButton.setOnClickListener(new FormClickListener(this, 6));

    }

    /**
     * The busy state shows the spinner and disables both the button and the text field, so the
     * request cannot be resubmitted or edited until setLoading(false) restores them.
     */
    public final void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        submitButton.setEnabled(!isLoading);
        inputField.setEnabled(!isLoading);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; it is sent to back navigation and
        // consumed by returning true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
