/*
 * Builds user checkout request parameters from a User, copying gender, name and phone and always
 * asking for SMS notifications.
 */
package ro.calmero.android.cleancode.checkout_new.util

import ro.calmero.android.holders.User

class CheckoutRequestParamsHelper {

    companion object {

        fun forUser(user: User): CheckoutRequestParams {
            return CheckoutRequestParams.userBuilder {
                gender { user.gender }
                username { user.name }
                phone { user.phone }
                notifyBySms { true }
            }
        }
    }
}
