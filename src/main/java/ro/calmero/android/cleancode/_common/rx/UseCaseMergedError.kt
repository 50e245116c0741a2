/*
 * Pairs an error with the class recorded as its source.
 */
package ro.calmero.android.cleancode._common.rx

data class UseCaseMergedError(val source: Class<*>, val error: Throwable)
