// Replacement of the app's HTTP backend (stubs/server): the tests and the start run the app against it.
package com.dalnoria.integritygoadmin.server;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The server's data: named lists of records (field name → value), loaded from seed.json beside
 * this class. Areas read and change the lists in place; nothing is written back.
 */
public class Store {

    private final Map<String, List<Map<String, Object>>> lists;

    private Store(Map<String, List<Map<String, Object>>> lists) {
        this.lists = lists;
    }

    /** A fresh store holding the seed. */
    public static Store load() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new Store(new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                    .fromJson(in, new TypeToken<Map<String, List<Map<String, Object>>>>() {
                    }.getType()));
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    /** Puts the seed back, for the next test. */
    public void reset() {
        lists.clear();
        lists.putAll(load().lists);
    }

    /** The named list, made empty on first use. */
    public List<Map<String, Object>> list(String name) {
        return lists.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first record of the list whose fields equal the values (as text), given as field/value pairs, or null. */
    public Map<String, Object> find(String name, Object... fieldValues) {
        rows:
        for (Map<String, Object> row : list(name)) {
            for (int i = 0; i < fieldValues.length; i += 2) {
                if (!String.valueOf(row.get((String) fieldValues[i])).equals(String.valueOf(fieldValues[i + 1]))) {
                    continue rows;
                }
            }
            return row;
        }
        return null;
    }

    /** The record's field as text, "" when it has none. */
    static String s(Map<String, Object> row, String field) {
        return row.get(field) == null ? "" : String.valueOf(row.get(field));
    }

    /** One above the largest numeric value of the field in the list, as text. */
    public String nextId(String name, String field) {
        long max = 0;
        for (Map<String, Object> row : list(name)) {
            try {
                max = Math.max(max, Long.parseLong(String.valueOf(row.get(field))));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }
}
