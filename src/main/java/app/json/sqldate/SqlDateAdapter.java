/*
 * Converts java.sql.Date values to and from JSON strings in the "MMM d, yyyy" pattern, which is an
 * abbreviated month name, day and four-digit year. JSON null maps to null in both directions. The
 * factory supplies a new adapter only for the exact java.sql.Date type and returns null for every
 * other type, including subclasses.
 */
package app.json.sqldate;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateAdapter extends TypeAdapter<Date> {

    /**
     * SimpleDateFormat is not thread-safe, which is why read and write lock on this adapter. Month
     * names follow the default locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
        }
    };

    @Override
    public Date read(JsonReader in) throws IOException {
        Date result = null;
        synchronized (this) {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                result = null;
            } else {
                try {
                    // The pattern carries no time of day, so the result is midnight of that day in
                    // the default time zone. Text that cannot be parsed surfaces as
                    // JsonSyntaxException.
                    long date = format.parse(in.nextString()).getTime();
                    result = new Date(date);
                } catch (ParseException e) {
                    throw new JsonSyntaxException(e);
                }
            }
        }
		return result;
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        synchronized (this) {
            out.value(value == null ? null : format.format(value));
        }
    }
}
