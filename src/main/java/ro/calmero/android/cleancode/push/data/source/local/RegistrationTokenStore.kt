package ro.calmero.android.cleancode.push.data.source.local

import android.content.SharedPreferences

/**
 * The device's local store of its push registration token.
 */
class RegistrationTokenStore(private val preferences: SharedPreferences)
