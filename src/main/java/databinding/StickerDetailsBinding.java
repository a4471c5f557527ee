/*
 * Carries the sticker-details views in final fields that the constructor fills from nineteen
 * arguments. It then points six more fields at five of those same objects, so code can reach one
 * view under either name. getRoot returns the ConstraintLayout root. No view is created or looked
 * up here.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout activity_sticker_details (sticker pack details), which
 * StickerDetailsActivity inflates by number and checks view by view. The listeners reach some
 * views under a second name: downloadLayout and addPackButton are the "add to WhatsApp" button
 * (addLayout), loadingView the progress panel (progressLayout), contentLayout the pack content
 * (middleLayout), noInternetLayout the no-connection panel (lowerLayout) and hintView the hint
 * under the buttons (infoText).
 */
public final class StickerDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RelativeLayout adContainer;
    @NonNull
    public final ImageView iconButton;
    @NonNull
    public final TextView downloadsText;
    @NonNull
    public final ImageView favoriteIcon;
    @NonNull
    public final TextView packNameText;
    @NonNull
    public final TextView publisherText;
    @NonNull
    public final LinearLayout addLayout;
    @NonNull
    public final LinearLayout middleLayout;
    @NonNull
    public final LinearLayout lowerLayout;
    @NonNull
    public final LinearLayout progressLayout;
    @NonNull
    public final LinearLayout firstActionLayout;
    @NonNull
    public final LinearLayout secondActionLayout;
    @NonNull
    public final ImageView mainImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView stickersList;
    @NonNull
    public final TextView stickerTotalText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView viewsText;
    /**
     * Alias fields like this one have no parameter of their own; the constructor copies an
     * existing argument into them, as shown at the end of it.
     */
    @NonNull
    public final LinearLayout downloadLayout;
    @NonNull
    public final LinearLayout addPackButton;
    @NonNull
    public final LinearLayout loadingView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout noInternetLayout;
    @NonNull
    public final TextView hintView;

    /**
     * Six parameters are LinearLayout and five are TextView, so the compiler cannot catch two of
     * them passed in the wrong place. Each argument must sit in the position of the field it
     * belongs to.
     */
    public StickerDetailsBinding(@NonNull ConstraintLayout root, @NonNull RelativeLayout adContainer,
            @NonNull ImageView iconButton, @NonNull TextView downloadsText, @NonNull ImageView favoriteIcon,
            @NonNull TextView packNameText, @NonNull TextView publisherText, @NonNull LinearLayout addLayout,
            @NonNull LinearLayout middleLayout, @NonNull LinearLayout lowerLayout,
            @NonNull LinearLayout progressLayout, @NonNull LinearLayout firstActionLayout,
            @NonNull LinearLayout secondActionLayout, @NonNull ImageView mainImage,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView stickersList,
            @NonNull TextView stickerTotalText, @NonNull TextView infoText, @NonNull TextView viewsText) {
        this.root = root;
        this.adContainer = adContainer;
        this.iconButton = iconButton;
        this.downloadsText = downloadsText;
        this.favoriteIcon = favoriteIcon;
        this.packNameText = packNameText;
        this.publisherText = publisherText;
        this.addLayout = addLayout;
        this.middleLayout = middleLayout;
        this.lowerLayout = lowerLayout;
        this.progressLayout = progressLayout;
        this.firstActionLayout = firstActionLayout;
        this.secondActionLayout = secondActionLayout;
        this.mainImage = mainImage;
        this.progressBar = progressBar;
        this.stickersList = stickersList;
        this.stickerTotalText = stickerTotalText;
        this.infoText = infoText;
        this.viewsText = viewsText;
        // The aliases are assigned from the same parameters as the original fields, and all fields
        // are final. downloadLayout, addPackButton and addLayout therefore stay the very same view
        // for the binding's whole life.
        this.downloadLayout = addLayout;
        this.addPackButton = addLayout;
        this.loadingView = progressLayout;
        this.contentLayout = middleLayout;
        this.noInternetLayout = lowerLayout;
        this.hintView = infoText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout passed first to the constructor.
        return root;
    }
}
