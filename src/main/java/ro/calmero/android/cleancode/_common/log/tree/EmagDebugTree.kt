/*
 * A Timber debug tree that tags each log line as "(File:line).method()". When the frame belongs to
 * the EmagLog.kt wrapper, it uses a fixed deeper frame of the current stack instead.
 */
package ro.calmero.android.cleancode._common.log.tree

import timber.log.Timber

class EmagDebugTree : Timber.DebugTree() {
    override fun createStackElementTag(_element: StackTraceElement): String {
        val element = normalizeStackTrace(_element)

        return "(${element.fileName}:${element.lineNumber}).${element.methodName}()"
    }

    private fun normalizeStackTrace(element: StackTraceElement): StackTraceElement {
        return if (element.fileName == "EmagLog.kt") {
            try {
                // If the stack has fewer than 11 frames, the index throws and the wrapper's own
                // frame is kept.
                getDeeperStackTraceElement()
            } catch (e: Exception) {
                element
            }
        } else {
            element
        }
    }

    /** Get the real StackTraceElement, bypassing the wrapper */
    private fun getDeeperStackTraceElement(): StackTraceElement = Throwable().stackTrace[10]
}
