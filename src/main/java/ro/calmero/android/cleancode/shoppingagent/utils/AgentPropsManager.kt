/*
 * Builds the Bundle of initial props for the React Native agent screen, covering the route,
 * locale, customer id, stored tokens, device identifier and theme. Every value is read when the
 * method is called, so the props reflect the state at the moment the view is created.
 */
package ro.calmero.android.cleancode.shoppingagent.utils

import android.os.Bundle
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode._common.utils.DarkThemeUtil
import ro.calmero.android.cleancode._common.utils.DeviceUniqueIdProvider

object AgentPropsManager {

    private const val KEY_INITIAL_ROUTE_NAME = "initialRouteName"
    private const val KEY_LOCALE = "locale"
    private const val KEY_CUSTOMER_ID = "customerId"
    private const val KEY_SAPI_TOKEN = "sapiToken"
    private const val KEY_ACCESS_TOKEN = "accessToken"
    private const val KEY_DEVICE_UNIQUE_ID = "ltuuId"
    private const val KEY_THEME = "theme"

    fun createAgentInitialProps(initialRoute: String, userId: String?): Bundle = Bundle().apply {
        putString(KEY_INITIAL_ROUTE_NAME, initialRoute)
        // The locale is fixed to "ro" whatever the device settings are.
        putString(KEY_LOCALE, "ro")
        putString(KEY_CUSTOMER_ID, userId)
        putString(KEY_SAPI_TOKEN, TokenStoreImpl.getSapiTokenInstance().read())
        putString(KEY_ACCESS_TOKEN, TokenStoreImpl.getJwtTokenInstance().read())
        putString(KEY_DEVICE_UNIQUE_ID, DeviceUniqueIdProvider.uniqueIdentifier)
        // The theme is sent as the string "dark" or "light", taken from the current dark mode
        // flag.
        putString(KEY_THEME, if (DarkThemeUtil.darkThemeModeEnabled) "dark" else "light")
    }
}
