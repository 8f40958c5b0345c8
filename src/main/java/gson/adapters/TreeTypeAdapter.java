/*
 * Bridges Gson's tree-based JsonSerializer and JsonDeserializer to the streaming TypeAdapter API.
 * Reads parse the stream into a JsonElement for the deserializer, and writes stream out the
 * JsonElement the serializer returns. SerializerFactory decides which requested types get such an
 * adapter. DelegateHolder is the context passed to the callbacks and routes nested calls back
 * through the same Gson. A missing side is served by the adapter Gson would pick with this factory
 * skipped, looked up on first use and cached.
 */
package gson.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import app.typeref.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Adapts a type through a JSON tree with a serializer and/or a deserializer. The side that has
 * neither falls back to the next matching adapter of the {@code gson} instance.
 */
public final class TreeTypeAdapter<T> extends TypeAdapter<T> {
  public final JsonSerializer<T> serializer;
  public final JsonDeserializer<T> deserializer;
  public final Gson gson;
  public final TypeToken<T> typeToken;
  public final TypeAdapterFactory factory;

  public final DelegateHolder holder = new DelegateHolder();

  public TypeAdapter<T> delegate;

  public TreeTypeAdapter(
      JsonSerializer<T> serializer,
      JsonDeserializer<T> deserializer,
      Gson gson,
      TypeToken<T> typeToken,
      TypeAdapterFactory factory) {
    this.serializer = serializer;
    this.deserializer = deserializer;
    this.gson = gson;
    this.typeToken = typeToken;
    this.factory = factory;
  }

  @Override
  public T read(JsonReader in) throws IOException {
    if (deserializer == null) {
      return delegate().read(in);
    }
    JsonElement value = Streams.parse(in);
    // A JSON null returns null without calling the deserializer.
    if (value.isJsonNull()) {
      return null;
    }
    Type type = typeToken.getType();
    return deserializer.deserialize(value, type, holder);
  }

  @Override
  public void write(JsonWriter out, T value) throws IOException {
    if (serializer == null) {
      delegate().write(out, value);
    } else if (value == null) {
      out.nullValue();
    } else {
      Type type = typeToken.getType();
      Streams.write(serializer.serialize(value, type, holder), out);
    }
  }

  private TypeAdapter<T> delegate() {
    // This method is called when either serializer or deserializer is absent.
    TypeAdapter<T> d = delegate;
    // getDelegateAdapter skips past factory, so the lookup cannot return this same adapter again.
    // The result is cached in the field on first use.
    return d != null ? d : (delegate = gson.getDelegateAdapter(factory, typeToken));
  }

  public static final class SerializerFactory implements TypeAdapterFactory {
    public final JsonSerializer<?> serializer;
    public final JsonDeserializer<?> deserializer;
    public final TypeToken<?> typeToken;
    public final boolean nullSafe;
    public final Class<?> rawType;

    public SerializerFactory(Object serializer, TypeToken<?> typeToken, boolean nullSafe,
                             Class<?> rawType) {
      // One object may implement either interface or both. A side it lacks stays null here and is
      // later served by the delegate.
      this.serializer = serializer instanceof JsonSerializer<?> jsonSerializer
          ? jsonSerializer : null;

      this.deserializer = serializer instanceof JsonDeserializer<?> jsonDeserializer
          ? jsonDeserializer : null;

      com.google.gson.internal.$Gson$Preconditions.d(this.serializer != null || this.deserializer != null);
      this.typeToken = typeToken;
      this.nullSafe = nullSafe;
      this.rawType = rawType;
    }

    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      // With a type token, a request matches when it equals the token. It also matches when
      // nullSafe is true and its raw type is the token's type, for example a token for List.class
      // matching List<String>. Without a token, any subtype of rawType matches.
      boolean matches = typeToken != null
          ? typeToken.equals(type) || nullSafe && typeToken.getType() == type.getRawType()
          : rawType.isAssignableFrom(type.getRawType());
      return matches
          ? new TreeTypeAdapter<>((JsonSerializer<T>) serializer,
          (JsonDeserializer<T>) deserializer, gson, type, this)
          : null;
    }
  }

  public final class DelegateHolder implements JsonSerializationContext, JsonDeserializationContext {
    @Override public JsonElement serialize(Object src) {
      return gson.toJsonTree(src);
    }

    @Override public JsonElement serialize(Object src, Type typeOfSrc) {
      return gson.toJsonTree(src, typeOfSrc);
    }

    @Override public <R> R deserialize(JsonElement json, Type typeOfT) {
      return gson.fromJson(json, typeOfT);
    }
  }
}
