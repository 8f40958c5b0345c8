/*
 * Prepares Gson support for the java.sql date types only when java.sql.Date can be loaded, and
 * records that result in ENABLED. When enabled, the two DateType values turn a parsed
 * java.util.Date into a java.sql.Date or Timestamp at the same millisecond. The three factory
 * fields then point at the adapters' factories. Otherwise every field is null, so callers must
 * check ENABLED first.
 */
package app.json.sqldate;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

public final class SqlTypeAdapters {
	public static final boolean ENABLED;
	
	public static DefaultDateTypeAdapter.DateType sqlDateFactory;
	public static DefaultDateTypeAdapter.DateType sqlTimestampFactory;
	public static TypeAdapterFactory sqlDateAdapterFactory;
	public static TypeAdapterFactory sqlTimeAdapterFactory;
	public static TypeAdapterFactory sqlTimestampAdapterFactory;
	
	static {
		boolean sqlTypesSupported;
		try {
			// Some runtimes lack the java.sql package, and loading one of its classes tests for it
			// without failing.
			Class.forName("java.sql.Date");
			sqlTypesSupported = true;
		} catch (ClassNotFoundException e) {
			sqlTypesSupported = false;
		}
		ENABLED = sqlTypesSupported;
		
		if (ENABLED) {
			sqlDateFactory = new DefaultDateTypeAdapter.DateType(Date.class) {
					@Override
					public java.util.Date deserialize(java.util.Date time) {
						return new Date(time.getTime());
					}
				};
			sqlTimestampFactory = new DefaultDateTypeAdapter.DateType(Timestamp.class) {
					@Override
					public java.util.Date deserialize(java.util.Date time) {
						return new Timestamp(time.getTime());
					}
				};
			sqlDateAdapterFactory = SqlDateAdapter.FACTORY;
			sqlTimeAdapterFactory = SqlTimeAdapter.FACTORY;
			sqlTimestampAdapterFactory = SqlTimestampAdapter.FACTORY;
		} else {
			sqlDateFactory = null;
			sqlTimestampFactory = null;
			sqlDateAdapterFactory = null;
			sqlTimeAdapterFactory = null;
			sqlTimestampAdapterFactory = null;
		}
	}
}
