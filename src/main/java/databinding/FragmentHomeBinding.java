/*
 * Holds the fourteen views of the home tab in final fields that the one public constructor sets,
 * and getRoot returns rootView. The tab has three parallel sections (featured, latest, popular),
 * and each one gets a CardView, a RecyclerView and a "view all" TextView. There is no inflate or
 * bind here, so whoever builds the binding supplies every view.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout fragment_home (the home tab). HomeFragment looks the views up itself
 * and hands them to the constructor.
 */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final CardView cardFeatured;
    @NonNull
    public final CardView cardLatest;
    @NonNull
    public final CardView cardPopular;
    @NonNull
    public final FrameLayout fragmentContent;
    @NonNull
    public final LinearLayout layoutError;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final RecyclerView recyclerViewFeatured;
    @NonNull
    public final RecyclerView recyclerViewLatest;
    @NonNull
    public final RecyclerView recyclerViewPopular;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView viewAllFeatured;
    @NonNull
    public final TextView viewAllLatest;
    @NonNull
    public final TextView viewAllPopular;

    /**
     * Arguments of the same type come in featured, latest, popular order within each group: three
     * CardViews, three RecyclerViews and three TextViews. Swapping two of them compiles but sends
     * clicks or data to the wrong section.
     */
    public FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull CardView cardFeatured,
            @NonNull CardView cardLatest, @NonNull CardView cardPopular, @NonNull FrameLayout fragmentContent,
            @NonNull LinearLayout layoutError, @NonNull LinearLayout layoutContent,
            @NonNull RecyclerView recyclerViewFeatured, @NonNull RecyclerView recyclerViewLatest,
            @NonNull RecyclerView recyclerViewPopular, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull TextView viewAllFeatured, @NonNull TextView viewAllLatest, @NonNull TextView viewAllPopular) {
        this.rootView = rootView;
        this.cardFeatured = cardFeatured;
        this.cardLatest = cardLatest;
        this.cardPopular = cardPopular;
        // fragmentContent is a FrameLayout like rootView, but it is a separate view, so content
        // swapped into it leaves the root untouched.
        this.fragmentContent = fragmentContent;
        this.layoutError = layoutError;
        this.layoutContent = layoutContent;
        this.recyclerViewFeatured = recyclerViewFeatured;
        this.recyclerViewLatest = recyclerViewLatest;
        this.recyclerViewPopular = recyclerViewPopular;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.viewAllFeatured = viewAllFeatured;
        this.viewAllLatest = viewAllLatest;
        this.viewAllPopular = viewAllPopular;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Unlike the other bindings, which name this field root, this one reads it from rootView.
        return rootView;
    }
}
