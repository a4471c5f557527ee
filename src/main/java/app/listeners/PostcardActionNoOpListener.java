/*
 * Implements the postcard adapter's action listener with empty handlers. An adapter can be given
 * this listener where clicks on a postcard or on its favorite control should do nothing.
 */
package app.listeners;

import com.brilavia.emojistickerspack.adapters.PostcardAdapter;
import com.brilavia.emojistickerspack.models.Postcard;

import java.util.List;

public final class PostcardActionNoOpListener implements
        PostcardAdapter.
                PostcardActionListener {

    public PostcardActionNoOpListener() {}

    @Override
    public void onPostcardClicked(
            Postcard postcard,
            int position,
            List<Postcard> allPostcards
    ) {
        // Ничего не делаем
    }

    @Override
    public void onFavoriteClicked(
            Postcard postcard,
            int position
    ) {
        // Ничего не делаем
    }
}
