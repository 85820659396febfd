package com.elrivel.sportstalent.app.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Json 与对象互转
 */
public class JsonParseUtils {

    private static final Gson gson = new Gson();

    /**
     * null for empty or malformed text.
     */
    public static <T> T json2Obj(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String obj2Json(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * The items of a JSON array; an empty list when the text is empty, malformed or not an array.
     */
    public static <T> List<T> parseJsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        try {
            JsonElement array = json == null ? null : JsonParser.parseString(json);
            if (array != null && array.isJsonArray()) {
                for (JsonElement item : array.getAsJsonArray()) {
                    list.add(gson.fromJson(item, cls));
                }
            }
        } catch (RuntimeException e) {
            list.clear();
        }
        return list;
    }
}
