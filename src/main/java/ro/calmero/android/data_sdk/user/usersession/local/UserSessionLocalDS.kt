/*
 * Contract for reading the locally stored first-app-open flag.
 */
package ro.calmero.android.data_sdk.user.usersession.local

interface UserSessionLocalDS {
    fun isFirstAppOpen(): Boolean
}
