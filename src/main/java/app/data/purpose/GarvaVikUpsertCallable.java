package app.data.purpose;

import com.jalnelia.mangolingo.data.table.GarvaVikTable;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

/**
 * Wraps one table save for GarvaVikSource.saveTable; GarvaVikDao.saveTable hands it to
 * RoomDatabaseKt.withTransaction with the caller's continuation.
 */
public final class GarvaVikUpsertCallable implements Function1 {
	public final GarvaVikDao dao;

	public final GarvaVikTable table;

	public  GarvaVikUpsertCallable(GarvaVikDao dao, GarvaVikTable table) {
		this.dao = dao;
		this.table = table;
	}

	@Override
	public final Object invoke(java.lang.Object continuation) {
		// The argument is the caller's continuation and must accept an Integer result.
		return dao.superSaveTable(table, (Continuation<? super Integer>) continuation);
	}
}
