/*
 * Converts java.sql.Time values to and from JSON strings in the 12-hour "hh:mm:ss a" pattern, for
 * example "03:07:09 PM". JSON null maps to null in both directions. The factory supplies a new
 * adapter only for the exact java.sql.Time type and returns null for every other type.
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
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeAdapter extends TypeAdapter<Time> {

    /**
     * Shared by read and write, which lock on this adapter because SimpleDateFormat is not
     * thread-safe.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
        }
    };

    @Override
    public Time read(JsonReader in) throws IOException {
        Time result = null;
        synchronized (this) {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                result = null;
            } else {
                try {
                    // Only hours, minutes, seconds and the AM/PM marker are parsed, so the
                    // resulting Time falls on the epoch day in the default time zone. Unparseable
                    // text becomes JsonSyntaxException.
                    Date date = format.parse(in.nextString());
                    result = new Time(date.getTime());
                } catch (ParseException e) {
                    throw new JsonSyntaxException(e);
                }
            }
        }
		return result;
    }

    @Override
    public void write(JsonWriter out, Time value) throws IOException {
        synchronized (this) {
            out.value(value == null ? null : format.format(value));
        }
    }
}
