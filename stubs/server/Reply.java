package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One answer of the stand-in server (see {@link StandInServer}): an HTTP status with either a JSON
 * tree (its "/files/..." URLs are made absolute when sent) or ready bytes of a content type.
 */
final class Reply {
    final int status;
    final String type;
    final JsonElement json;
    final byte[] body;

    private Reply(int status, String type, JsonElement json, byte[] body) {
        this.status = status;
        this.type = type;
        this.json = json;
        this.body = body;
    }

    static Reply json(int status, JsonElement json) {
        return new Reply(status, "application/json; charset=utf-8", json, null);
    }

    static Reply bytes(int status, String type, byte[] body) {
        return new Reply(status, type, null, body);
    }

    /**
     * {"error":true,"message":message}: the error object of the API.
     */
    static JsonObject flag(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", true);
        o.addProperty("message", message);
        return o;
    }
}
