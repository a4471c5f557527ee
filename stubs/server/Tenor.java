package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Tenor v2 as the stand-in server answers it under /tenor/ (see {@link StandInServer}):
 * v2/featured and v2/search?q= with key, client_key (optional), limit (default 20, at most 50) and
 * pos (the offset a previous answer gave as next). The answer is {"results":[...],"next":pos} where
 * next is the pos of the following page, "" after the last one. search matches title,
 * content_description and tags, ignoring case. key must equal the System property tenor.api.key
 * (the one the app sends; default "standin"). Errors are HTTP 400 (missing or bad parameter), 403
 * (wrong key) or 404 with {"error":message,"code":status}.
 */
final class Tenor {
    private Tenor() {
    }

    /**
     * The key the stand-in accepts.
     */
    static String expectedKey() {
        String key = System.getProperty("tenor.api.key", "");
        return key.isEmpty() ? "standin" : key;
    }

    static Reply answer(Store s, String path, Map<String, String> p) {
        try {
            boolean search = path.equals("v2/search");
            if (!search && !path.equals("v2/featured")) {
                throw new NoSuchElementException("Не найдено: /tenor/" + path);
            }
            StandInServer.checkKey(p.get("key"), expectedKey());
            String q = search ? StandInServer.required(p, "q").toLowerCase(Locale.ROOT) : null;
            int limit = Math.min(50, StandInServer.number(p, "limit", 20, 1));
            String rawPos = p.get("pos");
            long pos = rawPos == null || rawPos.isEmpty() ? 0 : StandInServer.number(p, "pos", 0, 0);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : s.tenor) {
                if (q == null || (o.get("title").getAsString() + " " + o.get("content_description").getAsString()
                        + " " + o.get("tags")).toLowerCase(Locale.ROOT).contains(q)) {
                    all.add(o);
                }
            }
            JsonArray results = new JsonArray();
            for (long i = pos; i < Math.min(all.size(), pos + limit); i++) {
                results.add(all.get((int) i).deepCopy());
            }
            JsonObject o = new JsonObject();
            o.add("results", results);
            o.addProperty("next", pos + limit < all.size() ? String.valueOf(pos + limit) : "");
            return Reply.json(200, o);
        } catch (IllegalArgumentException | SecurityException | NoSuchElementException e) {
            int status = StandInServer.status(e);
            JsonObject o = new JsonObject();
            o.addProperty("error", e.getMessage());
            o.addProperty("code", status);
            return Reply.json(status, o);
        }
    }
}
