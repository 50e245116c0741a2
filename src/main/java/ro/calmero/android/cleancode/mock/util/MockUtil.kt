package ro.calmero.android.cleancode.mock.util

import android.content.pm.ApplicationInfo
import java.io.IOException

import ro.calmero.android.cleancode.mock.config.general.MockConfigItemGeneral
import ro.calmero.android.singletons.AndroidContext

/**
 * Checks if mocks can be used.
 *
 * @throws IllegalAccessException if called on release
 */
fun isMockDisabled(): Boolean
{
    crashIfRelease()
    return MockConfigItemGeneral.get().isApiMockEnabled.not()
}

/**
 * Crashes on release build, where mock data must not be accessed.
 *
 * @param message the crash message
 * @throws IllegalAccessException with the given [message]
 */
@JvmOverloads
fun crashIfRelease(message: String = "Cannot access mock data on release!")
{
    if (AndroidContext.instance().get().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0) {
        throw IllegalAccessException(message)
    }
}

/**
 * Reads the given text resource from raw into a string.
 *
 * @param rawResId the raw resource
 * @return the read text
 */
@Throws(IOException::class)
fun readRawResource(rawResId: Int): String
{
    // use closes the stream even when reading throws. bufferedReader decodes the resource as UTF-8
    // by default.
    return AndroidContext.instance().get().resources.openRawResource(rawResId).bufferedReader().use { it.readText() }
}
