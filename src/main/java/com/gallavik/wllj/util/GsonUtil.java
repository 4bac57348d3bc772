/*
 * Converts between JSON text and objects through one shared Gson; both fromJson overloads turn
 * null input and parse failures into null rather than exceptions.
 */
package com.gallavik.wllj.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    /** null for null or bad JSON. */
    public static <T> T fromJson(String json, Class<T> cls) {
        // Casting to Type selects the other overload, so the null and parse checks live in one
        // place.
        return fromJson(json, (Type) cls);
    }

    /** null for null or bad JSON. */
    public static <T> T fromJson(String json, Type type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
