/*
 * Gson factory that returns one adapter for a single exact raw type, and null for anything else.
 */
package gson.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import app.typeref.TypeToken;

/**
 * A type adapter factory that supplies the adapter only for one exact raw type.
 */
public final class ExactTypeFactory implements TypeAdapterFactory {
  public final Class type;
  public final TypeAdapter adapter;

  @Override
  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken)
  {
    // The raw type is compared by identity. A request for List<String> matches when type is List,
    // while a subclass of type does not.
    return typeToken.getRawType() == this.type ? adapter : null;
  }

  public ExactTypeFactory(Class type, TypeAdapter adapter)
  {
    this.type = type;
    this.adapter = adapter;
  }

  @Override
  public String toString()
  {
    return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
  }
}
