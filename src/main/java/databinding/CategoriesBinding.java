/*
 * Holds the eight views of the categories tab in final fields that the one public constructor
 * fills once, and getRoot hands back the FrameLayout root as ViewBinding requires. The class has
 * no inflate or bind method, so the caller must find each view and pass it in the constructor's
 * order.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout fragment_categories (the categories tab). CategoriesFragment looks the
 * views up itself; layoutContent and layoutError are kept as contentLayout and errorLayout.
 */
public final class CategoriesBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout errorLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Three parameters (emptyLayout, layoutContent, layoutError) are all LinearLayout, so swapped
     * arguments still compile but wire the wrong panel to each field. The parameter order must
     * match the field each one lands in.
     */
    public CategoriesBinding(@NonNull FrameLayout root, @NonNull LinearLayout emptyLayout,
            @NonNull FrameLayout frameContainer, @NonNull LinearLayout layoutContent,
            @NonNull LinearLayout layoutError, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
        this.root = root;
        this.emptyLayout = emptyLayout;
        this.frameContainer = frameContainer;
        this.contentLayout = layoutContent;
        this.errorLayout = layoutError;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
