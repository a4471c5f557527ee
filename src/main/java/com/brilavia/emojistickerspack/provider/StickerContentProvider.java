/*
 * Serves sticker pack metadata, per-pack sticker lists and sticker image files to other apps
 * through a content provider backed by a pack list that Hawk persists. onCreate initialises Hawk,
 * checks the authority and registers URI patterns, including one file pattern per tray image and
 * sticker stored at that moment. query dispatches codes 1–3 to cursor builders that each re-read
 * the stored list. openAssetFile takes a three-segment path, checks the file name against the
 * pack's listed names and hands it to openStickerFile, which looks for it in the pack's folder
 * under the app's external Downloads directory, trying fallback locations. Insert, update and
 * delete are refused.
 */
package com.brilavia.emojistickerspack.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.hawk.Hawk;
import com.brilavia.emojistickerspack.models.Sticker;
import com.brilavia.emojistickerspack.models.StickerPack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class StickerContentProvider extends ContentProvider {

    /**
     * Set in onCreate and null before it; openStickerFile and openAssetFile use it to find the
     * external Downloads directory.
     */
    public Context context;

    /**
     * Static, so every instance shares it; codes 1–3 drive query, codes 4 and 5 only pick a MIME
     * type in getType, and openAssetFile does not route on the match result.
     */
    public static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    private static final String METADATA = "metadata";

    private final List<StickerPack> stickerPackList = new ArrayList<>();

    @Override
    public boolean onCreate() {
        // Must begin with the app's package name, or the check below throws and the provider fails
        // to start.
        final String authority = "com.brilavia.emojistickerspack.provider.StickerContentProvider";
        this.context = getContext();

        // Must run before getStickerPackList, which reads through Hawk in the loop below.
        Hawk.init(context).build();
        if (!authority.startsWith(Objects.requireNonNull(getContext()).getPackageName())) {
            throw new IllegalStateException("your authority (" + authority + ") for the content provider should start with your package name: " + getContext().getPackageName());
        }

        MATCHER.addURI(authority, METADATA, 1); //to get all packs
        MATCHER.addURI(authority, METADATA + "/*", 2); //to get a single pack

        MATCHER.addURI(authority, "stickers/*", 3); //to get stickers in a pack
        // File patterns come from the list as stored at creation time, so a pack saved later has
        // no code 4 or 5 entry and getType throws for its files.
        for (StickerPack stickerPack : getStickerPackList()) {
            Log.e("StickerContentProvider", "onCreate: " + stickerPack.identifier);
            // A tray image such as Download/pack1/tray.png maps to code 5, which getType reports
            // as image/png, while sticker entries below map to code 4, reported as image/webp.
            MATCHER.addURI(authority, "Download/" + stickerPack.identifier + "/" + stickerPack.trayImageFile, 5);
            if (stickerPack.getStickers() != null) {
                for (Sticker sticker : stickerPack.getStickers()) {
                    MATCHER.addURI(authority, "Download/" + stickerPack.identifier + "/" + sticker.imageFileName, 4);
                }
            }
        }

        return true;
    }

    /**
     * Reads the list saved under this key on every call, so packs the app stores later show up in
     * queries without a restart; an empty list comes back when nothing is stored.
     */
    public List<StickerPack> getStickerPackList() {
        List<StickerPack> defaultList = new ArrayList<>();
        return Hawk.get("whatsapp_sticker_packs", defaultList);
    }

    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // File URIs (codes 4 and 5) and unmatched URIs all reach the exception branch, since files
        // are served only through openAssetFile.
        final int code = MATCHER.match(uri);
        Log.d("StickerContentProvider", "query: " + code + uri);
        if (code == 1) {
            return getPackForAllStickerPacks(uri);
        } else if (code == 2) {
            return getCursorForSingleStickerPack(uri);
        } else if (code == 3) {
            return getStickersForAStickerPack(uri);
        } else {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    private MatrixCursor getPackForAllStickerPacks(@NonNull Uri uri) {
        return buildPackCursor(uri, getStickerPackList());
    }

    /**
     * The identifier is the segment after metadata/; an unknown identifier yields an empty cursor
     * rather than an error.
     */
    private MatrixCursor getCursorForSingleStickerPack(@NonNull Uri uri) {
        final String identifier = uri.getLastPathSegment();
        for (StickerPack stickerPack : getStickerPackList()) {
            if (identifier.equals(stickerPack.identifier)) {
                return buildPackCursor(uri, Collections.singletonList(stickerPack));
            }
        }
        return buildPackCursor(uri, new ArrayList<>());
    }

    /**
     * Builds one row per pack, with the six values added in exactly the column order declared
     * below, so the column list and the add calls must change together.
     */
    public final MatrixCursor buildPackCursor(@NonNull Uri uri, List<StickerPack> stickerPackList) {

        Log.d("StickerContentProvider", "getStickerPackInfo: " + stickerPackList.size());

        final MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "animated_sticker_pack"});

        for (StickerPack stickerPack : stickerPackList) {
            final MatrixCursor.RowBuilder builder = cursor.newRow();
            builder.add(stickerPack.identifier);
            builder.add(stickerPack.name);
            builder.add(stickerPack.publisher);
            builder.add(stickerPack.trayImageFile);
            // The store link is built from this app's package name and is identical for every
            // pack.
            builder.add("https://play.google.com/store/apps/details?id=" + Objects.requireNonNull(getContext()).getPackageName());
            // The animated column holds 1 only when the type string equals "animated"; any other
            // type gives 0.
            builder.add(stickerPack.getType().equals("animated") ? 1 : 0);
            Log.d("StickerContentProvider", "Добавлен пакет стикеров: " + stickerPack.identifier +
                    ", имя: " + stickerPack.name +
                    ", издатель: " + stickerPack.publisher +
                    ", иконка: " + stickerPack.trayImageFile +
                    ", анимированный: " + (stickerPack.getType().equals("animated") ? "да" : "нет"));
        }
        // Registers the URI so observers are told when a change is notified for it.
        cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return cursor;
    }

    /**
     * Answers stickers/<identifier> with one row per sticker, emojis joined by commas, so
     * ["a","b"] becomes "a,b". An unknown identifier returns the empty cursor with its columns but
     * no notification URI.
     */
    private Cursor getStickersForAStickerPack(@NonNull Uri uri) {
        final String identifier = uri.getLastPathSegment();
        Log.d("StickerContentProvider", "getStickersForAStickerPack для пакета: " + identifier);

        final MatrixCursor cursor = new MatrixCursor(new String[]{
                "sticker_file_name",
                "sticker_emoji"
        });

        for (StickerPack pack : getStickerPackList()) {
            if (identifier.equals(pack.identifier)) {
                Log.d("StickerContentProvider", "Найден пакет стикеров: " + pack.identifier + ", количество стикеров: " + pack.getStickers().size());
                for (Sticker sticker : pack.getStickers()) {
                    cursor.addRow(new Object[]{sticker.imageFileName, TextUtils.join(",", sticker.emojis)});
                    Log.d("StickerContentProvider", "Добавлен стикер: " + sticker.imageFileName + ", эмодзи: " + TextUtils.join(",", sticker.emojis));
                }
                cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
                return cursor;
            }
        }

        Log.e("StickerContentProvider", "Пакет стикеров не найден: " + identifier);
        return cursor;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        final int matchCode = MATCHER.match(uri);
        // The dir types mark multi-row results (all packs, a pack's stickers), the item type marks
        // a single pack; file codes report image types.
        switch (matchCode) {
            case 1:
                return "vnd.android.cursor.dir/vnd.com.brilavia.emojistickerspack.provider.StickerContentProvider.metadata";
            case 2:
                return "vnd.android.cursor.item/vnd.com.brilavia.emojistickerspack.provider.StickerContentProvider.metadata";
            case 3:
                return "vnd.android.cursor.dir/vnd.com.brilavia.emojistickerspack.provider.StickerContentProvider.stickers";
            case 4:
                return "image/webp";
            case 5:
                return "image/png";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /**
     * Resolves the file under <Downloads>/<identifier>. For .png it tries try/<name>, then <name>;
     * for .webp it tries <name>, then try/<name>, then try/<base>.png; any other extension is
     * looked for only at <name>. Returns a read-only descriptor from offset 0 with unknown length,
     * or null when nothing exists or opening fails.
     */
    public final AssetFileDescriptor openStickerFile(@NonNull Uri uri, String fileName, String identifier) {
        try {
            String basePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + identifier;
            File file;

            if (fileName.endsWith(".png")) {
                file = new File(basePath + "/try/", fileName);
                Log.d("StickerContentProvider", "StickerPack ищем PNG файл в /try: " + file.getPath());
            } else {
                file = new File(basePath + "/", fileName);
                Log.d("StickerContentProvider", "StickerPack ищем файл в основной директории: " + file.getPath());
            }

            if (!file.exists()) {
                Log.e("StickerContentProvider", "StickerPack файл не найден: " + file.getPath());

                if (fileName.endsWith(".png")) {
                    File altFile = new File(basePath + "/", fileName);
                    if (altFile.exists()) {
                        file = altFile;
                        Log.d("StickerContentProvider", "StickerPack файл найден в альтернативном месте: " + file.getPath());
                    } else {
                        Log.e("StickerContentProvider", "StickerPack файл не найден и в альтернативном месте: " + altFile.getPath());
                    }
                } else if (fileName.endsWith(".webp")) {
                    File altFile = new File(basePath + "/try/", fileName);
                    if (altFile.exists()) {
                        file = altFile;
                        Log.d("StickerContentProvider", "StickerPack файл найден в альтернативном месте: " + file.getPath());
                    } else {
                        Log.e("StickerContentProvider", "StickerPack файл не найден и в альтернативном месте: " + altFile.getPath());

                        // fall back to a PNG file with the same base name
                        String baseFileName = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
                        File pngFile = new File(basePath + "/try/", baseFileName + ".png");

                        if (pngFile.exists()) {
                            file = pngFile;
                            Log.d("StickerContentProvider", "StickerPack найдена PNG версия файла: " + file.getPath());
                        } else {
                            Log.e("StickerContentProvider", "StickerPack PNG версия файла не найдена: " + pngFile.getPath());
                        }
                    }
                }
            }

            // Re-checked because file may still point at the first, missing location after every
            // fallback failed.
            if (file.exists()) {
                Log.d("StickerContentProvider", "StickerPack успешно открыт файл: " + file.getPath() + " (" + (file.length() / 1024) + " КБ)");
                // The caller receives and owns this descriptor; the provider keeps no reference to
                // it.
                ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                return new AssetFileDescriptor(pfd, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
            } else {
                Log.e("StickerContentProvider", "StickerPack не удалось найти файл ни в одном из мест: " + fileName);
                return null;
            }
        } catch (IOException e) {
            Log.e("StickerContentProvider", "IOException при получении файла, uri:" + uri, e);
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        final int matchCode = MATCHER.match(uri);
        Log.d("StickerContentProvider", "openFile: " + matchCode + uri + ("\n" + uri.getAuthority() + "\n" + uri.getPathSegments().get(uri.getPathSegments().size() - 3) + "/\n" + uri.getPathSegments().get(uri.getPathSegments().size() - 2) + "/\n" + uri.getPathSegments().get(uri.getPathSegments().size() - 1)));
        String fileName;
        Objects.requireNonNull(getContext()).getAssets();

        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() != 3) {
            throw new IllegalArgumentException("path segments should be 3, uri is: " + uri);
        }
        fileName = pathSegments.get(pathSegments.size() - 1);
        final String identifier = pathSegments.get(pathSegments.size() - 2);
        if (TextUtils.isEmpty(identifier)) {
            throw new IllegalArgumentException("identifier is empty, uri: " + uri);
        }
        if (TextUtils.isEmpty(fileName)) {
            throw new IllegalArgumentException("file name is empty, uri: " + uri);
        }

        Log.d("StickerContentProvider", "getImageAsset: запрос файла " + fileName + " для пакета " + identifier);

        // file names with whitespace or brackets may have been stored under a sanitized name
        if (fileName.matches(".*[\\s()\\[\\]{}].*")) {
            Log.w("StickerContentProvider", "Имя файла содержит недопустимые символы: " + fileName);
            String sanitizedFileName = fileName.replaceAll("[\\s()\\[\\]{}]", "_");
            sanitizedFileName = sanitizedFileName.replaceAll("_+", "_");
            sanitizedFileName = sanitizedFileName.replaceAll("[^a-zA-Z0-9_.]", "");

            Log.d("StickerContentProvider", "Очищенное имя файла: " + sanitizedFileName);
            File sanitizedFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + identifier + "/try/", sanitizedFileName);
            // The sanitized name is adopted only if that file exists under try/, and it must still
            // match a listed name below to be served.
            if (sanitizedFile.exists()) {
                Log.d("StickerContentProvider", "Найден файл с очищенным именем: " + sanitizedFile.getPath());
                fileName = sanitizedFileName;
            }
        }

        // Only the pack's tray image or a sticker listed in the stored pack is opened; any other
        // name, or an unknown identifier, falls through to the null result.
        for (StickerPack stickerPack : getStickerPackList()) {
            if (identifier.equals(stickerPack.identifier)) {
                if (fileName.equals(stickerPack.trayImageFile)) {
                    Log.d("StickerContentProvider", "Запрошена иконка пакета: " + fileName);
                    return openStickerFile(uri, fileName, identifier);
                } else {
                    // Sticker names are compared exactly, so a name differing only by case or
                    // extension is not served.
                    for (Sticker sticker : stickerPack.getStickers()) {
                        if (fileName.equals(sticker.imageFileName)) {
                            Log.d("StickerContentProvider", "Запрошен стикер: " + fileName);
                            return openStickerFile(uri, fileName, identifier);
                        }
                    }
                }
            }
        }

        Log.e("StickerContentProvider", "Файл не найден в списке стикеров: " + fileName + " для пакета " + identifier);
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
