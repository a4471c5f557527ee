/*
 * Handles the system back press for four screens, chosen by an integer action code. Codes 0, 2 and
 * the default case simply finish the About, sticker-details or web-view activity. Code 1 (the main
 * screen) handles back in order: it closes an open drawer, otherwise pops the fragment back stack,
 * and only when both are empty shows a full-screen exit dialog. That dialog reuses the banner slot
 * held by the shared AdsManager.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.screens.AboutUsActivity;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.brilavia.emojistickerspack.screens.StickerDetailsActivity;
import com.brilavia.emojistickerspack.screens.WebViewActivity;
import com.brilavia.emojistickerspack.utils.AdsManager;
import com.brilavia.emojistickerspack.utils.BannerVisibilityListener;
import com.brilavia.emojistickerspack.utils.DialogActionListener;
import com.brilavia.emojistickerspack.utils.ExitDialogDismissListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

public final class BackPressedHandler extends OnBackPressedCallback {
    public final AppCompatActivity activity;
    /**
     * Picks the activity type the handler casts to. The activity passed in must match the code,
     * otherwise the cast throws ClassCastException: 0 needs AboutUsActivity, 1 needs MainActivity,
     * 2 needs StickerDetailsActivity, and any other value needs WebViewActivity.
     */
    public final int action;

    public BackPressedHandler(AppCompatActivity appCompatActivity, int i) {
        // Passing true creates the callback enabled, so it takes every back press while it is
        // registered.
        super(true);
        this.action = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        int i = this.action;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0:
                ((AboutUsActivity) appCompatActivity).finish();
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) appCompatActivity;
                // An open start drawer is closed first and consumes the back press.
                if (mainActivity.drawerLayout.isDrawerOpen(Gravity.START)) {
                    mainActivity.drawerLayout.closeDrawer(Gravity.START);
                    return;
                } else if (MainActivity.fragmentManager.getBackStackEntryCount() > 0) {
                    MainActivity.fragmentManager.popBackStack();
                    return;
                } else {
                    // The exit dialog appears only when there is no open drawer and no fragment
                    // back stack left.
                    Dialog dialog = new Dialog(mainActivity);
                    dialog.setContentView(R.layout.dialog_exit);
                    ImageView closeButton = dialog.findViewById(R.id.btnExitClose);
                    Button stayButton = dialog.findViewById(R.id.btnStay);
                    Button exitButton = dialog.findViewById(R.id.btnExit);
                    FrameLayout frameLayout = dialog.findViewById(R.id.adFrameExit);
                    AdsManager adsManager = AdsManager.getInstance(mainActivity);
                    BannerAdView bannerAdView = adsManager.bannerView;
                    // Any banner still held by AdsManager is destroyed and removed from its old
                    // parent before a new one is made. A view that still has a parent cannot be
                    // added to the exit frame.
                    if (bannerAdView != null) {
                        bannerAdView.destroy();
                        if (adsManager.bannerView.getParent() != null) {
                            ((ViewGroup) adsManager.bannerView.getParent()).removeView(adsManager.bannerView);
                        }
                        // The shared reference is cleared so no later code reaches the destroyed
                        // view.
                        adsManager.bannerView = null;
                    }
                    if (frameLayout != null) {
                        frameLayout.removeAllViews();
                    }
                    // An empty exit banner id means no ad is requested and the frame is hidden.
                    if (TextUtils.isEmpty(mainActivity.getString(R.string.exit_banner_id))) {
                        frameLayout.setVisibility(View.GONE);
                    } else {
                        // The new banner is stored in AdsManager, so the next exit dialog destroys
                        // it through the block above.
                        BannerAdView bannerAdView2 = new BannerAdView(mainActivity);
                        adsManager.bannerView = bannerAdView2;
                        bannerAdView2.setAdUnitId(mainActivity.getString(R.string.exit_banner_id));
                        // Requests a 320x250 inline banner size.
                        adsManager.bannerView.setAdSize(BannerAdSize.inlineSize(mainActivity, 320, 250));
                        frameLayout.addView(adsManager.bannerView);
                        adsManager.bannerView.setBannerAdEventListener(new BannerVisibilityListener(adsManager, frameLayout));
                        adsManager.bannerView.loadAd(new AdRequest.Builder().build());
                        // The frame starts hidden even while the ad loads.
                        // BannerVisibilityListener is given both the manager and the frame.
                        frameLayout.setVisibility(View.GONE);
                    }
                    // The window attributes are changed after show(). A value of -1 is
                    // MATCH_PARENT, and ColorDrawable(0) gives a fully transparent background.
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                    // With cancelling turned off, neither back nor an outside touch closes the
                    // dialog, so only its buttons end it.
                    dialog.setCancelable(false);
                    dialog.getWindow().getAttributes().width = -1;
                    dialog.getWindow().getAttributes().height = -1;
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setOnDismissListener(new ExitDialogDismissListener(mainActivity, 1));
                    // Close and Stay both use DismissDialogListener, with codes 0 and 1. Exit
                    // hands the activity and dialog to DialogActionListener with code 5.
                    closeButton.setOnClickListener(new DismissDialogListener(dialog, 0));
                    stayButton.setOnClickListener(new DismissDialogListener(dialog, 1));
                    exitButton.setOnClickListener(new DialogActionListener(5, mainActivity, dialog));
                    return;
                }
            case 2:
                ((StickerDetailsActivity) appCompatActivity).finish();
                return;
            default:
                ((WebViewActivity) appCompatActivity).finish();
                return;
        }
    }
}
