/*
 * Shows one sticker pack passed in the intent as a StickersDataModel and builds a WhatsApp-style
 * pack from its downloaded images, storing the pack list with Hawk under "whatsapp_sticker_packs".
 * onCreate binds the layout by hand, fills the header, sticker grid and favorite icon, wires the
 * listeners and banner ad, and fires a view-count request. The image files live under downloadDir
 * in a folder named "<packId>_<authorId>", whose "try" subfolder holds the raw downloads.
 * prepareStickers first calls prepareTrayIcon, which writes a 96x96 tray icon aiming at 50 KB. It
 * then matches each sticker URL to a file in "try", converts it to WebP aiming at 100 KB, and
 * records the pack once it has at least three stickers. onActivityResult reports the outcome of
 * request 200 and brings back the add button.
 */
package com.brilavia.emojistickerspack.screens;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.brilavia.emojistickerspack.R;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.hawk.Hawk;
import com.brilavia.emojistickerspack.adapters.StickerDetailsAdapter;
import com.brilavia.emojistickerspack.models.Sticker;
import com.brilavia.emojistickerspack.models.StickerPack;
import com.brilavia.emojistickerspack.models.StickersDataModel;
import com.brilavia.emojistickerspack.utils.AdsManager;
import com.brilavia.emojistickerspack.utils.AppUtils;
import com.brilavia.emojistickerspack.utils.PrefsManager;
import com.brilavia.emojistickerspack.utils.UpdateViewsCallback;

import api.StickersApi;
import databinding.StickerDetailsBinding;
import app.listeners.BackPressedHandler;
import app.listeners.DownloadClickListener;
import app.listeners.StickerDetailsClickListener;
import app.listeners.StickerDetailsTask;
import di.ApiClientHolder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class StickerDetailsActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Assigned once in onCreate, and only after every required view has been found; all later view
     * access goes through it or through findViewById.
     */
    public StickerDetailsBinding binding;
    /**
     * Read from the "sticker_data" extra in onCreate. It supplies the tray image URL, pack name,
     * type, publisher, counts and sticker list.
     */
    public StickersDataModel stickerData;
    /**
     * Text form of the app's external Downloads directory. Other methods build folder paths by
     * appending "/" and a folder name to it.
     */
    public String downloadDir;
    /**
     * Numeric pack id taken from stickerData. It is used for the favorites check and the
     * updateViews call. prepareStickers and prepareTrayIcon have a String parameter of the same
     * name that shadows this field.
     */
    public int packId = 0;
    /**
     * Looked up from the bound root in onCreate. findViewById gives null if the layout has no
     * lblNoInternet view.
     */
    public TextView noInternetText;
    public int stickerCount = 0;
    public AppUtils helper;
    public PrefsManager preferenceManager;
    /**
     * Set in onCreate and cleared to null in onDestroy after its ads are destroyed.
     */
    public AdsManager bannerAds;
    private static final String TAG = "StickerDetailsActivity";

    /**
     * Turns a URL into the file name used for matching local files. It drops the query, keeps the
     * text after the last '/', URL-decodes it and replaces spaces with underscores. For example
     * "a/b/My%20Pic.png?v=2" gives "My_Pic.png".
     */
    public static String getLastPathSegment(String url) {
        try {
            // Only '?' is cut off here; a '#' fragment stays part of the name.
            String cleanUrl = url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
            String fileName = cleanUrl.substring(cleanUrl.lastIndexOf('/') + 1);
            // A malformed escape such as "%zz" makes decode throw IllegalArgumentException, which
            // sends control to the regex fallback below.
            fileName = URLDecoder.decode(fileName, "UTF-8");
            // Decoding turns "%20" into a space, so this step keeps spaces out of the returned
            // name.
            fileName = fileName.replace(" ", "_");
            Log.d(TAG, "getLastBitFromUrl: " + url + " -> " + fileName);
            return fileName;
        } catch (Exception e) {
            Log.e(TAG, "Ошибка при получении имени файла из URL: " + url, e);
            // The fallback takes the last path segment up to any '?' without decoding, so
            // "x/bad%zz.png" returns "bad%zz.png". A URL with no '/' does not match and is
            // returned unchanged.
            return url.replaceFirst(".*/([^/?]+).*", "$1");
        }
    }

    /**
     * Returns true as soon as any checked pixel has alpha below 255. It checks every pixel on the
     * four edges, then 100 random interior samples. The bitmap must be at least 1x1, because
     * nextInt(0) and getPixel(-1) both throw.
     */
    public static boolean hasTransparency(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        
        // Check the border pixels first, then a random sample of the inside
        for (int x = 0; x < width; x++) {
            // Checks the top and bottom rows together. For a 96x96 icon this loop reads 192
            // pixels.
            if (Color.alpha(bitmap.getPixel(x, 0)) < 255 || Color.alpha(bitmap.getPixel(x, height - 1)) < 255) {
                return true;
            }
        }
        for (int y = 0; y < height; y++) {
            // Checks the left and right columns, so every edge pixel has been read before any
            // sampling starts.
            if (Color.alpha(bitmap.getPixel(0, y)) < 255 || Color.alpha(bitmap.getPixel(width - 1, y)) < 255) {
                return true;
            }
        }
        
        // The sample is unseeded, so an image whose only transparent pixels are inside can give
        // different answers on different calls.
        Random random = new Random();
        for (int i = 0; i < 100; i++) {
            int x = random.nextInt(width);
            int y = random.nextInt(height);
            if (Color.alpha(bitmap.getPixel(x, y)) < 255) {
                return true;
            }
        }
        
        // False only means that no edge pixel and none of the 100 samples was translucent; sparse
        // interior transparency can still be missed.
        return false;
    }

    /**
     * Reduces a name to ASCII letters, digits, '_' and '.'. For example "My (Pic) 1.png" becomes
     * "My__Pic__1.png", then "My_Pic_1.png".
     */
    public static String sanitizeFileName(String fileName) {
        Log.d(TAG, "Очистка имени файла: " + fileName);
        // The underscore runs are collapsed before the final removal, so characters dropped
        // between underscores can leave a double underscore ("a_é_b" gives "a__b"). A name made
        // only of non-ASCII letters can shrink to just its extension.
        String sanitized = fileName.replaceAll("[\\s()\\[\\]{}]", "_").replaceAll("_+", "_")
                .replaceAll("[^a-zA-Z0-9_.]", "");
        Log.d(TAG, "Очищенное имя файла: " + sanitized);
        return sanitized;
    }

    /**
     * Always returns a new 512x512 ARGB_8888 bitmap with the source scaled to fit and centred. src
     * is only read.
     */
    public static Bitmap fitToSquare(Bitmap src) {
        Bitmap output;
    
        // Tall images are first padded to a square as high as the source, then that square is
        // scaled to 512.
        if (src.getHeight() > src.getWidth()) {
            Bitmap square = Bitmap.createBitmap(src.getHeight(), src.getHeight(), Bitmap.Config.ARGB_8888);
    
            Canvas canvas = new Canvas(square);
            Rect srcRect = new Rect(0, 0, src.getWidth(), src.getHeight());
            // For a 300x600 source, the square is 600x600 and the source lands at left 150, right
            // 450, top 0, bottom 600. The bottom can use src.getHeight() because the top offset is
            // always 0 in this branch.
            Rect dstRect = new Rect((square.getWidth() - src.getWidth()) / 2, (square.getHeight() - src.getHeight()) / 2, (square.getWidth() + src.getWidth()) / 2, src.getHeight());
    
            canvas.drawBitmap(src, srcRect, dstRect, null);
    
            // Scaling by 512/side on both axes keeps the square's proportions; 600 becomes 512 at
            // a factor of about 0.853.
            output = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(output);
    
            Matrix matrix = new Matrix();
    
            matrix.setScale((float) 512 / (float) (square.getWidth()), (float) 512 / (float) (square.getHeight()));
            canvas1.drawBitmap(square, matrix, new Paint());
        } else {
            // Covers images at least as wide as they are tall; a square source fills the whole
            // output.
            output = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
            float wr = src.getWidth();
            float hr = src.getHeight();
            Canvas canvas = new Canvas(output);
    
            Matrix matrix = new Matrix();
            // Width drives a single uniform scale. A 1024x512 source is scaled by 0.5 to 512x256.
            float scaleY = (float) 512 / wr;
            float scaleX = scaleY;
            // preScale puts the scale before the translation, so the image is scaled first and
            // then moved down by (512 - 256) / 2 = 128 in the 1024x512 example. The empty bands
            // above and below stay transparent.
            matrix.postTranslate(0, (512 - (hr * scaleY)) / 2);
            matrix.preScale(scaleX, scaleY);
            Paint paint = new Paint();
            // Filtering smooths the resampled pixels; the tall branch draws without it.
            paint.setFilterBitmap(true);
            canvas.drawBitmap(src, matrix, paint);
        }
    
        return output;
    }

    /**
     * Encodes the bitmap as WebP at quality 90 twice: into downloadDir/packFolder and into its
     * "try" subfolder. Here packFolder is relative to downloadDir. Failures are only logged, so
     * the second write is tried even when the first fails.
     */
    public final void saveStickerImage(Bitmap bitmap, String sanitizedFileName, String packFolder) {
        File dir = new File(downloadDir + "/" + packFolder);
        // mkdirs also creates any missing parents and returns false when the folder already
        // exists, so its result is not checked.
        dir.mkdirs();

        File file = new File(dir, sanitizedFileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.WEBP, 90, fos);
            fos.flush();
            fos.close();
            Log.d(TAG, "Сохранен файл: " + file.getAbsolutePath());
        } catch (Exception e) {
            Log.e(TAG, "Ошибка при сохранении файла: " + file.getAbsolutePath(), e);
            e.printStackTrace();
        }

        // The "try" copy is encoded again from the bitmap rather than copied from the first file,
        // so it does not depend on the first write having succeeded.
        File tryDir = new File(downloadDir + "/" + packFolder + "/try");
        tryDir.mkdirs();

        File tryFile = new File(tryDir, sanitizedFileName);
        if (tryFile.exists()) {
            tryFile.delete();
        }
        try {
            FileOutputStream fosTry = new FileOutputStream(tryFile);
            bitmap.compress(Bitmap.CompressFormat.WEBP, 90, fosTry);
            fosTry.flush();
            fosTry.close();
            Log.d(TAG, "Сохранен файл в /try: " + tryFile.getAbsolutePath());
        } catch (Exception e) {
            Log.e(TAG, "Ошибка при сохранении файла в /try: " + tryFile.getAbsolutePath(), e);
            e.printStackTrace();
        }

    }

    /**
     * Copies a byte stream into downloadDir/packFolder/name and then into its "try" subfolder. The
     * input is read to its end but not closed here, so the caller still owns it.
     */
    public final void saveStreamToFile(InputStream input, String sanitizedFileName, String packFolder) {
        File dir = new File(downloadDir + "/" + packFolder);
        dir.mkdirs();

        File file = new File(dir, sanitizedFileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try (fos; OutputStream output = new FileOutputStream(file)) {
                // Copies in 8 KB chunks until read returns -1.
                byte[] buffer = new byte[8192];
                int bytesRead;
                while ((bytesRead = input.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
            }
            fos.flush();
            fos.close();
            Log.d(TAG, "Сохранен веб-файл: " + file.getAbsolutePath());
        } catch (Exception e) {
            Log.e(TAG, "Ошибка при сохранении веб-файла: " + file.getAbsolutePath(), e);
            e.printStackTrace();
        }

        // The input stream can only be read once, so the "try" copy is filled from the file
        // written above. If that file is missing, opening it throws, and the failure is only
        // logged.
        File tryDir = new File(downloadDir + "/" + packFolder + "/try");
        tryDir.mkdirs();

        File tryFile = new File(tryDir, sanitizedFileName);
        if (tryFile.exists()) {
            tryFile.delete();
        }
        try (InputStream fis = new FileInputStream(file);
             OutputStream fosTry = new FileOutputStream(tryFile)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = fis.read(buffer)) != -1) {
                fosTry.write(buffer, 0, bytesRead);
            }
            Log.d(TAG, "Сохранен веб-файл в /try: " + tryFile.getAbsolutePath());
        } catch (Exception e) {
            Log.e(TAG, "Ошибка при сохранении веб-файла в /try: " + tryFile.getAbsolutePath(), e);
            e.printStackTrace();
        }

    }

    /**
     * Builds and stores the pack for packId and authorId, updating progress views as it goes. It
     * prepares the tray icon, matches each URL to a downloaded file in "try", turns each into a
     * sticker file, checks the count and saves the pack list with Hawk. It sets view text
     * directly, so it has to run on the UI thread. Elements of stickerUrls must be Strings;
     * anything else throws ClassCastException at the cast.
     */
    public final void prepareStickers(List stickerUrls, String packId, String authorId) {
        Log.d(TAG, "Подготовка стикеров для WhatsApp: " + stickerUrls.size() + " стикеров");

        // These views are looked up on every call. titleText and statusText are used without null
        // checks, which relies on onCreate having required txTitle and txDesc.
        TextView titleText = findViewById(R.id.txTitle);
        TextView statusText = findViewById(R.id.txDesc);
        TextView percentageText = findViewById(R.id.txPercent);
        TextView stickerCountText = findViewById(R.id.txtCount);

        if (percentageText != null)
            percentageText.setText("0%");
        binding.progressBar.setProgress(0);
        if (stickerCountText != null)
            stickerCountText.setText("0/" + stickerUrls.size());

        // llSuccess is the status panel holding the texts updated below.
        LinearLayout statusLayout = findViewById(R.id.llSuccess);
        if (statusLayout != null)
            statusLayout.setVisibility(View.VISIBLE);

        statusText.setText(getString(R.string.preparing_stickers));
        titleText.setText(getString(R.string.preparing_pack));

        // This name comes straight from the URL, so it can differ from the file prepareTrayIcon
        // writes. "Tray Icon.jpg" gives "Tray_Icon.jpg" here, while the icon is saved as
        // "Tray_Icon.png". It ends up in the pack only when Hawk holds no earlier entry for this
        // pack.
        String trayIconUrl = stickerData.getMainImg();
        String trayFileName = sanitizeFileName(getLastPathSegment(trayIconUrl));
        Log.d(TAG, "Очищенное имя файла иконки: " + trayFileName);

        // Runs synchronously before any sticker is handled. Its failures are only logged, so
        // sticker preparation continues even without an icon.
        prepareTrayIcon(trayIconUrl, packId, authorId);

        if (percentageText != null)
            percentageText.setText("10%");
        binding.progressBar.setProgress(10);
        titleText.setText(getString(R.string.preparing_pack));

        ArrayList<Sticker> stickers = new ArrayList<>();
        
        // Unlike the packFolder parameter of saveStickerImage, this is a full path. It names the
        // same folder that prepareTrayIcon writes to.
        String packFolder = downloadDir + "/" + packId + "_" + authorId;
        File tryDir = new File(packFolder + "/try");

        // If the folder cannot be created the method returns with progress left at 10% and the
        // status panel still showing.
        if (!tryDir.exists()) {
            boolean created = tryDir.mkdirs();
            if (!created) {
                Log.e(TAG, "Не удалось создать директорию для стикеров: " + tryDir.getAbsolutePath());
                return;
            }
        }

        // The listing is taken once. Later renames in the loop change names on disk but not this
        // array.
        File[] tryFiles = tryDir.listFiles();
        if (tryFiles == null) {
            Log.e(TAG, "Не удалось получить список файлов в директории: " + tryDir.getAbsolutePath());
            return;
        }

        Log.d(TAG, "Найдено " + tryFiles.length + " файлов в директории " + tryDir.getAbsolutePath());

        if (percentageText != null)
            percentageText.setText("20%");
        binding.progressBar.setProgress(20);

        int currentSticker = 0;
        // Progress moves from 20 to 95 across this loop, then drops to 90 for the checking stage
        // and ends at 100.
        for (Object urlObj : stickerUrls) {
            String url = (String) urlObj;
            currentSticker++;
            statusText.setText(getString(R.string.processing_sticker, currentSticker, stickerUrls.size()));

            String originalFileName = getLastPathSegment(url);

            TextView indexText = findViewById(R.id.txtIndex);
            if (indexText != null) {
                indexText.setText(getString(R.string.processing_sticker, currentSticker, stickerUrls.size()));
            }

            if (stickerCountText != null) {
                stickerCountText.setText(currentSticker + "/" + stickerUrls.size());
            }

            // Integer division. With 10 URLs, sticker 1 gives 20 + 75/10 = 27 and sticker 10 gives
            // 95. Because the list is non-empty whenever the loop body runs, the division never
            // sees zero.
            int progress = 20 + (currentSticker * 75 / stickerUrls.size());
            if (percentageText != null) {
                percentageText.setText(progress + "%");
            }
            binding.progressBar.setProgress(progress);

            String sanitizedFileName = sanitizeFileName(originalFileName);
            Log.d(TAG, "Обработка стикера: " + url + " -> " + originalFileName + " -> " + sanitizedFileName);

            File foundFile = null;
            boolean exactMatch = false;

            // The first file matching either the original or the sanitized name wins, and per file
            // the original name is tested first. Either way counts as an exact match, so no rename
            // happens.
            for (File file : tryFiles) {
                if (file.getName().equals(originalFileName)) {
                    foundFile = file;
                    exactMatch = true;
                    Log.d(TAG, "Найдено точное совпадение для стикера: " + originalFileName + " -> " + file.getName());
                    break;
                } else if (file.getName().equals(sanitizedFileName)) {
                    foundFile = file;
                    exactMatch = true;
                    Log.d(TAG, "Найдено точное совпадение для очищенного имени стикера: " + sanitizedFileName + " -> "
                            + file.getName());
                    break;
                }
            }

            // Fallback matching ignores extension and case. For URL "cat.jpg" and a downloaded
            // "Cat.PNG", both base names reduce to "cat" and match.
            if (foundFile == null) {
                // A name without a dot is used whole as its base name.
                String originalBaseName = originalFileName.contains(".")
                        ? originalFileName.substring(0, originalFileName.lastIndexOf('.'))
                        : originalFileName;
                String sanitizedBaseName = sanitizedFileName.contains(".")
                        ? sanitizedFileName.substring(0, sanitizedFileName.lastIndexOf('.'))
                        : sanitizedFileName;

                for (File file : tryFiles) {
                    String fileBaseName = file.getName();
                    if (fileBaseName.contains(".")) {
                        fileBaseName = fileBaseName.substring(0, fileBaseName.lastIndexOf('.'));
                    }

                    if (fileBaseName.equalsIgnoreCase(originalBaseName)
                            || fileBaseName.equalsIgnoreCase(sanitizedBaseName)) {
                        foundFile = file;
                        Log.d(TAG, "Найдено совпадение по имени без расширения: " + originalBaseName + " -> "
                                + file.getName());
                        break;
                    }
                }
            }

            if (foundFile != null) {
                // Only base-name matches are renamed to the sanitized name. In the example,
                // "Cat.PNG" becomes "cat.jpg". An exact match on the original name keeps it, so
                // "Cat_(1).webp" stays as is even though it sanitizes to "Cat_1_.webp".
                if (!exactMatch && !foundFile.getName().equals(sanitizedFileName)) {
                    File newFile = new File(tryDir, sanitizedFileName);
                    if (newFile.exists()) {
                        // The existing target is removed first so renameTo is not stopped by a
                        // file already at that name.
                        newFile.delete();
                    }
                    boolean renamed = foundFile.renameTo(newFile);
                    Log.d(TAG, "Переименование файла стикера: " + renamed + " из " + foundFile.getName() + " в "
                            + sanitizedFileName);
                    // If the rename fails, the file is still used under its old name.
                    if (renamed) {
                        foundFile = newFile;
                    }
                }

                long fileSize = foundFile.length();
                Log.d(TAG, "Добавлен файл стикера: " + foundFile.getName() + " (" + fileSize / 1024 + " КБ)");

                // Small WebP files skip decoding. The test is on extension and size only (under
                // 102400 bytes), not on dimensions, so such a file is kept whatever its size in
                // pixels.
                if (foundFile.getName().toLowerCase().endsWith(".webp") && fileSize < 100 * 1024) {

                    File stickerFile = new File(packFolder, foundFile.getName());
                    // The copy into the pack folder is made only once; an existing file of that
                    // name is left as it is.
                    if (!stickerFile.exists()) {
                        try {
                            InputStream in = new FileInputStream(foundFile);
                            OutputStream out = new FileOutputStream(stickerFile);

                            byte[] buffer = new byte[1024];
                            int length;
                            while ((length = in.read(buffer)) != -1) {
                                out.write(buffer, 0, length);
                            }

                            in.close();
                            out.flush();
                            out.close();

                            Log.d(TAG, "Стикер скопирован без изменений (" + stickerFile.length() / 1024 + " КБ): "
                                    + stickerFile.getName());
                        } catch (Exception e) {
                            Log.e(TAG, "Ошибка при копировании файла стикера", e);
                        }
                    }

                    List<String> emojis = new ArrayList<>(Collections.singletonList("🙂"));
                    // On this path the sticker records the file in "try", while the unchanged copy
                    // sits in the pack folder under the same name.
                    Sticker sticker = new Sticker("file://" + foundFile.getAbsolutePath(),
                            "file://" + foundFile.getAbsolutePath(),
                            foundFile.getName(),
                            emojis);
                    stickers.add(sticker);
                } else {
                    try {
                        // A file that cannot be decoded is skipped with continue, so it simply
                        // does not count toward the sticker total checked after the loop.
                        Bitmap original = BitmapFactory.decodeFile(foundFile.getAbsolutePath());
                        if (original == null) {
                            Log.e(TAG, "Не удалось загрузить изображение стикера: " + foundFile.getAbsolutePath());
                            continue;
                        }

                        int width = original.getWidth();
                        int height = original.getHeight();
                        Log.d(TAG, "Размер оригинального изображения стикера: " + width + "x" + height);

                        Bitmap processed = original;
                        // createScaledBitmap scales each axis on its own to 512, so a 600x300
                        // image is shrunk horizontally and stretched vertically rather than
                        // padded.
                        if (width != 512 || height != 512) {
                            Log.d(TAG, "Изменяем размер стикера до 512x512");
                            processed = Bitmap.createScaledBitmap(original, 512, 512, true);
                            width = processed.getWidth();
                            height = processed.getHeight();
                            Log.d(TAG, "Новый размер изображения стикера: " + width + "x" + height);
                        }

                        // Draws the image onto a new ARGB_8888 bitmap of the same size, so the
                        // saved sticker has that config whatever config the decoder produced.
                        if (!hasTransparency(processed)) {
                            Log.d(TAG, "Изображение стикера не имеет прозрачности, добавляем прозрачный фон");
                            Bitmap transparentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(transparentBitmap);
                            canvas.drawBitmap(processed, 0, 0, null);
                            processed = transparentBitmap;
                        }

                        // The sanitized name's extension is swapped for ".webp", so "cat.jpg" is
                        // saved as "cat.webp" in the pack folder and "cat" becomes "cat.webp".
                        String stickerName;
                        if (sanitizedFileName.contains(".")) {
                            stickerName = sanitizedFileName.substring(0, sanitizedFileName.lastIndexOf('.')) + ".webp";
                        } else {
                            stickerName = sanitizedFileName + ".webp";
                        }

                        File stickerFile = new File(packFolder, stickerName);

                        if (stickerFile.exists()) {
                            stickerFile.delete();
                        }

                        FileOutputStream out = new FileOutputStream(stickerFile);
                        processed.compress(Bitmap.CompressFormat.WEBP, 90, out);
                        out.flush();
                        out.close();

                        long newFileSize = stickerFile.length();
                        Log.d(TAG, "Стикер сохранен в формате WebP (" + newFileSize / 1024 + " КБ): "
                                + stickerFile.getName());

                        // Retries at qualities 80, 70, ... 20 (at most seven passes) until the
                        // file fits in 100 KB. The loop stops once quality reaches 10, and a file
                        // still over the limit is kept and added anyway.
                        if (newFileSize > 100 * 1024) {
                            Log.d(TAG, "Размер файла WebP превышает 100 КБ, уменьшаем качество");
                            int quality = 80;
                            while (newFileSize > 100 * 1024 && quality > 10) {
                                if (stickerFile.exists()) {
                                    stickerFile.delete();
                                }
                                out = new FileOutputStream(stickerFile);
                                processed.compress(Bitmap.CompressFormat.WEBP, quality, out);
                                out.flush();
                                out.close();

                                newFileSize = stickerFile.length();
                                Log.d(TAG, "Стикер сохранен с качеством " + quality + " (" + newFileSize / 1024 + " КБ): "
                                        + stickerFile.getName());
                                quality -= 10;
                            }
                        }

                        // Every sticker gets the single default emoji; nothing in this method
                        // chooses a per-sticker emoji.
                        List<String> emojis = new ArrayList<>(Collections.singletonList("🙂"));
                        // On this path the sticker points at the re-encoded file in the pack
                        // folder, not at the source in "try".
                        Sticker sticker = new Sticker("file://" + stickerFile.getAbsolutePath(),
                                "file://" + stickerFile.getAbsolutePath(),
                                stickerName,
                                emojis);
                        stickers.add(sticker);

                        // The bitmaps are freed only on success; if an exception is thrown earlier
                        // they are left to the garbage collector.
                        processed.recycle();
                        original.recycle();
                    } catch (Exception e) {
                        Log.e(TAG, "Ошибка при обработке файла стикера", e);
                    }
                }
            } else {
                // A URL with no matching file is only logged, so it reduces the sticker count.
                Log.e(TAG, "Файл стикера не найден: " + originalFileName);
            }
        }

        titleText.setText(getString(R.string.checking_pack));

        // Fewer than three usable stickers ends the run with a message. An empty URL list always
        // lands here. Both the progress panel and the add button are hidden, and nothing is
        // written to Hawk.
        if (stickers.size() < 3) {
            Toast.makeText(StickerDetailsActivity.this,
                    getString(R.string.too_few_stickers),
                    Toast.LENGTH_LONG).show();

            binding.progressLayout.setVisibility(View.GONE);
            binding.addLayout.setVisibility(View.GONE);
            return;
        }

        // Keeps the first 30 stickers in URL order and drops the rest, then goes on with a warning
        // message.
        if (stickers.size() > 30) {
            Log.d(TAG, "Количество стикеров превышает максимально допустимое (30). Обрезаем список до 30 стикеров.");
            stickers = new ArrayList<>(stickers.subList(0, 30));
            Toast.makeText(StickerDetailsActivity.this,
                    getString(R.string.too_many_stickers),
                    Toast.LENGTH_LONG).show();
        }

        statusText.setText(getString(R.string.stickers_ready_count, stickers.size()));

        if (percentageText != null)
            percentageText.setText("90%");
        binding.progressBar.setProgress(90);

        // The identifier "<packId>_<authorId>" is the key used to find this pack again in the
        // stored list, both here and in prepareTrayIcon.
        StickerPack stickerPack = new StickerPack(packId + "_" + authorId, packId,
                stickerData.getType(),
                stickerData.getPublisherName(),
                trayFileName, stickerData.getMainImg());
        stickerPack.setStickers(stickers);

        // The stored packs stay. This pack's earlier entry gives way, passing on the tray name that
        // prepareTrayIcon recorded, and the pack goes first, the one that is offered to WhatsApp.
        List<StickerPack> existingPacks = Hawk.get("whatsapp_sticker_packs", new ArrayList<>());
        // The loop walks backwards so removing an element does not shift entries it has yet to
        // visit. If several entries share the identifier, all are removed, and the tray name kept
        // is the one from the lowest index, since that one is assigned last.
        for (int i = existingPacks.size() - 1; i >= 0; i--) {
            if (existingPacks.get(i).identifier.equals(stickerPack.identifier)) {
                stickerPack.trayImageFile = existingPacks.remove(i).trayImageFile;
            }
        }
        existingPacks.add(0, stickerPack);
        Hawk.put("whatsapp_sticker_packs", existingPacks);

        if (percentageText != null)
            percentageText.setText("100%");
        binding.progressBar.setProgress(100);
        if (stickerCountText != null)
            stickerCountText.setText(stickerUrls.size() + "/" + stickerUrls.size());

        // The no-argument Handler posts to the calling thread's looper; StickerDetailsTask with
        // code 1 runs 500 ms later.
        new Handler().postDelayed(new StickerDetailsTask(this, 1), 500);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 200) {
            binding.progressLayout.setVisibility(View.GONE);
            binding.addLayout.setVisibility(View.VISIBLE);
            // On success two toasts are queued one after the other, a short one and then a long
            // one.
            if (resultCode == Activity.RESULT_OK) {
                Log.d(TAG, "Стикеры успешно добавлены в WhatsApp");
                Toast.makeText(this, "Стикеры успешно добавлены в WhatsApp", Toast.LENGTH_SHORT).show();

                Toast.makeText(this, "Стикеры успешно добавлены!", Toast.LENGTH_LONG).show();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.w(TAG, "Пользователь отменил добавление стикеров");

                if (data != null) {
                    Log.d(TAG, "Получены данные от WhatsApp: " + data.toString());

                    // A cancel can carry a nested Intent under EXTRA_INTENT whose EXTRA_TEXT holds
                    // an error message. When that text is present it is shown, and the return
                    // skips the generic cancel message.
                    if (data.hasExtra("android.intent.extra.INTENT")) {
                        Intent wrapperIntent = data.getParcelableExtra("android.intent.extra.INTENT");
                        if (wrapperIntent != null) {
                            Log.d(TAG, "Получен дополнительный Intent: " + wrapperIntent.toString());

                            if (wrapperIntent.hasExtra("android.intent.extra.TEXT")) {
                                String errorMessage = wrapperIntent.getStringExtra("android.intent.extra.TEXT");
                                Log.e(TAG, "Сообщение об ошибке от WhatsApp: " + errorMessage);
                                Toast.makeText(this, "Ошибка: " + errorMessage, Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }

                    // Without a nested message, every extra is logged for diagnosis before the
                    // generic cancel toast.
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        for (String key : extras.keySet()) {
                            Log.d(TAG, "Extra: " + key + " = " + extras.get(key));
                        }
                    }
                }

                Toast.makeText(this, "Добавление стикеров отменено", Toast.LENGTH_SHORT).show();
            } else {
                // Any result code other than OK or CANCELED is shown as a generic failure.
                Log.e(TAG, "Ошибка при добавлении стикеров: resultCode = " + resultCode);
                Toast.makeText(this, "Ошибка при добавлении стикеров", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: Активность создана");

        // Bind the layout's views; a missing required view aborts with its resource name
        View view = getLayoutInflater().inflate(R.layout.activity_sticker_details, null, false);
        int id;
        // id is set before each lookup, so "break missingId" leaves it naming the view that was
        // not found. "break bind" jumps past the throw once everything is bound.
        bind: {
            missingId: {
                id = R.id.adContainer;
                RelativeLayout adContainer = ViewBindings.findChildViewById(view, id);
                if (adContainer == null) break missingId;
                id = R.id.btn_back;
                ImageView iconButton = ViewBindings.findChildViewById(view, id);
                if (iconButton == null) break missingId;
                id = R.id.downloadsCount;
                TextView downloadsText = ViewBindings.findChildViewById(view, id);
                if (downloadsText == null) break missingId;
                id = R.id.favoriteIcon;
                ImageView favoriteIcon = ViewBindings.findChildViewById(view, id);
                if (favoriteIcon == null) break missingId;
                id = R.id.lblPackName;
                TextView packNameText = ViewBindings.findChildViewById(view, id);
                if (packNameText == null) break missingId;
                id = R.id.lblPackPublisher;
                TextView publisherText = ViewBindings.findChildViewById(view, id);
                if (publisherText == null) break missingId;
                id = R.id.lblHeader;
                // Some views, like this header, are only checked for presence and not kept. Code
                // elsewhere finds txDesc, txPercent, txTitle, txtCount, txtIndex and llSuccess
                // again by id.
                if (ViewBindings.findChildViewById(view, id) == null) break missingId;
                id = R.id.layoutAdd;
                LinearLayout addLayout = ViewBindings.findChildViewById(view, id);
                if (addLayout == null) break missingId;
                id = R.id.layoutContent;
                LinearLayout middleLayout = ViewBindings.findChildViewById(view, id);
                if (middleLayout == null) break missingId;
                id = R.id.layoutNoInternet;
                LinearLayout lowerLayout = ViewBindings.findChildViewById(view, id);
                if (lowerLayout == null) break missingId;
                id = R.id.pack_progress_container;
                LinearLayout progressLayout = ViewBindings.findChildViewById(view, id);
                if (progressLayout == null) break missingId;
                id = R.id.llSuccess;
                if (ViewBindings.findChildViewById(view, id) == null) break missingId;
                id = R.id.layoutReport;
                LinearLayout firstActionLayout = ViewBindings.findChildViewById(view, id);
                if (firstActionLayout == null) break missingId;
                id = R.id.layoutShare;
                LinearLayout secondActionLayout = ViewBindings.findChildViewById(view, id);
                if (secondActionLayout == null) break missingId;
                id = R.id.mainCard;
                if (ViewBindings.findChildViewById(view, id) == null) break missingId;
                id = R.id.mainImage;
                ImageView mainImage = ViewBindings.findChildViewById(view, id);
                if (mainImage == null) break missingId;
                id = R.id.progressDownload;
                ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                if (progressBar == null) break missingId;
                id = R.id.recyclerViewStickers;
                RecyclerView stickersList = ViewBindings.findChildViewById(view, id);
                if (stickersList == null) break missingId;
                id = R.id.scrollDetails;
                if (ViewBindings.findChildViewById(view, id) == null) break missingId;
                id = R.id.stickerCount;
                TextView stickerTotalText = ViewBindings.findChildViewById(view, id);
                if (stickerTotalText == null) break missingId;
                id = R.id.stickerHint;
                TextView infoText = ViewBindings.findChildViewById(view, id);
                if (infoText == null) break missingId;
                id = R.id.txDesc;
                if (ViewBindings.findChildViewById(view, id) == null) break missingId;
                id = R.id.txPercent;
                if (ViewBindings.findChildViewById(view, id) == null) break missingId;
                id = R.id.txTitle;
                if (ViewBindings.findChildViewById(view, id) == null) break missingId;
                id = R.id.txtCount;
                if (ViewBindings.findChildViewById(view, id) == null) break missingId;
                id = R.id.txtIndex;
                if (ViewBindings.findChildViewById(view, id) == null) break missingId;
                id = R.id.txtViews;
                TextView viewsText = ViewBindings.findChildViewById(view, id);
                if (viewsText == null) break missingId;

                // The layout root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                binding = new StickerDetailsBinding(rootLayout, adContainer, iconButton, downloadsText, favoriteIcon,
                        packNameText, publisherText, addLayout, middleLayout, lowerLayout, progressLayout,
                        firstActionLayout, secondActionLayout, mainImage, progressBar, stickersList,
                        stickerTotalText, infoText, viewsText);
                setContentView(rootLayout);
                break bind;
            }
            // getResourceName gives the full "package:type/entry" name of the missing view for the
            // exception message.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        preferenceManager = PrefsManager.getInstance(this);
        helper = new AppUtils(this);

        Log.d(TAG, "initAdsManager: Инициализация AdsManager");
        bannerAds = AdsManager.getInstance(this);
        
        // getExternalFilesDir is app-specific external storage, so no storage permission is needed
        // to write there.
        downloadDir = String.valueOf(getApplicationContext()
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));

        // The launching intent must carry extras with a "sticker_data" Serializable; without
        // extras getExtras() returns null and this line throws.
        stickerData = (StickersDataModel) getIntent().getExtras().getSerializable("sticker_data");
        packId = stickerData.getId();
        AppUtils.loadImage(binding.mainImage, stickerData.getMainImg());
        binding.packNameText.setText(stickerData.getStickerPackName());
        binding.publisherText.setText(getString(R.string.publisher_by, stickerData.getPublisherName()));
        // getViews() must not return null here, since toString is called on it directly.
        binding.viewsText.setText(stickerData.getViews().toString());
        binding.stickerTotalText.setText(String.valueOf(stickerData.getStickers().size()));
        binding.downloadsText.setText(String.valueOf(stickerData.getDownloads()));
        binding.stickersList.setAdapter(new StickerDetailsAdapter(this, stickerData.getStickers()));

        ImageView favoriteButton = binding.favoriteIcon;

        // Favorites are stored as ids wrapped in commas. For packId 12, ",5,12," matches ",12,",
        // while ",112," does not, because of the leading comma.
        String favorites = preferenceManager.preferences.getString("favorite_list", "");
        if (favorites == null || favorites.isEmpty()) {
            favoriteButton.setImageResource(R.drawable.ic_fav_nonactive);
        } else if (favorites.contains("," + packId + ",")) {
            favoriteButton.setImageResource(R.drawable.ic_favorites);
        } else {
            favoriteButton.setImageResource(R.drawable.ic_fav_nonactive);
        }

        KProgressHUD loadingDialog = KProgressHUD.create(this);
        loadingDialog.setWindowColor(getResources().getColor(R.color.hud_background));
        loadingDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        loadingDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        loadingDialog.setCancellable(true);
        loadingDialog.setAnimationSpeed(2);
        loadingDialog.setDimAmount(0.5f);
        noInternetText = binding.root.findViewById(R.id.lblNoInternet);
        // Three columns scrolling vertically.
        binding.stickersList.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        binding.stickersList.setItemAnimator(new DefaultItemAnimator());

        // StickerDetailsTask with code 0 runs five seconds after creation on this thread's looper.
        new Handler().postDelayed(new StickerDetailsTask(this, 0), 5000);

        // The integer passed to each listener selects which action that listener class performs
        // for its view.
        binding.favoriteIcon.setOnClickListener(new DownloadClickListener(this, 0));
        binding.addLayout.setOnClickListener(new DownloadClickListener(this, 1));
        binding.firstActionLayout.setOnClickListener(new StickerDetailsClickListener(this, 0));
        binding.secondActionLayout.setOnClickListener(new StickerDetailsClickListener(this, 1));
        binding.iconButton.setOnClickListener(new StickerDetailsClickListener(this, 2));

        // Registered with this activity as owner, so the callback goes away when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedHandler(this, 2));

        // Nothing in this method waits on the response; the result goes only to UpdateViewsCallback.
        ApiClientHolder.getClient().create(StickersApi.class).submitPostId("updateViews", packId, "stickserver")
                .enqueue(new UpdateViewsCallback(9));

        // The container is cleared first so a banner from an earlier call is not left behind next
        // to the new one.
        binding.adContainer.setVisibility(View.VISIBLE);
        binding.adContainer.removeAllViews();
        bannerAds.showBanner(this, binding.adContainer);
    }
    @Override
    public final void onDestroy() {
        Log.d(TAG, "onDestroy: Активность уничтожается");

        if (binding != null && binding.adContainer != null)
            binding.adContainer.removeAllViews();

        if (bannerAds != null) {
            bannerAds.destroyAds(getClass().getSimpleName());
            bannerAds = null;
        }

        // super.onDestroy runs last, after the ad views have been released.
        super.onDestroy();

    }
    @Override
    public final void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: Активность приостановлена");

    }

    /**
     * Shows download progress: percent (an integer string) on the progress bar and in txPercent,
     * and description in txDesc, as StickerDownloadTask's onProgressUpdate does.
     */
    public final void updateProgressText(String percent, String description) {
        // parseInt throws NumberFormatException for text such as "12.5" or "45%", so percent must
        // be digits only.
        binding.progressBar.setProgress(Integer.parseInt(percent));
        // The text views are looked up each time and skipped if the layout lacks them.
        TextView descText = findViewById(R.id.txDesc);
        if (descText != null) {
            descText.setText(description);
        }
        TextView percentText = findViewById(R.id.txPercent);
        if (percentText != null) {
            percentText.setText(percent + "%");
        }
    }
    @Override
    public final void onResume() {
        // The binding check guards against a failed onCreate. bannerAds itself is used without a
        // check, which relies on onDestroy being the only place that clears it.
        super.onResume();
        Log.d(TAG, "onResume: Активность возобновлена");

        if (binding != null) {
            binding.adContainer.setVisibility(View.VISIBLE);
            bannerAds.resumeAds(getClass().getSimpleName());
            // A banner is requested again on every resume, after onCreate has already shown one on
            // first start.
            bannerAds.showBanner(this, binding.adContainer);
        }

    }

    /**
     * Finds the tray image in the pack's "try" folder, falling back to a base-name match and then
     * to any file. It saves the image as a 96x96 PNG in the pack folder, switching to WebP if the
     * PNG stays over 50 KB. A copy goes into "try", and the chosen file name is written into any
     * stored pack with this identifier. Every failure is only logged.
     */
    public final void prepareTrayIcon(String iconUrl, String packId, String authorId) {
        try {
            Log.d(TAG, "Подготовка иконки пакета: " + iconUrl);

            // Same folder that prepareStickers reads from, built from the same downloadDir, packId
            // and authorId.
            String packFolder = downloadDir + "/" + packId + "_" + authorId;
            File packDirIcon = new File(packFolder);
            // Without the folder, nothing is written and the stored pack list is left unchanged.
            if (!packDirIcon.exists()) {
                boolean dirCreated = packDirIcon.mkdirs();
                if (!dirCreated) {
                    Log.e(TAG, "Не удалось создать директорию для иконки пакета: " + packFolder);
                    return;
                }
            }

            String originalTrayName = getLastPathSegment(iconUrl);
            Log.d(TAG, "getLastBitFromUrl: " + iconUrl + " -> " + originalTrayName);

            String sanitizedTrayName = sanitizeFileName(originalTrayName);
            Log.d(TAG, "Очищенное имя файла иконки: " + sanitizedTrayName);

            // Both candidate names are looked for in "try", where the downloads are placed.
            File trayIconPath = new File(packFolder + "/try", originalTrayName);
            File sanitizedTrayPath = new File(packFolder + "/try", sanitizedTrayName);

            // The original file is renamed to the sanitized name only when the two differ and
            // nothing holds that name yet. If the rename fails, the path now points to a missing
            // file, and the fallback search below runs.
            if (trayIconPath.exists() && !sanitizedTrayPath.exists() && !originalTrayName.equals(sanitizedTrayName)) {
                boolean renamed = trayIconPath.renameTo(sanitizedTrayPath);
                Log.d(TAG, "Переименование файла иконки: " + renamed + " из " + originalTrayName + " в "
                        + sanitizedTrayName);
                trayIconPath = sanitizedTrayPath;
                originalTrayName = sanitizedTrayName;
            } else if (sanitizedTrayPath.exists()) {

                // A file already under the sanitized name takes priority over the original.
                trayIconPath = sanitizedTrayPath;
                originalTrayName = sanitizedTrayName;
            }

            // Only reached when neither name exists in "try".
            if (!trayIconPath.exists()) {
                Log.e(TAG, "Файл иконки не существует: " + trayIconPath.getAbsolutePath());

                // For "Tray_Icon.jpg" the base name is "Tray_Icon".
                String baseName = originalTrayName;
                if (baseName.contains(".")) {
                    baseName = baseName.substring(0, baseName.lastIndexOf('.'));
                }

                File tryDir = new File(packFolder + "/try");
                if (tryDir.exists() && tryDir.isDirectory()) {
                    File[] files = tryDir.listFiles();
                    if (files != null) {
                        Log.d(TAG, "Найдено " + files.length + " файлов в директории " + tryDir.getAbsolutePath());

                        // Lists every file and its size in the log before matching.
                        for (File file : files) {
                            Log.d(TAG, "Файл: " + file.getName() + " (" + file.length() / 1024 + " КБ)");
                        }

                        for (File file : files) {
                            String fileBaseName = file.getName();
                            if (fileBaseName.contains(".")) {
                                fileBaseName = fileBaseName.substring(0, fileBaseName.lastIndexOf('.'));
                            }

                            // The first file whose base name matches, ignoring case, is used. It
                            // is renamed to the sanitized name when it is not already that file.
                            if (fileBaseName.equalsIgnoreCase(baseName)) {

                                File newFile = new File(tryDir, sanitizedTrayName);
                                if (!file.equals(newFile)) {
                                    if (newFile.exists()) {
                                        newFile.delete();
                                    }
                                    // If the rename fails, the matched file is still used under
                                    // its old name, which exists, so the next fallback is skipped.
                                    boolean renamed = file.renameTo(newFile);
                                    Log.d(TAG, "Переименование найденного файла иконки: " + renamed + " из "
                                            + file.getName() + " в " + sanitizedTrayName);
                                    if (renamed) {
                                        trayIconPath = newFile;
                                    } else {
                                        trayIconPath = file;
                                    }
                                } else {
                                    trayIconPath = file;
                                }
                                originalTrayName = sanitizedTrayName;
                                Log.d(TAG, "Используем альтернативный файл в качестве иконки: "
                                        + trayIconPath.getAbsolutePath());
                                break;
                            }
                        }

                        // As a last resort the first entry listFiles returns is used. listFiles
                        // guarantees no order, so which file becomes the icon is not fixed.
                        if (!trayIconPath.exists() && files.length > 0) {
                            trayIconPath = files[0];

                            File newFile = new File(tryDir, sanitizedTrayName);
                            if (!trayIconPath.equals(newFile)) {
                                if (newFile.exists()) {
                                    newFile.delete();
                                }
                                boolean renamed = trayIconPath.renameTo(newFile);
                                Log.d(TAG, "Переименование первого доступного файла иконки: " + renamed + " из "
                                        + trayIconPath.getName() + " в " + sanitizedTrayName);
                                if (renamed) {
                                    trayIconPath = newFile;
                                }
                            }
                            originalTrayName = sanitizedTrayName;
                            Log.d(TAG, "Используем первый доступный файл в качестве иконки: "
                                    + trayIconPath.getAbsolutePath());
                        }
                    }
                }

                // No folder, no files, or a failed pick all end here without writing anything.
                if (!trayIconPath.exists()) {
                    Log.e(TAG, "Не удалось найти подходящий файл для иконки");
                    return;
                }
            }

            // decodeFile returns null for an unreadable or non-image file, which ends the method.
            Bitmap trayIcon = BitmapFactory.decodeFile(trayIconPath.getAbsolutePath());
            if (trayIcon == null) {
                Log.e(TAG, "Не удалось загрузить изображение иконки: " + trayIconPath.getAbsolutePath());
                return;
            }

            int width = trayIcon.getWidth();
            int height = trayIcon.getHeight();
            Log.d(TAG, "Размер оригинального изображения иконки: " + width + "x" + height);

            // Both axes are scaled on their own to 96, so a non-square source is stretched.
            if (width != 96 || height != 96) {
                Log.d(TAG, "Изменяем размер иконки до 96x96");
                trayIcon = Bitmap.createScaledBitmap(trayIcon, 96, 96, true);
                width = trayIcon.getWidth();
                height = trayIcon.getHeight();
                Log.d(TAG, "Новый размер изображения иконки: " + width + "x" + height);
            }

            // Draws the icon onto a new ARGB_8888 bitmap of the same size, so the saved image has
            // that config.
            if (!hasTransparency(trayIcon)) {
                Log.d(TAG, "Изображение иконки не имеет прозрачности, добавляем прозрачный фон");
                Bitmap transparentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(transparentBitmap);
                canvas.drawBitmap(trayIcon, 0, 0, null);
                trayIcon = transparentBitmap;
            }

            // The extension is forced to ".png": "Tray_Icon.jpg" becomes "Tray_Icon.png", and a
            // name with no dot gets ".png" added. A name already ending in ".PNG" is kept as is.
            String pngFileName = originalTrayName;
            if (!pngFileName.toLowerCase().endsWith(".png")) {
                if (pngFileName.contains(".")) {
                    pngFileName = pngFileName.substring(0, pngFileName.lastIndexOf('.')) + ".png";
                } else {
                    pngFileName = pngFileName + ".png";
                }
            }

            pngFileName = sanitizeFileName(pngFileName);

            // The icon is written into the pack folder itself; the "try" copy is made further
            // down.
            File pngFile = new File(packDirIcon, pngFileName);
            if (pngFile.exists()) {
                pngFile.delete();
            }

            try {
                FileOutputStream out = new FileOutputStream(pngFile);
                trayIcon.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

                Log.d(TAG, "Иконка пакета успешно подготовлена: " + pngFile.getAbsolutePath() + " ("
                        + pngFile.length() / 1024 + " КБ)");

                // Name of the icon file that ends up in the pack
                String trayFileName = pngFileName;

                long pngFileSize = pngFile.length();
                // 50 KB here is 51200 bytes.
                if (pngFileSize > 50 * 1024) {
                    Log.d(TAG, "Размер файла иконки превышает 50 КБ, уменьшаем качество");

                    Toast.makeText(this, getString(R.string.tray_icon_too_big), Toast.LENGTH_SHORT).show();

                    // Rewrites the PNG at quality 90, 80, ... 20 (at most eight passes) until it
                    // fits or quality reaches 10.
                    int quality = 90;
                    while (pngFileSize > 50 * 1024 && quality > 10) {
                        if (pngFile.exists()) {
                            pngFile.delete();
                        }
                        out = new FileOutputStream(pngFile);
                        trayIcon.compress(Bitmap.CompressFormat.PNG, quality, out);
                        out.flush();
                        out.close();

                        pngFileSize = pngFile.length();
                        Log.d(TAG, "Иконка сохранена с качеством " + quality + " (" + pngFileSize / 1024 + " КБ): "
                                + pngFile.getName());
                        quality -= 10;
                    }

                    // A PNG still over the limit leads to a WebP attempt, first at quality 80.
                    if (pngFileSize > 50 * 1024) {
                        Log.d(TAG, "Не удалось уменьшить размер PNG до 50 КБ, пробуем WebP");

                        // pngFileName ends in ".png" at this point, so "Tray_Icon.png" becomes
                        // "Tray_Icon.webp". The PNG file is left in place alongside it.
                        String webpFileName = pngFileName;
                        if (webpFileName.toLowerCase().endsWith(".png")) {
                            webpFileName = webpFileName.substring(0, webpFileName.lastIndexOf('.')) + ".webp";
                        }

                        File webpFile = new File(packDirIcon, webpFileName);
                        if (webpFile.exists()) {
                            webpFile.delete();
                        }

                        out = new FileOutputStream(webpFile);
                        trayIcon.compress(Bitmap.CompressFormat.WEBP, 80, out);
                        out.flush();
                        out.close();

                        long webpFileSize = webpFile.length();
                        Log.d(TAG, "Иконка сохранена в формате WebP (" + webpFileSize / 1024 + " КБ): "
                                + webpFile.getName());

                        // At or under the limit, the WebP file and name replace the PNG ones for
                        // the copy and the stored pack.
                        if (webpFileSize <= 50 * 1024) {
                            Log.d(TAG, "Используем WebP версию иконки, так как она меньше 50 КБ");
                            pngFile = webpFile;
                            trayFileName = webpFileName;
                        } else {

                            // Further WebP passes at 70, 60, ... 20 until the file fits in 50 KB.
                            quality = 70;
                            while (webpFileSize > 50 * 1024 && quality > 10) {
                                if (webpFile.exists()) {
                                    webpFile.delete();
                                }
                                out = new FileOutputStream(webpFile);
                                trayIcon.compress(Bitmap.CompressFormat.WEBP, quality, out);
                                out.flush();
                                out.close();

                                webpFileSize = webpFile.length();
                                Log.d(TAG, "WebP иконка сохранена с качеством " + quality + " (" + webpFileSize / 1024
                                        + " КБ): " + webpFile.getName());
                                quality -= 10;
                            }

                            // If even WebP stays too big, the PNG name and file are kept and the
                            // user is warned.
                            if (webpFileSize > 50 * 1024) {
                                Log.w(TAG,
                                        "Не удалось уменьшить размер иконки до 50 КБ. WhatsApp может отклонить пакет стикеров.");
                                Toast.makeText(this, getString(R.string.tray_icon_not_reduced),
                                        Toast.LENGTH_LONG).show();
                            } else {
                                Log.d(TAG,
                                        "Используем WebP версию иконки с пониженным качеством, так как она меньше 50 КБ");
                                pngFile = webpFile;
                                trayFileName = webpFileName;
                            }
                        }
                    }
                }

                // The chosen icon, PNG or WebP, is copied into "try" under trayFileName.
                File tryDir = new File(packFolder + "/try");
                if (!tryDir.exists()) {
                    tryDir.mkdirs();
                }

                File tryIconFile = new File(tryDir, trayFileName);
                if (tryIconFile.exists()) {
                    tryIconFile.delete();
                }

                // Byte copy of the chosen file, so the "try" copy matches the pack-folder icon
                // exactly.
                try {
                    FileInputStream in = new FileInputStream(pngFile);
                    FileOutputStream trOut = new FileOutputStream(tryIconFile);

                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = in.read(buffer)) != -1) {
                        trOut.write(buffer, 0, length);
                    }

                    in.close();
                    trOut.flush();
                    trOut.close();

                    Log.d(TAG, "Иконка пакета также сохранена в директории try: " + tryIconFile.getAbsolutePath());
                } catch (Exception e) {
                    Log.e(TAG, "Ошибка при копировании иконки в директорию try", e);

                    // If the copy fails, the icon is encoded again in the format its extension
                    // implies, at quality 100.
                    try {
                        FileOutputStream tryOut = new FileOutputStream(tryIconFile);
                        boolean isWebP = trayFileName.toLowerCase().endsWith(".webp");
                        trayIcon.compress(isWebP ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.PNG, 100,
                                tryOut);
                        tryOut.flush();
                        tryOut.close();
                        Log.d(TAG, "Иконка пакета пересоздана в директории try: " + tryIconFile.getAbsolutePath());
                    } catch (Exception ex) {
                        Log.e(TAG, "Не удалось сохранить иконку в директории try", ex);
                    }
                }

                // Only a pack already stored under "<packId>_<authorId>" is updated. On the first
                // run there is none, and the name takes effect through prepareStickers' own lookup
                // only on a later run.
                List<StickerPack> existingPacks = new ArrayList<>();
                existingPacks = (List<StickerPack>) Hawk
                        .get("whatsapp_sticker_packs", existingPacks);

                for (StickerPack pack : existingPacks) {
                    if (pack.identifier.equals(packId + "_" + authorId)) {
                        pack.trayImageFile = trayFileName;
                        Log.d(TAG, "Обновлено имя файла иконки в объекте StickerPack: " + trayFileName);
                        // Stops at the first matching entry; later duplicates keep their old tray
                        // name.
                        break;
                    }
                }

                // The whole list is written back even when no entry matched.
                Hawk.put("whatsapp_sticker_packs", existingPacks);
            } catch (Exception e) {
                // Any I/O failure while writing or copying the icon is only logged, and the caller
                // carries on.
                Log.e(TAG, "Ошибка при сохранении иконки пакета", e);
            }

        } catch (Exception e) {
            // Catches anything thrown while finding or decoding the icon, so prepareStickers is
            // never interrupted by it.
            Log.e(TAG, "Ошибка при подготовке иконки пакета: " + iconUrl, e);
        }

    }
    
}
