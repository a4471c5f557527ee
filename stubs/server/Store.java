package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's data (see {@link StandInServer}), read from the files of the data folder
 * (settings, stickers, postcards, gifs, tenor .json, privacy-policy.html, files/), plus what the
 * running server keeps in memory: the pack counters (views, downloads) and every accepted form post
 * (report, feedback, request_sticker). Answers are built while holding this object's lock.
 */
public final class Store {
    final JsonObject settings;
    final List<JsonObject> stickerCategories;
    final List<JsonObject> packs;
    final List<JsonObject> postcardCategories;
    final List<JsonObject> postcards;
    final List<JsonObject> gifCategories;
    final List<JsonObject> gifs;
    final List<JsonObject> tenor;
    private final Path files;
    private final byte[] privacyPolicy;
    private final Map<String, List<Map<String, String>>> posts = new LinkedHashMap<>();

    private Store(Path dir) throws IOException {
        settings = read(dir, "settings.json");
        JsonObject stickers = read(dir, "stickers.json");
        stickerCategories = list(stickers, "categories");
        packs = list(stickers, "packs");
        JsonObject cards = read(dir, "postcards.json");
        postcardCategories = list(cards, "categories");
        postcards = list(cards, "postcards");
        JsonObject gif = read(dir, "gifs.json");
        gifCategories = list(gif, "categories");
        gifs = list(gif, "gifs");
        tenor = list(read(dir, "tenor.json"), "results");
        files = dir.resolve("files").toAbsolutePath().normalize();
        privacyPolicy = Files.readAllBytes(dir.resolve("privacy-policy.html"));
        // Tenor's size of each rendition is the length of the file it names.
        for (JsonObject gifItem : tenor) {
            for (Map.Entry<String, JsonElement> format : gifItem.getAsJsonObject("media_formats").entrySet()) {
                JsonObject f = format.getValue().getAsJsonObject();
                Path p = file(f.get("url").getAsString().substring("/files/".length()));
                f.addProperty("size", p == null ? 0 : Files.size(p));
            }
        }
    }

    /**
     * Reads the data folder; IOException when a file is missing or unreadable.
     */
    static Store load(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            throw new IOException("Нет папки данных стенд-сервера: " + dir.toAbsolutePath()
                    + " (задайте -Dserver.data или запустите из корня проекта)");
        }
        return new Store(dir);
    }

    private static JsonObject read(Path dir, String name) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve(name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    /**
     * The pack with this id, or null.
     */
    synchronized JsonObject pack(int id) {
        for (JsonObject p : packs) {
            if (p.get("id").getAsInt() == id) {
                return p;
            }
        }
        return null;
    }

    /**
     * Current views of a pack (-1 for an unknown id).
     */
    public synchronized int views(int packId) {
        JsonObject p = pack(packId);
        return p == null ? -1 : p.get("views").getAsInt();
    }

    /**
     * Current downloads of a pack (-1 for an unknown id).
     */
    public synchronized int downloads(int packId) {
        JsonObject p = pack(packId);
        return p == null ? -1 : p.get("downloads").getAsInt();
    }

    /**
     * Adds one to a pack's counter (views or downloads) and returns the new value.
     */
    synchronized int bump(JsonObject pack, String counter) {
        int n = pack.get(counter).getAsInt() + 1;
        pack.addProperty(counter, n);
        return n;
    }

    /**
     * Keeps an accepted form post of an apicall; returns how many that apicall has now.
     */
    synchronized int post(String apicall, Map<String, String> form) {
        List<Map<String, String>> l = posts.computeIfAbsent(apicall, k -> new ArrayList<>());
        l.add(new LinkedHashMap<>(form));
        return l.size();
    }

    /**
     * The accepted posts of an apicall ("report": sid, report; "feedback": message;
     * "request_sticker": name), oldest first.
     */
    public synchronized List<Map<String, String>> posts(String apicall) {
        return new ArrayList<>(posts.getOrDefault(apicall, new ArrayList<>()));
    }

    /**
     * A file under files/, or null when there is none or rel leaves that folder.
     */
    Path file(String rel) {
        try {
            Path p = files.resolve(rel).normalize();
            return p.startsWith(files) && Files.isRegularFile(p) ? p : null;
        } catch (InvalidPathException e) {
            return null;
        }
    }

    byte[] privacyPolicy() {
        return privacyPolicy;
    }
}
