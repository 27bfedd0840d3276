// Stand-in for room-ktx's CoroutinesRoom (room-ktx is not served): only createFlow, which the DAOs' Flow methods call.
package androidx.room

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.Callable

class CoroutinesRoom private constructor() {
    companion object {
        /** Emits the query's result, then again each time the invalidation tracker reports a change to its tables. */
        @JvmStatic
        fun <R> createFlow(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, callable: Callable<R>): Flow<R> = flow {
            val invalidated = Channel<Unit>(Channel.CONFLATED)
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) {
                    invalidated.trySend(Unit)
                }
            }
            invalidated.trySend(Unit)
            db.invalidationTracker.addObserver(observer)
            try {
                for (change in invalidated) emit(if (inTransaction) db.runInTransaction(callable) else callable.call())
            } finally {
                db.invalidationTracker.removeObserver(observer)
            }
        }.flowOn(Dispatchers.IO)
    }
}
