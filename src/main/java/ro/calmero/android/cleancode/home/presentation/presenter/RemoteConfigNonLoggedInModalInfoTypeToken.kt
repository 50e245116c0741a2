/*
 * Subclasses Gson's TypeToken so that the RemoteConfigNonLoggedInModalInfoData type can be passed
 * where Gson needs a Type.
 */
package ro.calmero.android.cleancode.home.presentation.presenter

import com.google.gson.reflect.TypeToken

import ro.calmero.android.cleancode.remoteconfig.data.model.RemoteConfigNonLoggedInModalInfoData

class RemoteConfigNonLoggedInModalInfoTypeToken :
    TypeToken<RemoteConfigNonLoggedInModalInfoData>()
