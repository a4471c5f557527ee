package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The app's API as the stand-in server answers it (paths api and api.php alike; see
 * {@link StandInServer}). apicall picks the action, key must be stickserver; every answer is a JSON
 * array. Sticker lists are newest first (posted_at) except "popular" (most downloads first),
 * postcards newest first (created_at), GIFs in data order; page and per_page page them (defaults:
 * stickers 30, postcards 15, GIFs 10 a page); searches are case-insensitive. GIFs of category 0
 * (getByCat=0, asked by the drawer's GIF screen) are all GIFs.
 * <p>
 * Errors: the calls whose model has error and message fields (settings and the ModelPost posts:
 * report, updateDownloads, updateViews, feedback, request_sticker) answer HTTP 200
 * [{"error":true,"message":...}]; the others answer HTTP 400 (bad or missing parameter, unknown
 * apicall), 403 (wrong key) or 404 with {"error":true,"message":...}.
 */
final class Api {
    private static final Set<String> FLAGGED = Set.of("settings", "report", "updateDownloads", "updateViews",
            "feedback", "request_sticker");
    private static final Set<String> POSTS = Set.of("report", "updateDownloads", "updateViews", "feedback",
            "request_sticker");
    private static final Comparator<JsonObject> PACKS_LATEST = Comparator
            .comparing((JsonObject o) -> o.get("posted_at").getAsString()).reversed()
            .thenComparing(o -> -o.get("id").getAsInt());
    private static final Comparator<JsonObject> PACKS_POPULAR = Comparator
            .comparing((JsonObject o) -> -o.get("downloads").getAsInt())
            .thenComparing(o -> -o.get("views").getAsInt());
    private static final Comparator<JsonObject> POSTCARDS_LATEST = Comparator
            .comparing((JsonObject o) -> o.get("created_at").getAsString()).reversed()
            .thenComparing(o -> -o.get("id").getAsInt());

    private Api() {
    }

    static Reply answer(Store s, String method, Map<String, String> p) {
        String call = p.getOrDefault("apicall", "");
        try {
            StandInServer.required(p, "apicall");
            StandInServer.checkKey(p.get("key"), StandInServer.KEY);
            if (POSTS.contains(call) && !method.equals("POST")) {
                throw new UnsupportedOperationException("Вызов " + call + " принимает только POST");
            }
            synchronized (s) {
                return Reply.json(200, call(s, call, p));
            }
        } catch (IllegalArgumentException | SecurityException | NoSuchElementException
                 | UnsupportedOperationException e) {
            if (FLAGGED.contains(call)) {
                return Reply.json(200, one(Reply.flag(e.getMessage())));
            }
            return Reply.json(StandInServer.status(e), Reply.flag(e.getMessage()));
        }
    }

    private static JsonElement call(Store s, String call, Map<String, String> p) {
        switch (call) {
            case "settings":
                return one(s.settings.deepCopy());
            case "home": {
                int page = page(p), per = perPage(p, 30);
                JsonObject home = new JsonObject();
                home.add("latest", packs(s, page(sorted(s.packs, x -> true, PACKS_LATEST), page, per)));
                home.add("popular", packs(s, page(sorted(s.packs, x -> true, PACKS_POPULAR), page, per)));
                home.add("featured", packs(s, page(sorted(s.packs, Api::featured, PACKS_LATEST), page, per)));
                home.add("categories", array(s.stickerCategories));
                return one(home);
            }
            case "category":
                return array(page(s.stickerCategories, page(p), perPage(p, 30)));
            case "stickers":
                return packs(s, page(stickers(s, p), page(p), perPage(p, 30)));
            case "report": {
                JsonObject pack = pack(s, p, "sid");
                String report = StandInServer.required(p, "report");
                s.post("report", Map.of("sid", pack.get("id").getAsString(), "report", report));
                int n = 0;
                for (Map<String, String> r : s.posts("report")) {
                    n += r.get("sid").equals(pack.get("id").getAsString()) ? 1 : 0;
                }
                return done(n, "Жалоба отправлена");
            }
            case "updateDownloads":
                return done(s.bump(pack(s, p, "id"), "downloads"), "Загрузка учтена");
            case "updateViews":
                return done(s.bump(pack(s, p, "id"), "views"), "Просмотр учтён");
            case "feedback":
                return done(s.post("feedback", Map.of("message", StandInServer.required(p, "message"))),
                        "Спасибо за отзыв");
            case "request_sticker":
                return done(s.post("request_sticker", Map.of("name", StandInServer.required(p, "name"))),
                        "Запрос принят");
            case "postcard_home": {
                JsonObject home = new JsonObject();
                home.add("categories", postcardCategories(s));
                home.add("featured", postcards(s, page(sorted(s.postcards, Api::featured, POSTCARDS_LATEST), 1, 10)));
                home.add("latest", postcards(s, page(sorted(s.postcards, x -> true, POSTCARDS_LATEST), 1, 10)));
                return one(home);
            }
            case "postcard_categories":
                return postcardCategories(s);
            case "postcards": {
                Predicate<JsonObject> which;
                if (p.containsKey("getByCat")) {
                    int cid = StandInServer.number(p, "getByCat", 0, 0);
                    which = o -> o.get("cid").getAsInt() == cid;
                } else if ("1".equals(p.get("latest"))) {
                    which = o -> true;
                } else if ("1".equals(p.get("featured"))) {
                    which = Api::featured;
                } else {
                    throw new IllegalArgumentException("Не указан параметр getByCat, latest=1 или featured=1");
                }
                return postcards(s, page(sorted(s.postcards, which, POSTCARDS_LATEST), page(p), perPage(p, 15)));
            }
            case "gif_categories":
                return array(s.gifCategories);
            case "gifs": {
                Predicate<JsonObject> which;
                if (p.containsKey("getByCat")) {
                    int cid = StandInServer.number(p, "getByCat", 0, 0);
                    which = o -> cid == 0 || o.get("cid").getAsInt() == cid;
                } else if (p.containsKey("search")) {
                    String q = StandInServer.required(p, "search");
                    which = o -> matches(q, o.get("title"), o.get("tags"));
                } else {
                    throw new IllegalArgumentException("Не указан параметр getByCat или search");
                }
                List<JsonObject> all = sorted(s.gifs, which, null);
                JsonArray a = new JsonArray();
                for (JsonObject g : page(all, page(p), perPage(p, 10))) {
                    JsonObject o = g.deepCopy();
                    o.remove("tags");
                    o.addProperty("total_count", all.size());
                    a.add(o);
                }
                return a;
            }
            default:
                throw new IllegalArgumentException("Неизвестный вызов apicall=" + call);
        }
    }

    /**
     * The packs of an apicall=stickers request: by type, byid (comma list; blank gives none),
     * getByCat or search.
     */
    private static List<JsonObject> stickers(Store s, Map<String, String> p) {
        if (p.containsKey("type")) {
            String type = p.get("type");
            switch (type) {
                case "featured":
                    return sorted(s.packs, Api::featured, PACKS_LATEST);
                case "popular":
                    return sorted(s.packs, x -> true, PACKS_POPULAR);
                case "latest":
                    return sorted(s.packs, x -> true, PACKS_LATEST);
                default:
                    throw new IllegalArgumentException("Неизвестный тип: " + type);
            }
        }
        if (p.containsKey("byid")) {
            Set<Integer> ids = new HashSet<>();
            for (String id : p.get("byid").split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(StandInServer.number(Map.of("byid", id), "byid", 0, 0));
                }
            }
            return sorted(s.packs, o -> ids.contains(o.get("id").getAsInt()), PACKS_LATEST);
        }
        if (p.containsKey("getByCat")) {
            int cid = StandInServer.number(p, "getByCat", 0, 0);
            return sorted(s.packs, o -> o.get("cid").getAsInt() == cid, PACKS_LATEST);
        }
        if (p.containsKey("search")) {
            String q = StandInServer.required(p, "search");
            return sorted(s.packs, o -> matches(q, o.get("sticker_pack_name"), o.get("publisher_name"),
                    category(s, o.get("cid").getAsInt())), PACKS_LATEST);
        }
        throw new IllegalArgumentException("Не указан параметр type, byid, getByCat или search");
    }

    /**
     * The pack named by an id parameter; 400 when it is missing or no number, 404 when unknown.
     */
    private static JsonObject pack(Store s, Map<String, String> p, String name) {
        StandInServer.required(p, name);
        int id = StandInServer.number(p, name, 0, 0);
        JsonObject pack = s.pack(id);
        if (pack == null) {
            throw new NoSuchElementException("Набор стикеров не найден: " + id);
        }
        return pack;
    }

    private static JsonArray packs(Store s, List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject p : list) {
            JsonObject o = p.deepCopy();
            o.remove("featured");
            o.add("category_name", category(s, p.get("cid").getAsInt()));
            a.add(o);
        }
        return a;
    }

    private static JsonElement category(Store s, int cid) {
        for (JsonObject c : s.stickerCategories) {
            if (c.get("cat_id").getAsInt() == cid) {
                return c.get("category_name");
            }
        }
        return null;
    }

    private static JsonArray postcards(Store s, List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject p : list) {
            JsonObject o = p.deepCopy();
            for (JsonObject c : s.postcardCategories) {
                if (c.get("cid").getAsInt() == p.get("cid").getAsInt()) {
                    o.add("category_name", c.get("category_name"));
                }
            }
            a.add(o);
        }
        return a;
    }

    /**
     * Postcard categories, each with the count of its postcards.
     */
    private static JsonArray postcardCategories(Store s) {
        JsonArray a = new JsonArray();
        for (JsonObject c : s.postcardCategories) {
            JsonObject o = c.deepCopy();
            o.addProperty("count", sorted(s.postcards, x -> x.get("cid").getAsInt() == c.get("cid").getAsInt(), null).size());
            a.add(o);
        }
        return a;
    }

    private static boolean featured(JsonObject o) {
        JsonElement f = o.has("featured") ? o.get("featured") : o.get("is_featured");
        return f != null && (f.getAsJsonPrimitive().isBoolean() ? f.getAsBoolean() : f.getAsInt() == 1);
    }

    /**
     * Whether any of the fields (strings, or arrays of them) holds q, ignoring case and ё/е.
     */
    private static boolean matches(String q, JsonElement... fields) {
        String needle = fold(q);
        for (JsonElement f : fields) {
            if (f != null && !f.isJsonNull() && fold(f.isJsonArray() ? f.toString() : f.getAsString()).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    private static String fold(String s) {
        return s.toLowerCase(Locale.ROOT).replace('ё', 'е');
    }

    private static List<JsonObject> sorted(List<JsonObject> all, Predicate<JsonObject> which, Comparator<JsonObject> order) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all) {
            if (which.test(o)) {
                l.add(o);
            }
        }
        if (order != null) {
            l.sort(order);
        }
        return l;
    }

    private static int page(Map<String, String> p) {
        return StandInServer.number(p, "page", 1, 1);
    }

    private static int perPage(Map<String, String> p, int def) {
        return StandInServer.number(p, "per_page", def, 1);
    }

    private static <T> List<T> page(List<T> all, int page, int per) {
        long from = (long) (page - 1) * per;
        return from >= all.size() ? new ArrayList<>() : all.subList((int) from, (int) Math.min(all.size(), from + per));
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o.deepCopy());
        }
        return a;
    }

    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /**
     * [ModelPost] of an accepted post: {"error":false,"p_count":count,"message":message}.
     */
    private static JsonArray done(int count, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", false);
        o.addProperty("p_count", count);
        o.addProperty("message", message);
        return one(o);
    }
}
