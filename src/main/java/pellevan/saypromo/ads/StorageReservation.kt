/*
 * Keeps a shared running total of reserved bytes and refuses a reservation that would leave under
 * 1 MiB free in the cache directory. reserveAndRun adds the bytes under a mutex, checks free space
 * and runs the command in a ReservationScope. Its finally block then subtracts what the
 * reservation still holds, so a command that fails or a failed space check still releases its
 * share.
 */
package pellevan.saypromo.ads

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pellevan.saypromo.SayPromoThrowable
import pellevan.shared.util.checkIsActive

public class StorageReservation internal constructor(
    private val availableStorageMemoryProvider: Provider<StorageSpaceProvider>,
    private val filesManagerProvider: Provider<CacheManager>
) : ReservationApi {

    private val mutex = Mutex()
    private var reservedBytes: Long = 0

    // Throws NoSpace when the reserved bytes would leave less than 1 MiB of free storage.
    private suspend fun checkFreeSpace(reservedBytes: Long) {
        val availableStorageMemory = availableStorageMemoryProvider().getAvailableBytes(
            filesManagerProvider().cacheDirectory.path
        )
        // With 2 MiB reserved and 3 MiB available, 2 + 1 >= 3 throws NoSpace; exact equality also
        // counts as too little.
        if (reservedBytes + MIN_FREE_STORAGE_MEMORY >= availableStorageMemory) {
            throw SayPromoThrowable.NoSpace()
        }
    }

    override suspend fun reserveAndRun(bytes: Long, command: suspend ReservationScope.() -> Unit) {
        checkIsActive()

        // The same LongRef goes to ReservationScope, and the finally block releases whatever value
        // it holds at that point.
        val reserved = Ref.LongRef()
        try {
            mutex.withLock {
                this.reservedBytes += bytes
                reserved.element = bytes
                checkFreeSpace(reservedBytes)
            }
            ReservationScope(this, reserved).command()
        } finally {
            // Release whatever is still reserved, whether the command finished or failed.
            mutex.withLock {
                reservedBytes -= reserved.element
                reserved.element = 0L
            }
        }
    }

    private companion object {
        private const val MIN_FREE_STORAGE_MEMORY = 1L * 1024 * 1024
    }
}
