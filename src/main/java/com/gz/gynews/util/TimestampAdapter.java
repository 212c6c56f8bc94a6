package com.gz.gynews.util;

import com.a.a.aa;
import com.a.a.ab;
import com.a.a.ac;
import com.a.a.ad;
import com.a.a.u;
import com.a.a.v;
import com.a.a.w;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;

public class TimestampAdapter implements ad<Timestamp>, v {

    @Override
    public w a(Timestamp timestamp, Type type, ac context) {
        // Formats with GsonUtil.dateFormat, so output follows yyyy-MM-dd HH:mm:ss.
        String dateFormatAsString = GsonUtil.dateFormat
                .format(new Date(timestamp.getTime()));
        return new ab(dateFormatAsString);
    }

    @Override
    public Object b(w json, Type type, u context)
            throws aa {
        return parseTimestamp(json, type, context);
    }

    public Timestamp parseTimestamp(w jsonElement,
                                    Type type, u jsonDeserializationContext)
            throws aa {
        // Non-string elements are rejected; parse failures are rethrown wrapped in aa.
        if (!(jsonElement instanceof ab)) {
            throw new aa(
                    "The date should be a string value");
        }
        try {
            Date date = GsonUtil.dateFormat.parse(jsonElement.b());
            return new Timestamp(date.getTime());
        } catch (ParseException e) {
            throw new aa(e);
        }
    }
}
