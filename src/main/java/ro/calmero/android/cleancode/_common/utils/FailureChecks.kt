/*
 * A use case passes its failure reason here before reporting it onward.
 */
package ro.calmero.android.cleancode._common.utils

interface FailureChecks {
    fun checkFailureReason(failReason: Throwable?)
}
