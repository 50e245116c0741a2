package ro.calmero.android.core

/**
 * Thrown or returned by local data sources when their cache is missing or no longer valid.
 */
class InvalidCacheException : Exception("Cache is invalid")
