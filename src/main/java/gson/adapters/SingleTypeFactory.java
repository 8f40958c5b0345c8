package gson.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import app.typeref.TypeToken;

/**
 * A type adapter factory that supplies the adapter only for a type token equal to the given one.
 */
public final class SingleTypeFactory implements TypeAdapterFactory {
  public final TypeToken typeToken;
  public final TypeAdapter adapter;

  public SingleTypeFactory(TypeToken typeToken, TypeAdapter adapter)
  {
    this.typeToken = typeToken;
    this.adapter = adapter;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken)
  {
    // Any token not equal to the given one gets null, so gson goes on to later factories.
    return typeToken.equals(this.typeToken) ? adapter : null;
  }
}
