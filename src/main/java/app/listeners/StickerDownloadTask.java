/*
 * Downloads one sticker of the current pack into the pack folder and its try/ subfolder. Animated
 * packs are copied byte for byte; other packs are decoded and squared as bitmaps. PackLoadTask
 * starts one task per sticker with the index as a decimal string. Each task reads the activity's
 * stickerData and downloadDir and raises the shared stickerCount on success. Progress is mapped
 * onto the 20 to 95 part of the bar, and the task whose success brings stickerCount to the sticker
 * total plus one switches the screen to its finished state.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.TextView;

import com.brilavia.emojistickerspack.R;
import com.brilavia.emojistickerspack.screens.StickerDetailsActivity;

public final class StickerDownloadTask extends AsyncTask<String, String, String> {
        /**
         * As a field, it can be read by the posted UI lambda even though it is reassigned; a local
         * variable would have to be effectively final.
         */
        public int currentIndex = 0;
        public final StickerDetailsActivity activity;

        public StickerDownloadTask(StickerDetailsActivity activity) {
            this.activity = activity;
        }

        /**
         * Same rule as in PackLoadTask: throws IOException when a file's canonical path is not
         * under the download directory plus a separator.
         */
        private static void checkInDownloadDir(Object downloadDir, java.io.File... files) throws java.io.IOException {
            String root = new java.io.File(downloadDir + "/").getCanonicalPath();
            String prefix = root.endsWith(java.io.File.separator) ? root : root + java.io.File.separator;
            for (java.io.File file : files) {
                if (!file.getCanonicalPath().startsWith(prefix)) {
                    throw new java.io.IOException("Path is outside the download directory: " + file);
                }
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final String doInBackground(String... url) {
            try {
                StickerDetailsActivity activity = this.activity;
                // url[0] is the sticker index as text. A non-number throws NumberFormatException,
                // which is caught below, and the task then counts nothing.
                currentIndex = Integer.parseInt(url[0]);
                int totalStickers = activity.stickerData.getStickers().size();
                
                int startProgress = 20;
                int endProgress = 95;
                int progressRange = endProgress - startProgress;

                // Integer arithmetic maps the index into 20..95. With 10 stickers, index 3 gives
                // 20 + 3 * 75 / 10 = 20 + 22 = 42, and index 9 gives 87, so 95 itself is never
                // published here.
                int progress = startProgress + ((currentIndex * progressRange) / totalStickers);

                publishProgress(String.valueOf(progress), activity.getString(R.string.downloading_stickers, currentIndex + 1, totalStickers));
                
                // Besides publishProgress, the same values go through the activity's
                // updateProgressText on the UI thread. The label numbers from one, so index 3 of
                // 10 reads as 4 of 10.
                activity.runOnUiThread(() -> {
                    activity.updateProgressText(String.valueOf(progress), activity.getString(R.string.downloading_stickers, currentIndex + 1, totalStickers));
                });
                // Начото на сваляне на стикери
                java.net.URL stickerURL = new java.net.URL(activity.stickerData.getStickers().get(currentIndex));

                String stickerDirPath = activity.downloadDir + "/" +
                        activity.stickerData.getStickerPackName() + "_" +
                        activity.stickerData.getId();
                String stickerName = StickerDetailsActivity.getLastPathSegment(activity.stickerData.getStickers().get(currentIndex));
                // Both target paths are checked before any connection is opened or file written.
                checkInDownloadDir(activity.downloadDir,
                        new java.io.File(stickerDirPath, stickerName),
                        new java.io.File(stickerDirPath + "/try", stickerName));

                // Проверка за типа на пакета (анимиран или статичен)
                if (activity.stickerData.getType().equalsIgnoreCase("animated")) {
                    // This branch is taken when the type equals animated in any letter case; a
                    // null type throws and is caught below.
                    stickerURL.openConnection().connect();

                    // Използвай файлов поток вместо битмап
                    java.io.InputStream input = new java.io.BufferedInputStream(stickerURL.openStream(), 8192);
                    activity.saveStreamToFile(
                            input,
                            StickerDetailsActivity.getLastPathSegment(activity.stickerData.getStickers().get(currentIndex)),
                            activity.stickerData.getStickerPackName() + "_" + activity.stickerData.getId());
                    input.close();

                    // СПЕЦИАЛНО ЗА АНИМИРАНИ СТИКЕРИ: Запазваме в директория /try/
                    String mainDirPath = activity.downloadDir + "/" +
                            activity.stickerData.getStickerPackName() + "_" +
                            activity.stickerData.getId();
                    java.io.File tryDir = new java.io.File(mainDirPath + "/try");
                    tryDir.mkdirs();

                    // Изтегляме отново, този път за /try/
                    stickerURL.openConnection().connect();
                    // The file is fetched a second time for try/. The try-with-resources below
                    // lists gifInput itself, so both this stream and the output stream are closed.
                    java.io.InputStream gifInput = new java.io.BufferedInputStream(stickerURL.openStream(), 8192);

                    // Запазваме в try с оригиналното име
                    java.io.File gifStickerFile = new java.io.File(tryDir, StickerDetailsActivity.getLastPathSegment(activity.stickerData.getStickers().get(currentIndex)));

                    // Изтриваме, ако вече съществува
                    if (gifStickerFile.exists()) {
                        gifStickerFile.delete();
                    }

                    // Запазване на анимирания файл без обработка
                    try (gifInput; java.io.FileOutputStream outputStream = new java.io.FileOutputStream(gifStickerFile)) {
                        byte[] buffer = new byte[8192];
                        int bytesRead;

                        // read returns -1 at the end of the stream. Writing only bytesRead bytes
                        // keeps a final, partial buffer from adding leftover bytes.
                        while ((bytesRead = gifInput.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                    }

                    android.util.Log.d("StickerDetailsActivity", "Анимированный стикер сохранен в /try: " + gifStickerFile.getAbsolutePath());

                    // Увеличаваме брояча на стикери
                    activity.stickerCount++;
                }
                else {
                    // Обработка на статични стикери
                    System.out.println("Downloading");
                    stickerURL.openConnection().connect();
                    Bitmap stkr;
                    try (java.io.InputStream stickerInput = new java.io.BufferedInputStream(stickerURL.openStream(), 8192)) {
                        stkr = BitmapFactory.decodeStream(stickerInput);
                    }
                    stkr = StickerDetailsActivity.fitToSquare(stkr);

                    // The squared bitmap is first saved through the activity, then the same bitmap
                    // is written again to try/ below.
                    activity.saveStickerImage(stkr, StickerDetailsActivity.getLastPathSegment(activity.stickerData.getStickers().get(currentIndex)), activity.stickerData.getStickerPackName() + "_" + activity.stickerData.getId());

                    // СПЕЦИАЛНО ЗА СТАТИЧНИ СТИКЕРИ: Запазваме в /try/
                    String mainDirPath = activity.downloadDir + "/" +
                            activity.stickerData.getStickerPackName() + "_" +
                            activity.stickerData.getId();
                    java.io.File tryDir = new java.io.File(mainDirPath + "/try");
                    tryDir.mkdirs();

                    // Файлово име от адреса на стикера
                    java.io.File pngStickerFile = new java.io.File(tryDir, StickerDetailsActivity.getLastPathSegment(activity.stickerData.getStickers().get(currentIndex)));

                    // Изтриваме, ако вече съществува
                    if (pngStickerFile.exists()) {
                        pngStickerFile.delete();
                    }

                    // Запазване в WebP формат
                    try (java.io.FileOutputStream outputStream = new java.io.FileOutputStream(pngStickerFile)) {
                        // The try/ copy keeps the file name from the URL, even one ending in .png,
                        // while its bytes are WebP at quality 90.
                        stkr.compress(Bitmap.CompressFormat.WEBP, 90, outputStream);
                    }

                    android.util.Log.d("StickerDetailsActivity", "Статический стикер сохранен в /try: " + pngStickerFile.getAbsolutePath());

                    // Увеличаваме брояча
                    activity.stickerCount++;
                }

            } catch (Exception e) {
                // A failed sticker adds nothing to stickerCount, so the completion branch in
                // onPostExecute needs the icon and every sticker to succeed.
                android.util.Log.e("StickerDetailsActivity", "Ошибка при загрузке стикера", e);
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(String... values) {
            StickerDetailsActivity activity = this.activity;
            // values[0] is the percent string and values[1] the label, as published in
            // doInBackground.
            int progress = Integer.parseInt(values[0]);
            activity.binding.progressBar.setProgress(progress);
            TextView descTextView = activity.findViewById(R.id.txDesc);
            if (values.length > 1) {
                descTextView.setText(values[1]);
            }
            
            TextView progressTextView = activity.findViewById(R.id.txPercent);
            if(progressTextView != null) {
                progressTextView.setText(values[0] + "%");
            }
        }

        @Override
        public final void onPostExecute(String s) {
            // The plus one in the test below is the pack icon that PackLoadTask counted, so 12
            // stickers complete at a count of 13. Only the task whose success reaches that number
            // passes the test.
            StickerDetailsActivity activity = this.activity;
            // Проверка дали всички стикери са изтеглени успешно
            if (activity.stickerCount == activity.stickerData.getStickers().size() + 1) {
                TextView titleTextView = activity.findViewById(R.id.txTitle);
                titleTextView.setText(activity.getString(R.string.pack_loaded));

                TextView descTextView = activity.findViewById(R.id.txDesc);
                descTextView.setText(activity.getString(R.string.sticker_quantity, activity.stickerData.getStickers().size()));
                
                TextView progressTextView = activity.findViewById(R.id.txPercent);
                if (progressTextView != null) progressTextView.setText("100%");
                activity.binding.progressBar.setProgress(100);
                
                // Показване на броя изтеглени стикери
                TextView downloadCountText = activity.findViewById(R.id.downloadCountText);
                if (downloadCountText != null && activity.stickerData != null && activity.stickerData.getStickers() != null) {
                    // Both sides show the full sticker count, for example 12/12, because this
                    // branch runs only once all stickers are saved.
                    downloadCountText.setText(activity.stickerData.getStickers().size() + "/" + activity.stickerData.getStickers().size());
                }
                
                // The no-argument Handler binds to the current thread's looper, which is the main
                // thread here since onPostExecute runs there. After 1000 ms it rewrites the
                // progress text with the downloaded_stickers string.
                new android.os.Handler().postDelayed(() -> {
                    int completedCount = activity.stickerData.getStickers().size();
                    activity.updateProgressText("100", activity.getString(R.string.downloaded_stickers, completedCount, completedCount));
                }, 1000);
            }
        }
    }
