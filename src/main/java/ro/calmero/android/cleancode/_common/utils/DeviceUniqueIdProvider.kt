/*
 * Supplies a per-installation identifier that is generated once and then kept in shared
 * preferences, alongside the header name constant headerKey. The identifier is built from a
 * two-digit year, the zero-based day of year padded to three digits, seconds since midnight padded
 * to five, and a random number padded to nine, giving 19 digits. Reading uniqueIdentifier creates
 * and stores a new one whenever the stored value is missing or empty.
 */
package ro.calmero.android.cleancode._common.utils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random
import okio.ByteString.Companion.decodeBase64
import ro.calmero.android.cleancode._common.di.provideSharedPreferences

object DeviceUniqueIdProvider {

    private const val keyDeviceUniqueIdProvider = "keyDeviceUniqueIdProv_lt"
    private val sharedPref by lazy { provideSharedPreferences() }

    val uniqueIdentifier: String
        get() {
            var uniqueIdentifier: String? = sharedPref.getString(keyDeviceUniqueIdProvider, "")
            if (uniqueIdentifier.isNullOrEmpty()) {
                uniqueIdentifier = generateUUID()
                // apply() writes to disk asynchronously, but the in-memory preferences return the
                // new value at once, so later reads reuse it.
                saveUniqueIdentifier(uniqueIdentifier)
            }
            return uniqueIdentifier
        }

    private fun saveUniqueIdentifier(uuid: String?) {
        uuid?.let { uuid ->
            sharedPref.edit().apply {
                putString(
                    keyDeviceUniqueIdProvider,
                    uuid
                )
                apply()
            }
        }
    }

    private fun generateUUID(): String {
        return Calendar
            .getInstance()
            .run {
                val year = SimpleDateFormat("yy", Locale.US)
                    .format(time)
                // DAY_OF_YEAR starts at 1, so 1 January becomes 000 and 31 December in a leap year
                // becomes 365.
                val day = get(Calendar.DAY_OF_YEAR)
                    .minus(1)
                    .toString()
                    .padStart(3, '0')
                val seconds = secondsFromBeginOfTheDay
                    .toString()
                    .padStart(5, '0')
                // nextInt(999999999) yields 0 to 999999998; for example 42 becomes 000000042.
                val rand = Random().nextInt(999999999)
                    .toString()
                    .padStart(9, '0')
                "$year$day$seconds$rand"
            }
    }

    /**
     * Current time is converted to seconds of current day (calculation starts at midnight).
     *
     * Function will use constant multipliers to compute number of seconds from midnight:
     * - hour multiplier 60x60 (1hour = 3600sec),
     * - minute multiplier 60 (1minute = 60 seconds).
     */
    private val secondsFromBeginOfTheDay: Int
        get() {
            return Calendar
                .getInstance()
                .run {
                    // Example: 14:05:09 gives 14*3600 + 5*60 + 9 = 50709; the maximum, 86399, fits
                    // the five-digit padding.
                    var seconds = get(Calendar.HOUR_OF_DAY).times(3600)
                    seconds += get(Calendar.MINUTE).times(60)
                    seconds + get(Calendar.SECOND)
                }
        }

    /**
     * Get a value from JWT token
     * @param key property name inside jwt token
     */
    private fun getInfoFromToken(key: String, token: String?): String? {
        // The whole token is base64-decoded and parsed as a string map; a null token, undecodable
        // base64 or malformed JSON gives an empty map, so the lookup yields null.
        return try {
            val json = Gson().fromJson(
                token?.decodeBase64()?.utf8(),
                object : TypeToken<Map<String, String?>>() {}.type
            ) as? Map<String, String?>
            json
                ?: mapOf()
        } catch (e: JsonSyntaxException) {
            mapOf()
        }[key]
    }
    
    const val headerKey = "X-LTUUID"
}
