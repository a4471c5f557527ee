/*
 * Shows an "about us" screen whose four text fields are filled from the first stored Settings
 * entry. It inflates the layout and looks up each required child view in a fixed order, keeping
 * the views it needs in an AboutUsBinding before making the root the content view. If any lookup
 * returns null, it throws a NullPointerException naming the resource of the view that was not
 * found. Back presses go through a registered BackPressedHandler, and the toolbar's up arrow sends
 * its tap to that same dispatcher.
 */
package com.brilavia.emojistickerspack.screens;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import app.listeners.BackPressedHandler;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.models.Settings;
import com.brilavia.emojistickerspack.utils.PrefsManager;

import databinding.AboutUsBinding;

public class AboutUsActivity extends AppCompatActivity {

    /**
     * Assigned only after every required view has been found, so once onCreate returns normally
     * its view fields are non-null.
     */
    public AboutUsBinding binding;
    public PrefsManager settingsHelper;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and without attaching, so this root view itself becomes the
        // content view further down.
        View root = getLayoutInflater().inflate(R.layout.activity_about_us, null, false);
        // id reported when a required view is missing from the layout
        int missingId = R.id.adBanner;
        FrameLayout adBanner = ViewBindings.findChildViewById(root, R.id.adBanner);
        if (adBanner != null) {
            // missingId is moved forward before each lookup, so the throw names the lookup that
            // failed: with adBanner present and logo absent, missingId is R.id.logo when the
            // exception is built.
            missingId = R.id.logo;
            // The logo and title are checked only for presence; the binding does not keep them.
            if (ViewBindings.findChildViewById(root, R.id.logo) != null) {
                missingId = R.id.txtTitle;
                if (ViewBindings.findChildViewById(root, R.id.txtTitle) != null) {
                    missingId = R.id.txtDeveloper;
                    TextView developerText = ViewBindings.findChildViewById(root, R.id.txtDeveloper);
                    if (developerText != null) {
                        missingId = R.id.txtContact;
                        TextView contactText = ViewBindings.findChildViewById(root, R.id.txtContact);
                        if (contactText != null) {
                            missingId = R.id.txtDescription;
                            TextView descriptionText = ViewBindings.findChildViewById(root, R.id.txtDescription);
                            if (descriptionText != null) {
                                missingId = R.id.txtEmail;
                                TextView emailText = ViewBindings.findChildViewById(root, R.id.txtEmail);
                                if (emailText != null) {
                                    // The cast requires the layout's root element to be a
                                    // RelativeLayout; any other root type fails with
                                    // ClassCastException.
                                    RelativeLayout rootLayout = (RelativeLayout) root;
                                    AboutUsBinding aboutBinding = new AboutUsBinding();
                                    aboutBinding.root = rootLayout;
                                    aboutBinding.adBanner = adBanner;
                                    aboutBinding.developerText = developerText;
                                    aboutBinding.contactText = contactText;
                                    aboutBinding.descriptionText = descriptionText;
                                    aboutBinding.emailText = emailText;
                                    binding = aboutBinding;
                                    setContentView(rootLayout);

                                    // The action bar can be absent, depending on the theme, so the
                                    // up arrow and title are set only when it exists.
                                    if (getSupportActionBar() != null) {
                                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                        getSupportActionBar().setTitle(getResources().getString(R.string.about_us));
                                    }

                                    settingsHelper = PrefsManager.getInstance(this);

                                    // Each of these four lines calls getSettings() again and reads
                                    // element 0, so at least one Settings entry must already be
                                    // stored.
                                    binding.emailText.setText(((Settings) settingsHelper.getSettings().get(0)).getAbout_us_email());
                                    binding.contactText.setText(((Settings) settingsHelper.getSettings().get(0)).getAbout_us_contact());
                                    binding.developerText.setText(((Settings) settingsHelper.getSettings().get(0)).getAbout_us_developer());
                                    binding.descriptionText.setText(((Settings) settingsHelper.getSettings().get(0)).getAbout_us_description());

                                    // Back presses from now on go to this handler through the
                                    // dispatcher, and the up arrow reaches it as well.
                                    getOnBackPressedDispatcher().addCallback(new BackPressedHandler(this, 0));
                                    // Returning here is the only way to skip the throw below.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name of the first id whose lookup
        // came back null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Sends the up arrow through the back dispatcher, so it runs the same callback as the
        // system back button.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
