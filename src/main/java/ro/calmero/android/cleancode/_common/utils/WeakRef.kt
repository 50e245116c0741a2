package ro.calmero.android.cleancode._common.utils

import java.lang.ref.WeakReference
import kotlin.properties.ReadOnlyProperty

/**
 * Delegate that holds value weakly; reads give null once it is collected.
 */
fun <T : Any> weakRef(value: T): ReadOnlyProperty<Any?, T?> {
    val reference = WeakReference(value)
    return ReadOnlyProperty { _, _ -> reference.get() }
}
