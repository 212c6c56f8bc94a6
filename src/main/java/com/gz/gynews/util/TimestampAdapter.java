/*
 * A Gson adapter that writes Timestamps as text in GsonUtil.dateFormat and reads such text back
 * into a Timestamp. serialize formats a Date built from the Timestamp's milliseconds. deserialize
 * only forwards to parseTimestamp. Both directions lock on the shared format object for the whole
 * format or parse call.
 */
package com.gz.gynews.util;

import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;

/**
 * Implements the raw JsonDeserializer, so deserialize returns Object. GsonUtil registers the
 * adapter for the Timestamp type only.
 */
public class TimestampAdapter implements JsonSerializer<Timestamp>, JsonDeserializer {

    @Override
    public JsonElement serialize(Timestamp timestamp, Type type, JsonSerializationContext context) {
        String dateFormatAsString;
        synchronized (GsonUtil.dateFormat) {
            // Only the millisecond value is carried over, and the pattern has no fraction, so
            // sub-second precision is not written.
            dateFormatAsString = GsonUtil.dateFormat
                    .format(new Date(timestamp.getTime()));
        }
        return new JsonPrimitive(dateFormatAsString);
    }

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        return parseTimestamp(json, type, context);
    }

    public Timestamp parseTimestamp(JsonElement jsonElement,
                                    Type type, JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        // Non-string elements are rejected; parse failures are rethrown wrapped in JsonParseException.
        if (!(jsonElement instanceof JsonPrimitive)) {
            throw new JsonParseException(
                    "The date should be a string value");
        }
        try {
            Date date;
            synchronized (GsonUtil.dateFormat) {
                // A number primitive yields its digits here, which do not match the pattern, so
                // the ParseException becomes a JsonParseException. Text after a matching date is
                // ignored by DateFormat.parse.
                date = GsonUtil.dateFormat.parse(jsonElement.getAsString());
            }
            // The text is read in the default time zone and stored as that instant's milliseconds.
            return new Timestamp(date.getTime());
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }
}
