/*
 * Gson factory that serves one adapter for a base class and every type assignable to it. It wraps
 * the adapter so that reads are checked against the type actually requested.
 */
package gson.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import app.typeref.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A type adapter factory that supplies the adapter for a base type and all of its subtypes,
 * checking that every value read is an instance of the requested type.
 */
public final class SuperTypeFactory implements TypeAdapterFactory {
  public final Class baseType;
  public final TypeAdapter adapter;

  public SuperTypeFactory(Class baseType, TypeAdapter adapter)
  {
    this.baseType = baseType;
    this.adapter = adapter;
  }

  @Override
  public final <T2> TypeAdapter<T2> create(Gson gson, TypeToken<T2> type)
  {
    Class<? super T2> rawType = type.getRawType();

    // Types outside the hierarchy return null so that Gson moves on to other factories.
    if (!baseType.isAssignableFrom(rawType))
    {
      return null;
    }

    return new TypeAdapter() {
      @Override
      public Object read(JsonReader in)
              throws IOException
      {
        Object out = adapter.read(in);
        // The shared adapter may produce any subtype, so the result is checked against the
        // requested raw type. With baseType Number and a request for Integer, reading a Double
        // throws JsonSyntaxException; null passes through.
        if ((out != null) && (!rawType.isInstance(out)))
        {
          throw new JsonSyntaxException("Expected a " + rawType.getName() + " but was " + out.getClass().getName());
        }

        return out;
      }

      @Override
      public void write(JsonWriter out, Object value) throws IOException
      {
        adapter.write(out, value);
      }
    };
  }

  @Override
  public String toString()
  {
    return "Factory[typeHierarchy=" + baseType.getName() + ",adapter=" + adapter + "]";
  }
}
