package ro.calmero.android.core

/**
 * How long a cached value stays valid after its CacheGuard was refreshed, in milliseconds.
 * SourceOfTruth is never valid, so the value is always fetched again; Infinite stays valid until
 * the guard is invalidated.
 */
sealed class TTL(val ms: Long) {
    data object Infinite : TTL(Long.MAX_VALUE)
    data object SourceOfTruth : TTL(0)
    data object OneHour : TTL(60 * 60 * 1000L)
    data object ThirtyMinutes : TTL(30 * 60 * 1000L)
    class Custom(ms: Long) : TTL(ms)
}
