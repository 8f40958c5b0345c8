package gson.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import app.typeref.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Writes values with the adapter of their runtime type where the declared type is Object, a type
 * variable or a class; reads with the delegate adapter.
 */
public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
  public final Gson gson;
  public final TypeAdapter<T> delegate;
  /**
   * The declared type, which write compares against to see whether the value's own class differs.
   */
  public final Type runtimeType;

  public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type runtimeType) {
    this.gson = gson;
    this.delegate = delegate;
    this.runtimeType = runtimeType;
  }

  @Override public void write(JsonWriter out, T value) throws IOException {
    // Order of preference for choosing type adapters
    // 1. Adapter for the runtime type, unless it is a default adapter
    // 2. Delegate adapter for the declared type, unless it is a default adapter
    // 3. Default adapter for the runtime type
    TypeAdapter<T> chosen = delegate;
    Type runtimeType = this.runtimeType;
    // For a non-null value of a declared Object, type variable or class, use the value's own class.
    if (value != null
        && (runtimeType == Object.class
        || runtimeType instanceof TypeVariable
        || runtimeType instanceof Class)) {
      // For example, a declared Object holding an Integer switches to Integer.class.
      runtimeType = value.getClass();
    }
    // Reached only for a non-null value whose class is not the declared type. Otherwise the
    // delegate writes.
    if (runtimeType != this.runtimeType) {
      TypeToken<?> runtimeTypeToken = TypeToken.get(runtimeType);
      TypeAdapter<T> runtimeTypeAdapter = (TypeAdapter<T>) gson.getAdapter(runtimeTypeToken);
      // A non-default adapter for the runtime type is always chosen.
      // For the case where the runtimeTypeAdapter is a default type adapter, we only replace it
      // when the delegate is not a default type adapter.
      if (!(runtimeTypeAdapter instanceof DefaultAdapterFactory.Adapter)) {
        chosen = runtimeTypeAdapter;
      } else if (!(delegate instanceof DefaultAdapterFactory.Adapter)) {
        chosen = delegate;
      } else {
        chosen = runtimeTypeAdapter;
      }
    }
    chosen.write(out, value);
  }

  @Override public T read(JsonReader in) throws IOException {
    // There is no value to inspect before reading, so reads always use the declared type's
    // delegate.
    return delegate.read(in);
  }
}
