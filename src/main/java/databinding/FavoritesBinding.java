/*
 * Turns an inflated fragment_favorites tree into a binding along one path: inflate calls bind, and
 * bind calls the private constructor. bind looks up each required view under the root in a fixed
 * order and stops at the first one it cannot find. The nested ErrorLayoutBinding binds the
 * included error panel the same way and is called from bind. Several fields are second names for
 * the same view objects, so a change made through one name, such as a visibility, shows through
 * the other.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilavia.emojistickerspack.R;

/**
 * View binding of layout fragment_favorites, the sticker list shared by FavoritesFragment,
 * StickersFragment and StickerListFragment. The fragments use different names for some views:
 * emptyLayout and emptyView are the same empty text, progressLayout and loadingView the loading
 * panel holding progressBar, and errorLayout and includedLayout the same included error panel
 * (layout_error).
 */
public final class FavoritesBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final ErrorLayoutBinding errorLayout;
    @NonNull
    public final ErrorLayoutBinding includedLayout;
    @NonNull
    public final TextView emptyLayout;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final ProgressBar loadMoreProgress;
    @NonNull
    public final LinearLayout progressLayout;
    @NonNull
    public final LinearLayout loadingView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView headerView;

    /**
     * Private, so instances only come from bind, which has already checked every argument for
     * null. Ten parameters fill thirteen fields, because three of the fields reuse an argument.
     */
    private FavoritesBinding(@NonNull FrameLayout root, @NonNull RecyclerView recyclerView,
            @NonNull NestedScrollView nestedScrollView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull ErrorLayoutBinding errorLayout, @NonNull TextView emptyView,
            @NonNull ProgressBar loadMoreProgress, @NonNull LinearLayout progressLayout,
            @NonNull ProgressBar progressBar, @NonNull TextView headerView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.nestedScrollView = nestedScrollView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.errorLayout = errorLayout;
        // This is the same ErrorLayoutBinding instance as errorLayout, not a second binding of the
        // panel.
        this.includedLayout = errorLayout;
        this.emptyLayout = emptyView;
        this.emptyView = emptyView;
        this.loadMoreProgress = loadMoreProgress;
        this.progressLayout = progressLayout;
        this.loadingView = progressLayout;
        this.progressBar = progressBar;
        this.headerView = headerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Inflates the layout without attaching it, as a fragment's onCreateView needs. */
    @NonNull
    public static FavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static FavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached and added by hand. Passing parent still lets
        // the inflater build LayoutParams for the root from the layout's attributes. When
        // attachToParent is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view of the layout; a missing one is reported by its resource name. */
    @NonNull
    public static FavoritesBinding bind(@NonNull View root) {
        // id always holds the id of the view currently being looked up, so the throw at the end
        // names the view that failed. For example, if recyclerView is found but nestedScrollView
        // is not, id is R.id.nestedScrollView when control reaches the throw.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView != null) {
            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(root, id);
            if (nestedScrollView != null) {
                id = R.id.swipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(root, id);
                if (swipeRefreshLayout != null) {
                    id = R.id.errorLayout;
                    // The error panel is first found as a plain View and then bound.
                    // ErrorLayoutBinding.bind throws its own exception if btnTryAgain is absent,
                    // and that happens before the later lookups run.
                    View errorRoot = ViewBindings.findChildViewById(root, id);
                    if (errorRoot != null) {
                        ErrorLayoutBinding errorLayout = ErrorLayoutBinding.bind(errorRoot);
                        id = R.id.emptyView;
                        TextView emptyView = ViewBindings.findChildViewById(root, id);
                        if (emptyView != null) {
                            id = R.id.loadMoreProgress;
                            ProgressBar loadMoreProgress = ViewBindings.findChildViewById(root, id);
                            if (loadMoreProgress != null) {
                                id = R.id.progressLayout;
                                LinearLayout progressLayout = ViewBindings.findChildViewById(root, id);
                                if (progressLayout != null) {
                                    id = R.id.progressBar;
                                    ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
                                    if (progressBar != null) {
                                        id = R.id.headerView;
                                        TextView headerView = ViewBindings.findChildViewById(root, id);
                                        if (headerView != null) {
                                            // The root is cast here, so a layout whose top view is
                                            // not a FrameLayout fails with ClassCastException even
                                            // when every child was found.
                                            return new FavoritesBinding((FrameLayout) root, recyclerView,
                                                    nestedScrollView, swipeRefreshLayout, errorLayout, emptyView,
                                                    loadMoreProgress, progressLayout, progressBar, headerView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /** Binding of the included layout_error panel: its root (also kept as container) and retry button. */
    public static final class ErrorLayoutBinding implements ViewBinding {
        @NonNull
        public final View root;
        @NonNull
        public final View container;
        @NonNull
        public final View retryButton;

        /**
         * The root is taken as a LinearLayout but stored as a View, so users of the binding see
         * only View methods on root and container.
         */
        private ErrorLayoutBinding(@NonNull LinearLayout root, @NonNull View retryButton) {
            this.root = root;
            // container and root are the same object, so hiding one hides the other.
            this.container = root;
            this.retryButton = retryButton;
        }

        @Override
        @NonNull
        public View getRoot() {
            return root;
        }

        @NonNull
        public static ErrorLayoutBinding bind(@NonNull View root) {
            // Searches only below root, among its children and their descendants. A panel whose
            // root itself carries btnTryAgain would not match.
            View retryButton = ViewBindings.findChildViewById(root, R.id.btnTryAgain);
            if (retryButton == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(R.id.btnTryAgain)));
            }
            // The cast fails with ClassCastException if the included layout's top view is not a
            // LinearLayout.
            return new ErrorLayoutBinding((LinearLayout) root, retryButton);
        }
    }
}
