/*
 * Shows category cards, each with an image and a name, from a list that a search query can narrow.
 * filter() rebuilds filteredList from allCategories and redraws, and every bind reads
 * filteredList. A card tap first shows an interstitial ad through AdsManager. Only when that
 * callback fires is a StickersFragment for the category added over the container, through
 * MainActivity's static fragmentManager.
 */
package com.brilavia.emojistickerspack.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.fragments.StickersFragment;
import com.brilavia.emojistickerspack.models.HomeCategoryModel;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.brilavia.emojistickerspack.utils.AdsManager;
import com.brilavia.emojistickerspack.utils.AppUtils;
import com.brilavia.emojistickerspack.utils.ClickCallback;

import java.util.ArrayList;
import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.MyViewHolder> {

    private final Activity mActivity;
    /**
     * Held by reference, not copied, so changes a caller makes to this list show up only after the
     * next filter() call.
     */
    private final List<HomeCategoryModel> allCategories;
    private List<HomeCategoryModel> filteredList;

    public CategoriesAdapter(Activity mActivity, List<HomeCategoryModel> allCategories) {
        this.allCategories = allCategories;
        // filteredList is a separate copy, so filter() can clear and refill it while allCategories
        // stays the full, unfiltered source.
        this.filteredList = new ArrayList<>(allCategories);
        this.mActivity = mActivity;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final MaterialTextView lblName;
        private final AppCompatImageView imgItem;
        private final CardView cardView;


        public MyViewHolder(View view) {
            super(view);
            imgItem = view.findViewById(R.id.imgItem);
            cardView = view.findViewById(R.id.cardView);
            lblName = view.findViewById(R.id.lblName);
        }
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Positions index filteredList, not allCategories, so the same position can mean a
        // different category after each filter() call.
        HomeCategoryModel model = filteredList.get(position);
        AppUtils.loadImage(holder.imgItem, model.getCategoryImage());
        holder.lblName.setText(model.getCategoryName());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation waits until showInterstitial calls back. The catId and name come from
                // the model captured when this row was bound.
                AdsManager.getInstance(mActivity).showInterstitial(mActivity, new ClickCallback() {
                    @Override
                    public void onClick(String value) {
                        displaySelectedFragment(StickersFragment
                                .newInstance("categories", "", model.getCatId(), model.getCategoryName()));

                    }
                });

            }
        });
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));

    }

    public void displaySelectedFragment(Fragment selectedFragment) {
        FragmentTransaction transaction = MainActivity.fragmentManager.beginTransaction();
        // The first two animations play when the fragment is added, and the last two play when
        // Back pops it.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        // add keeps the current fragment underneath instead of replacing it, and addToBackStack
        // lets Back remove the new one again.
        transaction.add(R.id.fragmentContainer, selectedFragment, null).addToBackStack(null).commit();
    }

    /**
     * query must not be null, since isEmpty() is called on it directly. An empty query restores
     * the full list. Any other query becomes a case-insensitive substring test: " Love " is
     * trimmed and lowered to "love" and keeps a category named "Lovely Hearts".
     */
    public void filter(String query) {
        filteredList.clear();
        if (query.isEmpty()) {
            filteredList.addAll(allCategories);
        } else {
            query = query.toLowerCase().trim();
            for (HomeCategoryModel model : allCategories) {
                if (model.getCategoryName().toLowerCase().contains(query)) {
                    filteredList.add(model);
                }
            }
        }
        // The whole list is redrawn, because the new contents can differ from the old at any
        // position.
        notifyDataSetChanged();
    }

}
