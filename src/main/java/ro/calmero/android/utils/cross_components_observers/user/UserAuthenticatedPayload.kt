/*
 * Carries the user tied to an authentication event, which may be null.
 */
package ro.calmero.android.utils.cross_components_observers.user

import ro.calmero.android.holders.User

data class UserAuthenticatedPayload(
    val user: User?
)
