// Stand-in for the Firebase Realtime Database client (not served here): only the members the app calls.
package com.google.firebase.database;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A value at one place of the tree. Values are what the real client gives: Map for objects, List
 * for arrays, String, Boolean, Long for whole numbers and Double for the others; null when absent.
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The snapshot at a relative path ("a" or "a/b"); an absent path gives an empty snapshot. */
    public DataSnapshot child(String path) {
        Object current = value;
        // Path parts are not checked here. The real client throws for keys containing characters
        // such as . # $ [ ].
        for (String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            // A List in the path gives null here. In the real client, child("0") of an array
            // reaches its first element.
            current = current instanceof Map ? ((Map<?, ?>) current).get(part) : null;
        }
        return new DataSnapshot(current);
    }

    public Object getValue() {
        return value;
    }

    static Object toValue(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                Object child = toValue(entry.getValue());
                if (child != null) {
                    map.put(entry.getKey(), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(toValue(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            try {
                return number.longValueExact();
            } catch (ArithmeticException notWhole) {
                return number.doubleValue();
            }
        }
        return primitive.getAsString();
    }
}
