/*
 * Runs one of three UI steps for the sticker details screen, chosen by the step number given to
 * the constructor. Step 0 fades the hint view out over 500 ms and schedules a new task with step 2
 * as the fade's end action. Step 2, like any value other than 0 and 1, removes the hint from
 * layout. Step 1 hides the loading view and shows the add button. If WhatsApp is installed and a
 * stored sticker pack exists, it then sends an intent asking WhatsApp to enable the first stored
 * pack, and it reports each failure with a toast.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.brilavia.emojistickerspack.models.StickerPack;
import com.brilavia.emojistickerspack.screens.StickerDetailsActivity;

import java.util.ArrayList;

public final class StickerDetailsTask implements Runnable {


    /**
     * Selects the branch in run(): 0 starts the fade, 1 adds the pack, and any other value does
     * the final hide.
     */
    private final int step;

    /**
     * Screen whose binding views are changed and which serves as the context for toasts, the
     * package check and the intent launch.
     */
    private final StickerDetailsActivity activity;

    public StickerDetailsTask(
            StickerDetailsActivity activity,
            int step
    ) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (step) {
            // Only this branch checks binding for null. If binding is null, the fade is skipped
            // and no end action is scheduled, so the hint keeps its current state.
            case 0:
                // Анимированное скрытие подсказки
                if (activity.binding != null) {
                    // withEndAction runs the step-2 task when the animation ends, so the hint
                    // becomes GONE only after it has faded to fully transparent.
                    activity.binding.hintView.animate()
                            .alpha(0f)
                            .setDuration(500)
                            .withEndAction(
                                    new StickerDetailsTask(
                                            activity,
                                            2
                                    )
                            )
                            .start();
                }
                break;
            // The views are switched before any check, so the loader is hidden and the button
            // shown whatever the outcome below.
            case 1:
                activity.binding.loadingView.setVisibility(View.GONE);
                activity.binding.addPackButton.setVisibility(View.VISIBLE);

                try {
                    // Проверка установлен ли WhatsApp
                    PackageManager pm = activity.getPackageManager();
                    try {
                        // The call serves only as a presence test: it throws NameNotFoundException
                        // when no package with that name is installed.
                        pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    } catch (PackageManager.NameNotFoundException e) {
                        Toast.makeText(
                                activity,
                                "WhatsApp не установлен",
                                Toast.LENGTH_LONG
                        ).show();
                        return;
                    }

                    // Получаем пакет стикеров
                    ArrayList<StickerPack> stickerPacks = Hawk.get(
                            "whatsapp_sticker_packs",
                            new ArrayList<>()
                    );

                    // Hawk returns the supplied empty list when nothing is stored under the key,
                    // so a missing value and an empty one lead to the same toast.
                    if (stickerPacks.isEmpty()) {
                        Toast.makeText(
                                activity,
                                "Пакет стикеров не найден",
                                Toast.LENGTH_LONG
                        ).show();
                    } else {

                        // Создаём Intent для отправки в WhatsApp
                        Intent intent = new Intent();
                        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                        // Only the first stored pack is sent. Its identifier and name, together
                        // with the content provider authority, are the extras the WhatsApp
                        // enable-pack action reads.
                        intent.putExtra(
                                "sticker_pack_id", stickerPacks
                                        .get(0)
                                        .identifier
                        );
                        intent.putExtra(
                                "sticker_pack_authority",
                                "com.brilavia.emojistickerspack.provider.StickerContentProvider"
                        );
                        intent.putExtra(
                                "sticker_pack_name", stickerPacks
                                        .get(0)
                                        .name
                        );

                        // The request code 200 comes back with the result to this activity. An
                        // ActivityNotFoundException means no installed app handles the action.
                        try {
                            // Запускаем активити WhatsApp
                            activity.startActivityForResult(
                                    intent,
                                    200
                            );
                            Log.d(
                                    "StickerDetailsActivity",
                                    "Активность WhatsApp запущена успешно"
                            );
                        } catch (ActivityNotFoundException e) {
                            Log.e(
                                    "StickerDetailsActivity",
                                    "Ошибка при запуске активности WhatsApp",
                                    e
                            );
                            Toast.makeText(
                                    activity,
                                    "Ошибка при открытии WhatsApp",
                                    Toast.LENGTH_LONG
                            ).show();
                            // Скрываем прогресс, т.к. произошла ошибка
                            activity.binding.addPackButton.setVisibility(View.VISIBLE);
                            activity.binding.loadingView.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Any other exception from the steps above is logged with its stack trace, its
                    // message is shown to the user, and the views are reset as at the start of
                    // this step.
                    Log.e(
                            "StickerDetailsActivity",
                            "Непредвиденная ошибка при добавлении стикеров в WhatsApp",
                            e
                    );
                    Toast.makeText(
                            activity,
                            "Произошла ошибка: " +
                                    e.getMessage(),
                            Toast.LENGTH_LONG
                    ).show();
                    activity.binding.addPackButton.setVisibility(View.VISIBLE);
                    activity.binding.loadingView.setVisibility(View.GONE);
                }
                break;
            default:
                // Полное скрытие после завершения анимации
                activity.binding.hintView.setVisibility(View.GONE);
                break;
        }
    }
}
