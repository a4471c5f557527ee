/*
 * Runs one of two background jobs, chosen by the mode the task is built with. In mode 0 the target
 * is a StickerDetailsActivity: the task downloads the pack's main image and scales it to a 96x96
 * tray icon, which it writes three times under the pack folder. On success it records the pack in
 * Hawk storage and starts one StickerDownloadTask per sticker URL. In any other mode the target is
 * an SVGImageView, and the task parses an SVG from a passed stream and sets it on the view.
 * Progress travels as percent and label strings from doInBackground to onProgressUpdate, and the
 * result object decides the path taken in onPostExecute.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.caverock.androidsvg.SVGImageView;
import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.models.Sticker;
import com.brilavia.emojistickerspack.screens.StickerDetailsActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public final class PackLoadTask extends AsyncTask<Object, String, Object> {
        // 0: иконка на пакета за StickerDetailsActivity, друго: SVG документ за SVGImageView
        public final int mode;
        /**
         * Typed as KeyEvent.Callback, which both Activity and View implement, so one field serves
         * both modes. Each method casts it to the type its mode expects.
         */
        public final KeyEvent.Callback target;

        public PackLoadTask(KeyEvent.Callback target, int mode) {
            this.mode = mode;
            this.target = target;
        }

        /**
         * Throws IOException for the first file whose canonical path, with .. segments and links
         * resolved, does not start with the download directory's canonical path plus a separator.
         * The separator matters: with root /sd/dl the prefix is /sd/dl/, so /sd/dl2/a.png fails
         * while /sd/dl/p_1/a.png passes.
         */
        private static void checkInDownloadDir(Object downloadDir, java.io.File... files) throws IOException {
            String root = new java.io.File(downloadDir + "/").getCanonicalPath();
            String prefix = root.endsWith(java.io.File.separator) ? root : root + java.io.File.separator;
            for (java.io.File file : files) {
                if (!file.getCanonicalPath().startsWith(prefix)) {
                    throw new IOException("Path is outside the download directory: " + file);
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Other modes target a view rather than the activity, so they skip this screen setup.
            if (mode != 0) {
                return;
            }
            StickerDetailsActivity activity = (StickerDetailsActivity) target;
            TextView titleTextView = activity.findViewById(R.id.txTitle);
            titleTextView.setText(activity.getString(R.string.downloading_pack_icon));

            TextView descTextView = activity.findViewById(R.id.txDesc);
            descTextView.setText(activity.getString(R.string.applying_changes));
            
            TextView progressTextView = activity.findViewById(R.id.txPercent);
            // The percent and success views may be missing from the layout, hence the null checks.
            // The title and description views are used without a check.
            if (progressTextView != null) progressTextView.setText("0%");
            
            // Скриваме елемента за успешно завършване
            View statusView = activity.findViewById(R.id.llSuccess);
            if (statusView != null)
                statusView.setVisibility(View.GONE);
        }

        @Override
        public final Object doInBackground(Object... url) {
            if (mode != 0) {
                // Зареждане на SVG документ от потока; потокът винаги се затваря
                InputStream[] streams = (InputStream[]) url;
                try {
                    return SVG.getFromInputStream(streams[0]);
                } catch (SVGParseException e) {
                    Log.e("SVGImageView", "Parse error loading URI: " + e.getMessage());
                } finally {
                    try {
                        streams[0].close();
                    } catch (IOException e) {
                        // грешката при затваряне се пренебрегва
                    }
                }
                // Reached only after a parse error. Other exceptions from parsing are not caught
                // in this method.
                return null;
            }

            StickerDetailsActivity activity = (StickerDetailsActivity) target;

            try {
                // Thumbnail загрузка с процесен прогрес
                System.out.println("Downloading Try Image");
                // The steps 0, 5, 10, 15, 20 and 25 are fixed checkpoints, each paired with a
                // label shown under the bar.
                publishProgress("0", activity.getString(R.string.preparing_download));
                
                java.net.URL thumbURL = new java.net.URL(activity.stickerData.getMainImg());
                java.net.URLConnection connection = thumbURL.openConnection();
                connection.connect();
                publishProgress("5", activity.getString(R.string.downloading_image));
                
                java.io.InputStream input = new java.io.BufferedInputStream(connection.getInputStream(), 8192);
                publishProgress("10", activity.getString(R.string.processing));
                
                // decodeStream returns null for data it cannot decode. The scaling call then
                // throws, and the catch below turns that into the failure result.
                Bitmap thumb = BitmapFactory.decodeStream(input);
                input.close();
                thumb = Bitmap.createScaledBitmap(thumb, 96, 96, false); // 96x96 за thumbnail
                publishProgress("15", activity.getString(R.string.optimizing));

                // Запис на thumbnail с правилно име и разширение
                String thumbName = StickerDetailsActivity.getLastPathSegment(activity.stickerData.getMainImg());
                android.util.Log.d("StickerDetailsActivity", "Загрузка иконки пакета: " + thumbName);
                
                // Извлекаваме чистото име без разширение
                publishProgress("20", activity.getString(R.string.saving_icon));
                String baseName = thumbName;
                // Only the last extension is removed. For example, Happy Face.v2.png becomes Happy
                // Face.v2 and then Happy_Face.v2. onPostExecute rebuilds the same name with a
                // regex for the pack's tray file, so the two rules must keep matching.
                if (baseName.contains(".")) {
                    baseName = baseName.substring(0, baseName.lastIndexOf('.'));
                }
                baseName = baseName.replace(" ", "_");

                // Път до директорията за пакета
                String mainDirPath = activity.downloadDir + "/" +
                        activity.stickerData.getStickerPackName() + "_" +
                        activity.stickerData.getId();

                // All three targets are checked before any directory is made or file written, so a
                // rejected name leaves nothing on disk and goes straight to the catch.
                checkInDownloadDir(activity.downloadDir,
                        new java.io.File(mainDirPath + "/try", baseName + ".png"),
                        new java.io.File(mainDirPath, baseName + ".png"),
                        new java.io.File(mainDirPath, baseName + ".webp"));

                // Директория /try/
                java.io.File tryDir = new java.io.File(mainDirPath + "/try");
                tryDir.mkdirs();

                // Запис с PNG формат
                java.io.File tryFile = new java.io.File(tryDir, baseName + ".png");

                // Изтриваме, ако вече съществува
                if (tryFile.exists()) {
                    tryFile.delete();
                }

                // Запиш в try като PNG
                try (java.io.FileOutputStream outputStream = new java.io.FileOutputStream(tryFile)) {
                    // PNG is lossless, so the quality value has no effect here. The same 96x96
                    // bitmap is written to try/ as PNG, then to the pack folder as PNG and as
                    // WebP.
                    thumb.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                }
                
                // Обновяваме прогреса - запазваме в try е завършено
                publishProgress("25", activity.getString(R.string.saved_files));
                
                android.util.Log.d("StickerDetailsActivity", "Иконка пакета сохранена в /try: " + tryFile.getAbsolutePath());

                // Директория на пакета
                java.io.File stickerPackDir = new java.io.File(mainDirPath);
                stickerPackDir.mkdirs();

                // PNG за основната директория
                java.io.File mainDirFile = new java.io.File(stickerPackDir, baseName + ".png");

                // Изтриваме, ако вече съществува
                if (mainDirFile.exists()) {
                    mainDirFile.delete();
                }

                // Запис с PNG формат
                try (java.io.FileOutputStream outputStream = new java.io.FileOutputStream(mainDirFile)) {
                    thumb.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                }

                android.util.Log.d("StickerDetailsActivity", "Иконка пакета сохранена в основной директории: " + mainDirFile.getAbsolutePath());
                
                // Също така запазваме в WebP формат
                java.io.File webpFile = new java.io.File(stickerPackDir, baseName + ".webp");

                // Изтриваме, ако вече съществува
                if (webpFile.exists()) {
                    webpFile.delete();
                }

                // Запиш с WebP формат
                try (java.io.FileOutputStream outputStream = new java.io.FileOutputStream(webpFile)) {
                    thumb.compress(Bitmap.CompressFormat.WEBP, 100, outputStream);
                }
                
                android.util.Log.d("StickerDetailsActivity", "Иконка пакета сохранена в формате WebP: " + webpFile.getAbsolutePath());
                
                // Обновяваме броя на изтеглените стикери
                activity.stickerCount++;
                // The icon counts as one item on the shared stickerCount, which
                // StickerDownloadTask later compares with the sticker total plus one. With 20
                // stickers and a count of 1, this publishes 1 * 100 / 20 = 5 with no label, so the
                // description text stays as it was. An empty sticker list divides by zero, and
                // that exception takes the failure path.
                int progress = (activity.stickerCount * 100) / activity.stickerData.getStickers().size();
                publishProgress(String.valueOf(progress));

            } catch (Exception e) {
                android.util.Log.e("StickerDetailsActivity", "Ошибка при загрузке иконки пакета", e);
                // The exception itself becomes the result, which onPostExecute reads as failure;
                // null means all three files were written.
                return e;
            }
            return null;
        }

        @Override
        public void onProgressUpdate(String... values) {
            // Non-zero modes publish nothing, so there is nothing to display.
            if (mode != 0) {
                super.onProgressUpdate(values);
                return;
            }
            StickerDetailsActivity activity = (StickerDetailsActivity) target;
            // values[0] must be an integer string. values[1], when present, replaces the
            // description.
            int progress = Integer.parseInt(values[0]);
            activity.binding.progressBar.setProgress(progress);
            TextView descTextView = activity.findViewById(R.id.txDesc);
            if (values.length > 1) {
                descTextView.setText(values[1]);
            }
            
            TextView progressTextView = activity.findViewById(R.id.txPercent);
            if (progressTextView != null) {
                progressTextView.setText(values[0] + "%");
            }
        }

        @Override
        public final void onPostExecute(Object s) {
            // s is the parsed document, or null after a parse error; in mode 0 it is the icon's
            // failure, or null once the icon is saved.
            if (mode != 0) {
                // Показваме заредения SVG документ
                SVGImageView svgView = (SVGImageView) target;
                // A null result leaves whatever the view already shows.
                if (s != null) svgView.setSVG((SVG) s);
                return;
            }
            StickerDetailsActivity activity = (StickerDetailsActivity) target;
            // Without its icon the pack is neither stored nor downloaded; the add button comes back.
            if (s != null) {
                Toast.makeText(activity, "Не удалось загрузить иконку пакета", Toast.LENGTH_LONG).show();
                activity.binding.progressLayout.setVisibility(View.GONE);
                activity.binding.addLayout.setVisibility(View.VISIBLE);
                return;
            }
            TextView titleTextView = activity.findViewById(R.id.txTitle);
            titleTextView.setText(activity.getString(R.string.downloading_stickers_title));

            TextView descTextView = activity.findViewById(R.id.txDesc);
            descTextView.setText(activity.getString(R.string.stickers_to_download, activity.stickerData.getStickers().size()));

            // Показваме елемента за успешно завършване
            View statusView = activity.findViewById(R.id.llSuccess);
            if (statusView != null)
                statusView.setVisibility(View.VISIBLE);

            // The packs stored so far; the new pack joins them below
            java.util.List<com.brilavia.emojistickerspack.models.StickerPack> list = com.orhanobut.hawk.Hawk.get("whatsapp_sticker_packs", new java.util.ArrayList<>());
            // The identifier, the Hawk key and the folder name all take the form name_id, for
            // example Cats_7. The tray file name follows the same rules as baseName in
            // doInBackground, so it points at the PNG written there.
            com.brilavia.emojistickerspack.models.StickerPack stickerPack = new com.brilavia.emojistickerspack.models.StickerPack(
                    activity.stickerData.getStickerPackName() + "_" + activity.stickerData.getId(),
                    activity.stickerData.getStickerPackName(),
                    activity.stickerData.getType(),
                    activity.stickerData.getPublisherName(),
                    StickerDetailsActivity.getLastPathSegment(activity.stickerData.getMainImg()).replaceFirst("\\.[^.]*$", "").replace(" ", "_") + ".png",
                    activity.stickerData.getMainImg()
            );

            // Създаваме списъка със стикери
            List<String> stickers = activity.stickerData.getStickers();
            ArrayList<Sticker> stickers1 = new ArrayList<>();

            for (int i = 0; i < stickers.size(); i++) {
                String sticker = stickers.get(i);
                // Each Sticker gets the URL twice, then the URL's last segment with .png replaced
                // by .webp (…/smile.png gives smile.webp), then an empty list.
                stickers1.add(new Sticker(sticker, sticker, StickerDetailsActivity.getLastPathSegment(sticker).replace(".png", ".webp"), new ArrayList<String>()));
            }
            // Запис на стикерите в Hawk
            com.orhanobut.hawk.Hawk.put(activity.stickerData.getStickerPackName() + "_" + activity.stickerData.getId(), stickers1);

            // Продължи с дефолтната логика, извличаме стикерите от Hawk. An earlier entry of this
            // pack gives way, and the new one goes first, the pack that is offered to WhatsApp.
            list.removeIf(pack -> pack.identifier.equals(stickerPack.identifier));
            list.add(0, stickerPack);
            // The stickers are read back from the key just written, so the pack holds exactly what
            // Hawk stored.
            stickerPack.setStickers(com.orhanobut.hawk.Hawk.get(activity.stickerData.getStickerPackName() + "_" + activity.stickerData.getId(), new ArrayList<Sticker>()));

            // The updated list is saved before any sticker download starts, so the pack is listed
            // while its files are still arriving.
            com.orhanobut.hawk.Hawk.put("whatsapp_sticker_packs", list);
            // Стартираме изтеглянето на стикерите
            for (int i = 0; i < activity.stickerData.getStickers().size(); i++) {
                // One task is started per index. AsyncTask.execute uses a shared serial executor,
                // so these tasks run one after another and their stickerCount increments do not
                // overlap.
                StickerDownloadTask downloadTask = new StickerDownloadTask(activity);
                downloadTask.execute(i + "");
            }
        }
    }
