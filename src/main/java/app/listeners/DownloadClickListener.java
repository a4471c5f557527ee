/*
 * Handles two buttons on the sticker-pack detail screen, chosen by an action code. Code 0 toggles
 * the pack in a favorites list kept as one comma-delimited string in preferences, and updates the
 * icon and shows a toast. Any other code starts a download. It needs a network connection and a
 * non-empty sticker list. It resets the progress views, then checks the pack's local "try" folder.
 * If every sticker is already there, the stickers are prepared at once. Otherwise the folder is
 * created and a background PackLoadTask starts, while a download-count request goes to the server
 * at the same time.
 */
package app.listeners;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import api.StickersApi;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.models.StickersDataModel;
import com.brilavia.emojistickerspack.screens.StickerDetailsActivity;
import com.brilavia.emojistickerspack.utils.FavoritesState;
import com.brilavia.emojistickerspack.utils.UpdateDownloadsCallback;
import di.ApiClientHolder;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;

public final class DownloadClickListener implements View.OnClickListener {
    public final StickerDetailsActivity activity;
    /**
     * 0 toggles the favorite; any other value runs the download path.
     */
    public final int action;

    public DownloadClickListener(StickerDetailsActivity stickerDetailsActivity, int i) {
        this.action = i;
        this.activity = stickerDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        String str;
        StickerDetailsActivity stickerDetailsActivity2 = this.activity;
        switch (this.action) {
            case 0:
                // The shared changed flag is set on every toggle, whether the pack was added or
                // removed.
                FavoritesState.changed = Boolean.TRUE;
                int packId = stickerDetailsActivity2.packId;
                ImageView imageView = stickerDetailsActivity2.binding.favoriteIcon;
                // The stored list has the form ",3,7,12,", with a comma before and after every id.
                // A missing key reads as an empty string.
                String string = stickerDetailsActivity2.preferenceManager.preferences.getString("favorite_list", "");
                if (!string.isEmpty()) {
                    // Matching with commas on both sides keeps id 1 from matching inside ",12,".
                    if (string.contains("," + packId + ",")) {
                        // Removes the id but keeps one separator. For example, ",3,7," with id 3
                        // becomes ",7,".
                        string = string.replace("," + packId + ",", ",");
                        stickerDetailsActivity2.preferenceManager.preferences.edit().putString("favorite_list", string).apply();
                        imageView.setImageResource(R.drawable.ic_fav_nonactive);
                        str = stickerDetailsActivity2.getString(R.string.toast_removed_favorites);
                    } else {
                        // The string already ends with a comma, so appending id 9 to ",7," gives
                        // ",7,9,".
                        string = string + packId + ",";
                        stickerDetailsActivity2.preferenceManager.preferences.edit().putString("favorite_list", string).apply();
                        imageView.setImageResource(R.drawable.ic_favorites);
                        str = stickerDetailsActivity2.getString(R.string.toast_added_to_favorites);
                    }
                } else {
                    // The first favorite starts the list. For example, id 7 gives ",7,".
                    string = "," + packId + ",";
                    stickerDetailsActivity2.preferenceManager.preferences.edit().putString("favorite_list", string).apply();
                    imageView.setImageResource(R.drawable.ic_favorites);
                    str = stickerDetailsActivity2.getString(R.string.toast_added_to_favorites);
                }
                Toast.makeText(stickerDetailsActivity2, str, Toast.LENGTH_SHORT).show();
                return;
            default:
                // With no connection, the no-internet layout replaces the content and nothing is
                // downloaded.
                if (stickerDetailsActivity2.helper.isNetworkConnected()) {
                    // A null sticker data object, a null sticker list or an empty sticker list
                    // only shows a toast.
                    if (stickerDetailsActivity2.stickerData != null && stickerDetailsActivity2.stickerData.getStickers() != null && !stickerDetailsActivity2.stickerData.getStickers().isEmpty()) {
                        StickersDataModel stickersDataModel = stickerDetailsActivity2.stickerData;
                        if (stickersDataModel == null || stickersDataModel.getStickers() == null) {
                            Log.e("StickerDetailsActivity", "logStickerUrls: stickerDetails или stickers равны null");
                        } else {
                            // The logging below prints the pack icon and each sticker URL with the
                            // file name taken from it.
                            Log.d("StickerDetailsActivity", "Иконка пакета: " + stickerDetailsActivity2.stickerData.getMainImg());
                            Log.d("StickerDetailsActivity", "Имя файла иконки: " + StickerDetailsActivity.getLastPathSegment(stickerDetailsActivity2.stickerData.getMainImg()));
                            Log.d("StickerDetailsActivity", "Список URL стикеров (" + stickerDetailsActivity2.stickerData.getStickers().size() + "):");
                            for (int i = 0; i < stickerDetailsActivity2.stickerData.getStickers().size(); i++) {
                                String url = stickerDetailsActivity2.stickerData.getStickers().get(i);
                                Log.d("StickerDetailsActivity", i + ": " + url + " -> " + StickerDetailsActivity.getLastPathSegment(url));
                            }
                        }
                        if (!stickerDetailsActivity2.helper.isNetworkConnected()) {
                            Toast.makeText(stickerDetailsActivity2, "Нет подключения к интернету", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String packName = stickerDetailsActivity2.stickerData.getStickerPackName();
                        // The pack folder is downloadDir/name_id, and the stickers are looked for
                        // in its "try" subfolder. For example, "/d", "Cats" and id 5 give
                        // "/d/Cats_5/try".
                        String packDir = stickerDetailsActivity2.downloadDir + "/" + packName + "_" + stickerDetailsActivity2.stickerData.getId();
                        File file = new File(packDir + "/try");
                        // The title, description, percentage, progress bar and count are reset
                        // before the outcome is known. The optional views are null-checked because
                        // they may be absent from the layout.
                        final TextView textView = stickerDetailsActivity2.findViewById(R.id.tv_title);
                        textView.setText(stickerDetailsActivity2.getString(R.string.msg_packs_loading));
                        final TextView textView2 = stickerDetailsActivity2.findViewById(R.id.tv_description);
                        textView2.setText("");
                        TextView textView3 = stickerDetailsActivity2.findViewById(R.id.tv_percentage);
                        if (textView3 != null) {
                            textView3.setText("0%");
                        }
                        stickerDetailsActivity2.binding.progressBar.setProgress(0);
                        TextView textView4 = stickerDetailsActivity2.findViewById(R.id.tv_count);
                        if (textView4 != null && stickerDetailsActivity2.stickerData != null && stickerDetailsActivity2.stickerData.getStickers() != null) {
                            textView4.setText("0/" + stickerDetailsActivity2.stickerData.getStickers().size());
                        }
                        LinearLayout linearLayout = stickerDetailsActivity2.findViewById(R.id.pack_progress_container);
                        if (linearLayout != null) {
                            linearLayout.setVisibility(View.GONE);
                        }
                        // The labelled block lets a missing sticker leave the check early and fall
                        // through to the download path.
                        checkDownloaded:
                        if (file.exists()) {
                            File[] listFiles = file.listFiles();
                            if (listFiles != null && listFiles.length > 0) {
                                // Local names are lower-cased, so the comparisons ignore case.
                                HashSet<String> hashSet = new HashSet<>();
                                for (File existingFile : listFiles) {
                                    hashSet.add(existingFile.getName().toLowerCase());
                                }
                                for (String next : stickerDetailsActivity2.stickerData.getStickers()) {
                                    String fileName = StickerDetailsActivity.getLastPathSegment(next);
                                    String lowerCase = fileName.toLowerCase();
                                    if (!hashSet.contains(lowerCase)) {
                                        // No exact match: compare the names without their extensions
                                        if (lowerCase.contains(".")) {
                                            lowerCase = lowerCase.substring(0, lowerCase.lastIndexOf('.'));
                                        }
                                        boolean found = false;
                                        Iterator<String> it3 = hashSet.iterator();
                                        while (it3.hasNext()) {
                                            String name = it3.next();
                                            if (name.contains(".")) {
                                                name = name.substring(0, name.lastIndexOf('.'));
                                            }
                                            if (name.equals(lowerCase)) {
                                                found = true;
                                                break;
                                            }
                                        }
                                        if (!found) {
                                            Log.d("StickerDetailsActivity", "Стикер не найден: " + fileName);
                                            // One missing sticker is enough to skip straight to
                                            // the download path.
                                            break checkDownloaded;
                                        }
                                    }
                                }
                                // Every sticker must match and there must be at least as many
                                // files as stickers. Extra files are allowed; having fewer files
                                // falls through to the download.
                                if (listFiles.length >= stickerDetailsActivity2.stickerData.getStickers().size()) {
                                    Log.d("StickerDetailsActivity", "Все стикеры уже загружены, подготавливаем их");
                                    textView.setText(stickerDetailsActivity2.getString(R.string.msg_packs_ready));
                                    textView2.setText(stickerDetailsActivity2.getString(R.string.msg_packs_ready_count, Integer.valueOf(stickerDetailsActivity2.stickerData.getStickers().size())));
                                    if (textView3 != null) {
                                        textView3.setText("100%");
                                    }
                                    stickerDetailsActivity2.binding.progressBar.setProgress(100);
                                    // Skips the network and hands the URL list, pack name and id
                                    // (as a string) to prepareStickers.
                                    stickerDetailsActivity2.prepareStickers(stickerDetailsActivity2.stickerData.getStickers(), stickerDetailsActivity2.stickerData.getStickerPackName(), String.valueOf(stickerDetailsActivity2.stickerData.getId()));
                                    return;
                                }
                            }
                        }
                        Log.d("StickerDetailsActivity", "Стикеры не загружены или загружены не все, начинаем загрузку");
                        stickerDetailsActivity2.binding.downloadLayout.setVisibility(View.GONE);
                        stickerDetailsActivity2.binding.progressLayout.setVisibility(View.VISIBLE);
                        textView.setText(stickerDetailsActivity2.getString(R.string.title_packs));
                        textView2.setText(stickerDetailsActivity2.getString(R.string.msg_downloading_packs));
                        // The activity's sticker counter is reset before the new download task
                        // starts.
                        stickerDetailsActivity2.stickerCount = 0;
                        // If the folder is missing and cannot be created, the user sees a toast
                        // and nothing is downloaded.
                        if (!file.exists() && !file.mkdirs()) {
                            Log.e("StickerDetailsActivity", "Не удалось создать директорию: " + file.getAbsolutePath());
                            Toast.makeText(stickerDetailsActivity2, "Ошибка при создании директории", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            PackLoadTask packLoadTask = new PackLoadTask(stickerDetailsActivity2, 0);
                            // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks
                            // instead of on the default serial executor.
                            packLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            // The download-count request is queued without waiting for it. Its
                            // response goes to UpdateDownloadsCallback with code 9, separate from
                            // the local download.
                            ApiClientHolder.getClient().create(StickersApi.class).submitPostId("updateDownloads", stickerDetailsActivity2.packId, "stickserver").enqueue(new UpdateDownloadsCallback(9));
                            return;
                        }
                    } else {
                        Toast.makeText(stickerDetailsActivity2, "Нет стикеров для отправки", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    stickerDetailsActivity2.binding.noInternetLayout.setVisibility(View.VISIBLE);
                    stickerDetailsActivity2.binding.contentLayout.setVisibility(View.GONE);
                    stickerDetailsActivity2.noInternetText.setText(stickerDetailsActivity2.getString(R.string.txt_no_internet_msg));
                    return;
                }
        }
    }
}
