/*
 * Pairs the main activity with a state object so both travel as one value; the class holds only
 * these two fields.
 */
package app.listeners;

import com.brilavia.emojistickerspack.screens.MainActivity;

public final class MainActivityHolder {
    public final MainActivity activity;
    public final s5.p_2 state;

    public MainActivityHolder(MainActivity mainActivity, s5.p_2 state) {
        this.activity = mainActivity;
        this.state = state;
    }
}
