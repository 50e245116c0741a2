/*
 * Declares an empty class that a javax.inject injector builds as one singleton.
 */
package ro.calmero.android.cleancode.user.domain.usecase

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SSLWebViewSeenTask @Inject constructor()
