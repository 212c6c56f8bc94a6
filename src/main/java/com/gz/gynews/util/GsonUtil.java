/*
 * Gson helpers. One shared Gson is built lazily; it formats Timestamps through TimestampAdapter
 * and other dates as yyyy-MM-dd HH:mm:ss. parseModel parses JSON with its own Gson and then fills
 * null public fields of the result with new instances.
 */
package com.gz.gynews.util;

import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class GsonUtil {

    /**
     * Filled by getGson during class initialisation. getGson builds it again if it is ever null.
     */
    protected static Gson gson = getGson();

    /**
     * Shared with TimestampAdapter for both writing and parsing Timestamp values; not
     * thread-safe, so each use holds its lock.
     */
    public static final DateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.US);

    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().registerTypeAdapter(Timestamp.class, new TimestampAdapter()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        }
        return gson;
    }

    /**
     * Returns null for null input, for the text null in any case and with surrounding spaces, and
     * for empty text. Dates are read with the pattern MMM dd, yyyy hh:mm:ss aa, not the shared
     * format, and no Timestamp adapter is registered for this parse.
     */
    public static <T> T parseModel(String src, Class<T> cls)
            throws IllegalAccessException, InstantiationException,
            InvocationTargetException {
        T model = null;
        if (src != null) {
            if (!src.toLowerCase(Locale.ENGLISH).trim().equals("null")) {
                model = new GsonBuilder()
                        .setDateFormat("MMM dd, yyyy hh:mm:ss aa").create().fromJson(
                                src, cls);
                // Empty or blank text parses to no model: null is returned as for "null".
                if (model == null) {
                    return null;
                }

                // Fill null public fields with a default instance
                UnsafeAllocator allocator = UnsafeAllocator.INSTANCE;
                Class<?> fieldType;
                Object value;
                Constructor<?>[] constructors;
                // getFields lists public fields, including inherited ones. For example, parsing
                // {"newsId":"a"} as News leaves nTitle as "" and nPublicDate as a new Date instead
                // of null.
                for (Field field : cls.getFields()) {
                    if (field.get(model) == null) {
                        fieldType = field.getType();
                        // Primitive fields come back boxed and are never null, so only reference
                        // fields get here. Interface types such as List count as abstract, so they
                        // are skipped and stay null.
                        if (!Modifier.isAbstract(fieldType.getModifiers())) {
                            constructors = fieldType.getConstructors();
                            value = null;
                            for (Constructor<?> c : constructors) {
                                // A String field gets new String(), the empty string; a Date field
                                // gets new Date(), the current time.
                                if (c.getParameterTypes().length == 0) {
                                    value = c.newInstance();
                                    break;
                                }
                            }
                            // With no public no-arg constructor, the value comes from
                            // allocator.newInstance(fieldType).
                            if (value == null) {
                                // A type such as Integer, which has no no-argument constructor, is
                                // created without running any constructor, so its fields keep
                                // their default values.
                                try { value = allocator.newInstance(fieldType); } catch (Exception e) { throw new InvocationTargetException(e); }
                            }
                            field.set(model, value);
                        }
                    }
                }
            }
        }
        return model;
    }

}
