/*
 * Gson factory that hands out one shared adapter when the requested raw type is exactly one of two
 * classes.
 */
package gson.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import app.typeref.TypeToken;

/**
 * A type adapter factory that supplies the adapter for either of two exact raw types.
 */
public final class EitherTypeFactory implements TypeAdapterFactory {
  public final Class firstType;
  public final Class secondType;
  public final TypeAdapter adapter;

  @Override
  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken)
  {
    Class<? super T> clazz = typeToken.getRawType();
    // The comparison uses identity, so subclasses do not match. With firstType Number, a request
    // for Integer returns null, which lets Gson move on to its next factory.
    return clazz == firstType || clazz == secondType ? adapter : null;
  }

  public EitherTypeFactory(Class firstType, Class secondType, TypeAdapter adapter)
  {
    this.firstType = firstType;
    this.secondType = secondType;
    this.adapter = adapter;
  }

  @Override
  public String toString()
  {
    return "Factory[type=" + secondType.getName() + "+" + firstType.getName() + ",adapter=" + adapter + "]";
  }
}
