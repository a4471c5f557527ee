/*
 * Shows a list of category chips and colors each one from a fixed table of name-to-color pairs, or
 * from a random pair that is created once per name and then cached. Selection is kept in two
 * places that stay in step: selectedPosition and each TenorCategory's selected flag, which the
 * constructor sets on the first item. A tap on a chip other than the selected one clears the old
 * flag and sets the new one. It then rebinds both chips so their styles swap, and passes the
 * tapped category's name to the listener.
 */
package com.brilavia.emojistickerspack.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.models.TenorCategory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class TenorCategoryAdapter extends RecyclerView.Adapter<TenorCategoryAdapter.CategoryViewHolder> {
    
    private final Context context;
    private final List<TenorCategory> categories;
    /**
     * If the listener is null, chip taps do nothing, and the selection does not change either.
     */
    private final OnCategoryClickListener listener;
    /**
     * Index of the selected chip. It starts at 0 to match the flag that the constructor sets on
     * the first item.
     */
    private int selectedPosition = 0;
    /**
     * Maps a lowercase category name to a {base, light} pair. It is preset in initCategoryColors
     * and grows during binding for unknown names, so a name keeps its colors across rebinds.
     */
    private final Map<String, Integer[]> categoryColors = new HashMap<>();
    private final Random random = new Random();

    public interface OnCategoryClickListener {
        void onCategoryClick(String category);
    }

    /**
     * The list is kept by reference and the first item's flag is set on it directly. An empty list
     * skips that step, leaving no chip selected.
     */
    public TenorCategoryAdapter(Context context, List<TenorCategory> categories, OnCategoryClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
        if (!categories.isEmpty()) {
            this.categories.get(0).setSelected(true);
        }
        initCategoryColors();
    }

    /**
     * Keys are lowercase because binding looks them up with the lowercased name. In each pair, the
     * first color tints the text and outline and starts the selected gradient, and the second
     * color ends it. Several names share the same pair.
     */
    private void initCategoryColors() {
        categoryColors.put("популярное", new Integer[]{Color.parseColor("#FF5722"), Color.parseColor("#FF9800")});
        categoryColors.put("новый год", new Integer[]{Color.parseColor("#4CAF50"), Color.parseColor("#8BC34A")});
        categoryColors.put("8 марта", new Integer[]{Color.parseColor("#E91E63"), Color.parseColor("#F48FB1")});
        categoryColors.put("23 февраля", new Integer[]{Color.parseColor("#3F51B5"), Color.parseColor("#7986CB")});
        categoryColors.put("день победы", new Integer[]{Color.parseColor("#F44336"), Color.parseColor("#EF9A9A")});
        categoryColors.put("масленица", new Integer[]{Color.parseColor("#FFC107"), Color.parseColor("#FFECB3")});
        categoryColors.put("пасха", new Integer[]{Color.parseColor("#CDDC39"), Color.parseColor("#F0F4C3")});
        categoryColors.put("день россии", new Integer[]{Color.parseColor("#2196F3"), Color.parseColor("#90CAF9")});
        categoryColors.put("день знаний", new Integer[]{Color.parseColor("#9C27B0"), Color.parseColor("#CE93D8")});
        categoryColors.put("татьянин день", new Integer[]{Color.parseColor("#FF4081"), Color.parseColor("#F8BBD0")});
        categoryColors.put("рождество", new Integer[]{Color.parseColor("#4CAF50"), Color.parseColor("#C8E6C9")});
        categoryColors.put("день семьи", new Integer[]{Color.parseColor("#009688"), Color.parseColor("#B2DFDB")});
        categoryColors.put("день матери", new Integer[]{Color.parseColor("#E91E63"), Color.parseColor("#F8BBD0")});
        categoryColors.put("юмор", new Integer[]{Color.parseColor("#9C27B0"), Color.parseColor("#E1BEE7")});
        categoryColors.put("поздравления", new Integer[]{Color.parseColor("#00BCD4"), Color.parseColor("#B2EBF2")});
        categoryColors.put("любовь", new Integer[]{Color.parseColor("#E91E63"), Color.parseColor("#F8BBD0")});
        categoryColors.put("спасибо", new Integer[]{Color.parseColor("#8BC34A"), Color.parseColor("#DCEDC8")});
        categoryColors.put("доброе утро", new Integer[]{Color.parseColor("#FF9800"), Color.parseColor("#FFE0B2")});
        categoryColors.put("спокойной ночи", new Integer[]{Color.parseColor("#3F51B5"), Color.parseColor("#C5CAE9")});
        categoryColors.put("животные", new Integer[]{Color.parseColor("#795548"), Color.parseColor("#D7CCC8")});
        categoryColors.put("фильмы", new Integer[]{Color.parseColor("#607D8B"), Color.parseColor("#CFD8DC")});
        categoryColors.put("спорт", new Integer[]{Color.parseColor("#009688"), Color.parseColor("#B2DFDB")});
        categoryColors.put("путешествия", new Integer[]{Color.parseColor("#03A9F4"), Color.parseColor("#B3E5FC")});
        categoryColors.put("еда", new Integer[]{Color.parseColor("#FF5722"), Color.parseColor("#FFCCBC")});
        categoryColors.put("природа", new Integer[]{Color.parseColor("#4CAF50"), Color.parseColor("#C8E6C9")});
        categoryColors.put("trending", new Integer[]{Color.parseColor("#FF5722"), Color.parseColor("#FF9800")});
        categoryColors.put("love", new Integer[]{Color.parseColor("#E91E63"), Color.parseColor("#F8BBD0")});
        categoryColors.put("happy", new Integer[]{Color.parseColor("#4CAF50"), Color.parseColor("#C8E6C9")});
        categoryColors.put("sad", new Integer[]{Color.parseColor("#3F51B5"), Color.parseColor("#C5CAE9")});
        categoryColors.put("angry", new Integer[]{Color.parseColor("#F44336"), Color.parseColor("#FFCDD2")});
        categoryColors.put("funny", new Integer[]{Color.parseColor("#9C27B0"), Color.parseColor("#E1BEE7")});
        categoryColors.put("cute", new Integer[]{Color.parseColor("#00BCD4"), Color.parseColor("#B2EBF2")});
    }

    /**
     * Moves each channel toward 255 by the given fraction: 0 keeps the color and 1 gives white.
     * For example, a red channel of 100 at 0.3 becomes (int) (100 * 0.7 + 255 * 0.3) = (int) 146.5
     * = 146. Color.rgb returns an opaque color, so any alpha in the input is dropped.
     */
    private int lightenColor(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        
        red = (int) (red * (1 - fraction) + 255 * fraction);
        green = (int) (green * (1 - fraction) + 255 * fraction);
        blue = (int) (blue * (1 - fraction) + 255 * fraction);
        
        return Color.rgb(red, green, blue);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_category_chip_tenor, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        TenorCategory category = categories.get(position);
        holder.categoryName.setText(category.getName());

        // The icon view is hidden on every bind, so the layout's icon is never shown.
        holder.categoryIcon.setVisibility(View.GONE);

        // The lookup uses toLowerCase with the default locale, so that it matches the table keys.
        Integer[] colors = categoryColors.get(category.getName().toLowerCase());
        if (colors == null) {
            // Each channel falls between 55 and 254, because nextInt(200) yields 0 to 199. This
            // keeps random chips away from near-black.
            int baseColor = Color.rgb(
                55 + random.nextInt(200),
                55 + random.nextInt(200),
                55 + random.nextInt(200)
            );
            int lightColor = lightenColor(baseColor, 0.3f);
            colors = new Integer[]{baseColor, lightColor};
            // Caching the pair means later binds of the same name reuse it instead of drawing new
            // random colors.
            categoryColors.put(category.getName().toLowerCase(), colors);
        }

        GradientDrawable gradientDrawable = new GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{colors[0], colors[1]}
        );
        // The radius is in pixels.
        gradientDrawable.setCornerRadius(24f);

        // Selected chips get the gradient, white 16 sp text and elevation 12. Other chips get a
        // white fill with a 2 px outline, text in the base color at 14 sp, and elevation 4.
        if (category.isSelected()) {
            holder.categoryCard.setBackground(gradientDrawable);
            holder.categoryName.setTextColor(Color.WHITE);
            holder.categoryCard.setCardElevation(12f);
            holder.categoryName.setTextSize(16);
        } else {
            holder.categoryCard.setCardBackgroundColor(Color.WHITE);
            holder.categoryName.setTextColor(colors[0]);
            
            GradientDrawable strokeDrawable = new GradientDrawable();
            strokeDrawable.setColor(Color.WHITE);
            strokeDrawable.setStroke(2, colors[0]);
            strokeDrawable.setCornerRadius(24f);
            holder.categoryCard.setBackground(strokeDrawable);
            holder.categoryCard.setCardElevation(4f);
            holder.categoryName.setTextSize(14);
        }
        // The padding is in pixels and is applied in both states.
        holder.categoryName.setPadding(24, 12, 24, 12);
        // Each bind sets a new click listener, replacing the one from the holder's previous item.
        // The name it reports is the one captured at this bind.
        holder.itemView.setOnClickListener(v -> {
            // Tapping the chip that is already selected does nothing. getAdapterPosition is read
            // at click time rather than at bind time.
            if (listener != null && selectedPosition != holder.getAdapterPosition()) {
                categories.get(selectedPosition).setSelected(false);
                // Both the old and the new position are notified, so each chip is rebound with its
                // new style.
                notifyItemChanged(selectedPosition);
                selectedPosition = holder.getAdapterPosition();
                categories.get(selectedPosition).setSelected(true);
                notifyItemChanged(selectedPosition);
                listener.onCategoryClick(category.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Finds the card, icon and name views once, when the holder is created.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView categoryCard;
        ImageView categoryIcon;
        TextView categoryName;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryCard = itemView.findViewById(R.id.categoryCard);
            categoryIcon = itemView.findViewById(R.id.categoryIcon);
            categoryName = itemView.findViewById(R.id.categoryName);
        }
    }
}
