/*
 * Holds a mode fixed at construction and, when run, does exactly one UI action on the given
 * MainActivity, keeping no state between runs. Modes 1 and 2 differ only in their message text.
 * Every value other than 0, 1 and 2 falls through to the fragment hand-off.
 */
package app.listeners;

import android.util.Log;

import androidx.fragment.app.Fragment;

import app.media.TaggedTask;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.screens.MainActivity;
import com.brilavia.emojistickerspack.utils.PriorityLoadManager;

import androidx.appcompat.app.AlertDialog;

/**
 * Runnable posted by MainActivity. Depending on the mode it shows the rate
 * dialog, one of the update error dialogs, or hands the first page's fragment
 * to the {@code PriorityLoadManager}.
 */
public final class MainDialogRunnable implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public MainDialogRunnable(MainActivity activity, int n) {
        mode = n;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // An activity that is being closed gets no rate dialog.
                if (!activity.isFinishing()) {
                    new TaggedTask(activity).showRateDialog();
                }
                break;
            }
            case 1: {
                try {
                    // Theme 0 lets the builder fall back to the context's default alert dialog
                    // theme. Any exception while building or showing is caught and logged, so it
                    // never leaves run.
                    new AlertDialog.Builder(activity, 0).setTitle(R.string.update_error_title)
                        .setMessage("Не удалось запустить обновление. Попробуйте позже.")
                        .setPositiveButton("OK", null)
                        .show();
                } catch (Exception e) {
                    Log.e("MainActivity", "Ошибка при показе диалога ошибки: " + e.getMessage());
                }
                break;
            }
            case 2: {
                try {
                    new AlertDialog.Builder(activity, 0).setTitle(R.string.update_error_title)
                        .setMessage("Ошибка при загрузке обновления. Попробуйте позже.")
                        .setPositiveButton("OK", null)
                        .show();
                } catch (Exception e) {
                    Log.e("MainActivity", "Ошибка при показе диалога ошибки загрузки: " + e.getMessage());
                }
                break;
            }
            default: {
                // Position 0 is the first page. The adapter can return null, and the load manager
                // is then left unchanged.
                Fragment item = activity.pagerAdapter.getItem(0);
                if (item != null) {
                    PriorityLoadManager.getInstance().setCurrentFragment(0, item);
                }
                break;
            }
        }
    }
}
