package app.data.purpose;

import com.jalnelia.mangolingo.data.table.GarvaVikTable;

import app.function.Function1;

import kotlin.coroutines.Continuation;

/**
 * Wraps one table save for GarvaVikSource.doSaveTable; saveTable hands it to
 * TransactionExecutor with the caller's continuation.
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
		return GarvaVikSource.doSaveTable(dao, table, (Continuation<? super Integer>) continuation);
	}
}
