package ro.calmero.android.data_sdk.notification.push.local

import android.content.SharedPreferences
import androidx.core.content.edit
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttribute
import ro.calmero.android.data_sdk.notification.push.domain.PushCoreAttributeWithValue

/**
 * Keeps the installation attributes in their string form, one preference per attribute key.
 */
class PushLocalDsImpl(
    private val sharedPref: SharedPreferences
) : PushLocalDS {

    companion object {
        const val PUSH_ATTRIBUTES_PREFERENCES = "PUSH_ATTRIBUTES_PREFERENCES"
    }

    /**
     * An attribute that was never stored is a failure, not an empty value.
     */
    override fun getAttribute(attribute: PushCoreAttribute): Result<PushCoreAttributeWithValue> =
        runCatching {
            val value = sharedPref.getString(attribute.key, null)
                ?: throw NoSuchElementException("No stored value for ${attribute.key}")
            PushCoreAttributeWithValue(attribute, value)
        }

    /**
     * Attributes that were never stored are left out of the list.
     */
    override fun getAttributes(attributes: List<PushCoreAttribute>): Result<List<PushCoreAttributeWithValue>> =
        runCatching {
            attributes.mapNotNull { attribute -> getAttribute(attribute).getOrNull() }
        }

    override fun storeAttributes(attributes: List<PushCoreAttributeWithValue>) {
        sharedPref.edit(commit = true) {
            attributes.forEach { putString(it.attribute.key, it.value.toString()) }
        }
    }
}
