/*
 * Builds one shared thread pool for use cases, sized from the processor count.
 */
package ro.calmero.android.cleancode._common.rx

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

object UseCaseThreadExecutorProvider {
    private const val TIMEOUT = 40L
    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
    /**
     * For example, 8 CPUs give 4 core threads and 17 at most, while 2 CPUs give 2 and 5.
     */
    private val POOL_SIZE = max(2, min(CPU_COUNT - 1, 4))
    private val MAX_POOL_SIZE = CPU_COUNT * 2 + 1
    /**
     * Threads beyond the core start only when the 64-slot queue is full, and they end after 40
     * idle seconds. Once the maximum is reached, the default policy rejects further tasks.
     */
    val useCaseThreadPoolExecutor: ThreadPoolExecutor = ThreadPoolExecutor(
        POOL_SIZE,
        MAX_POOL_SIZE,
        TIMEOUT,
        TimeUnit.SECONDS,
        ArrayBlockingQueue(64)
    )
}
