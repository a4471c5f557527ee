package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout activity_about_us. AboutUsActivity finds the views itself and fills the
 * fields of a new instance.
 */
public final class AboutUsBinding implements ViewBinding {
    public RelativeLayout root;
    public FrameLayout adBanner;
    public TextView developerText;
    public TextView contactText;
    public TextView descriptionText;
    public TextView emailText;

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
