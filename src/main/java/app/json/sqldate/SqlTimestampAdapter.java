/*
 * Reads and writes java.sql.Timestamp values by delegating to the adapter Gson has for
 * java.util.Date, so the JSON form is whatever that adapter produces. A value read back is copied
 * into a Timestamp at the same millisecond, and null reads as null.
 */
package app.json.sqldate;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends TypeAdapter<Timestamp> {

    public final TypeAdapter<Date> dateAdapter;

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
			if (typeToken.getRawType() == Timestamp.class) {
                // Looked up from the Gson instance that asked, so any date settings on that
                // instance apply to timestamps too.
                TypeAdapter<Date> dateAdapter = (TypeAdapter<Date>) gson.getAdapter(Date.class);
                TypeAdapter<T> adapter = (TypeAdapter<T>) new SqlTimestampAdapter(dateAdapter);
                return adapter;
            }
            return null;
        }
    };

    private SqlTimestampAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp read(JsonReader in) throws IOException {
        Date date = dateAdapter.read(in);
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonWriter out, Timestamp value) throws IOException {
        // A Timestamp is a java.util.Date, so it is passed straight through; any precision the
        // date adapter does not write is lost.
        dateAdapter.write(out, value);
    }
}
