/*
 * Shows home-screen categories as colored cards, each labelled twice with the category name (main
 * text and shadow text). onBindViewHolder picks a card color from a fixed 17-step cycle by
 * position and sets a click listener that first runs the AdsManager interstitial flow; only inside
 * its callback does it swap in a StickersFragment for that category. Navigation goes through
 * displaySelectedFragment, which needs the static MainActivity.fragmentManager to be set. The
 * constructor's context is cast to Activity on click, so it must be an Activity.
 */
package com.brilavia.emojistickerspack.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.fragments.StickersFragment;
import com.brilavia.emojistickerspack.models.HomeCategoryModel;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.brilavia.emojistickerspack.utils.AdsManager;
import com.brilavia.emojistickerspack.utils.ClickCallback;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoriesAdapter extends RecyclerView.Adapter<HomeCategoriesAdapter.MyViewHolder> {

    private final Context mContext;
    private final List<HomeCategoryModel> categoriesList;
    /**
     * Must match the number of cases in the color switch in onBindViewHolder (0 to 16). With a
     * larger value some remainders hit no case, and a recycled card keeps its previous color. With
     * a smaller one the higher cases are never reached.
     */
    private static final int MAX_COLORS = 17;

    public HomeCategoriesAdapter(Context context, List<HomeCategoryModel> categories) {
        // Copies the incoming list, so later additions or removals in the caller's list never
        // reach this adapter; the model objects themselves are shared.
        this.categoriesList = new ArrayList<>(categories);
        this.mContext = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private MaterialTextView lblCategoryName,lblCategoryNameShadow;
        private final CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.cardView);
            lblCategoryName = view.findViewById(R.id.lblCategoryName);
            lblCategoryNameShadow = view.findViewById(R.id.lblCategoryNameShadow);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_category, parent, false));
    }

    /**
     * Replaces whatever is in R.id.container and records the transaction on the back stack. Back
     * then returns to the previous screen using the pop animations given as the third and fourth
     * arguments.
     */
    public void displaySelectedFragment(final Fragment fragment) {
        MainActivity.fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.container, fragment, null)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Final so the anonymous click classes below can capture it; each rebind installs a new
        // listener holding that row's model.
        final HomeCategoryModel model = categoriesList.get(position);

        holder.lblCategoryName.setText(model.getCategoryName());
        holder.lblCategoryNameShadow.setText(model.getCategoryName());

        // Используем остаток от деления на MAX_COLORS для циклического использования цветов
        switch (position % MAX_COLORS) {
            // Every remainder 0 to 16 has a case, so each bind overwrites a recycled card's old
            // color. For example, position 20 gives 20 % 17 = 3 and color my_18, and position 17
            // wraps to case 0 and my_2.
            case 0:
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.my_2));
                break;
            case 1:
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.my_3));
                break;
            case 2:
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.my_4));
                break;
            case 3:
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.my_18));
                break;
            case 4:
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.my_19));
                break;
            case 5:
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.my_5));
                break;
            case 6:
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.my_6));
                break;
            case 7:
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.my_7));
                break;
            case 8:
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.my_17));
                break;
            case 9:
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.my_16));
                break;
            case 10:
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.my_0));
                break;
            case 11:
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.my_8));
                break;
            case 12:
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.my_9));
                break;
            case 13:
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.my_10));
                break;
            case 14:
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.my_11));
                break;
            case 15:
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.my_12));
                break;
            case 16:
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mContext,R.color.my_13));
                break;
        }

        // Обработка клика
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment is shown only when the ad flow invokes this callback; its
                // actionFile argument is not used here.
                AdsManager.getInstance(mContext).showInterstitial((Activity) mContext, new ClickCallback() {
                    @Override
                    public void onClick(String actionFile) {
                        // Opens the sticker list for this category, passing the fixed values
                        // "categories" and an empty string, then the category id and name from the
                        // model.
                        displaySelectedFragment(StickersFragment.newInstance(
                                "categories","",
                                model.getCatId(),
                                model.getCategoryName()));
                    }
                });

            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from the private copy made in the constructor, which nothing in this
        // class modifies, so it stays fixed for the adapter's lifetime.
        return categoriesList.size();
    }
}
