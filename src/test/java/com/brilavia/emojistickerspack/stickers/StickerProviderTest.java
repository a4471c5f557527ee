package com.brilavia.emojistickerspack.stickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * StickerContentProvider as WhatsApp queries it, for a pack the app stored with "add to WhatsApp".
 */
@RunWith(RobolectricTestRunner.class)
public class StickerProviderTest {
    /**
     * Base URI of the provider; every path in the test is appended to it, which is why it ends
     * with a slash.
     */
    private static final String AUTH = "content://com.brilavia.emojistickerspack.provider.StickerContentProvider/";

    private static Uri uri(String path) {
        // For example, uri("metadata") gives the AUTH string followed by metadata.
        return Uri.parse(AUTH + path);
    }

    /** The file as the other app reads it (left open: closing a descriptor needs java.io opened to Robolectric). */
    private static byte[] read(ContentResolver resolver, String path) throws Exception {
        // Mode "r" opens the file read-only; the descriptor stays open, as the note above
        // explains.
        AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri(path), "r");
        return fd.createInputStream().readAllBytes();
    }

    @Test
    public void answersQueriesForTheStoredPackAndOpensItsFiles() throws Exception {
        StickerFlow.settings();
        // The animated pack: its sticker files are kept as the server's bytes.
        StickerDetailsTest.download(StickerFlow.details(StickerFlow.pack(8)));
        ContentResolver resolver = StickerFlow.ctx().getContentResolver();
        // The pack identifier has non-ASCII characters, so it is percent-encoded before it goes
        // into a URI path; the one-row result below shows that the provider matches the encoded
        // segment.
        String id = Uri.encode("Котики_8");

        try (Cursor c = resolver.query(uri("metadata"), null, null, null, null)) {
            // Only pack 8 was stored, so the full listing has exactly one row.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Котики_8", c.getString(c.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("Котики", c.getString(c.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("Мир котиков", c.getString(c.getColumnIndexOrThrow("sticker_pack_publisher")));
            assertEquals("tray.png", c.getString(c.getColumnIndexOrThrow("sticker_pack_icon")));
            // A value of 1 marks the pack as animated.
            assertEquals(1, c.getInt(c.getColumnIndexOrThrow("animated_sticker_pack")));
        }
        try (Cursor c = resolver.query(uri("metadata/" + id), null, null, null, null)) {
            assertEquals(1, c.getCount());
        }
        try (Cursor c = resolver.query(uri("stickers/" + id), null, null, null, null)) {
            // Pack 8 is stored with three stickers, and the first row is s1.webp.
            assertEquals(3, c.getCount());
            c.moveToFirst();
            assertEquals("s1.webp", c.getString(c.getColumnIndexOrThrow("sticker_file_name")));
        }
        // The expected bytes come from the server's source file, read by a path relative to the
        // test's working directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/stickers/8/s1.webp")),
                read(resolver, "Download/" + id + "/s1.webp"));
        // The tray is only checked to be non-empty, since its bytes are not compared with any
        // source file.
        assertTrue(read(resolver, "Download/" + id + "/tray.png").length > 0);

        // Unknown packs, files outside the pack and other paths.
        try (Cursor c = resolver.query(uri("metadata/" + Uri.encode("Собачки_17")), null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
        // s9 is not one of the pack's three stickers, so the provider returns null instead of a
        // descriptor.
        assertNull(resolver.openAssetFileDescriptor(uri("Download/" + id + "/s9.webp"), "r"));
        // "packs" matches no path the provider knows, and the provider rejects it with
        // IllegalArgumentException instead of returning an empty cursor.
        assertThrows(IllegalArgumentException.class, () -> resolver.query(uri("packs"), null, null, null, null));

        ContentValues values = new ContentValues();
        // The provider is read-only: insert, update and delete all throw, even with empty values.
        assertThrows(UnsupportedOperationException.class, () -> resolver.insert(uri("metadata"), values));
        assertThrows(UnsupportedOperationException.class, () -> resolver.update(uri("metadata"), values, null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.delete(uri("metadata"), null, null));
    }
}
