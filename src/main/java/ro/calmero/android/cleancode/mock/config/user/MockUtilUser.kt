/*
 * Overwrites parts of a User with mock data, driven by the flags in MockConfigItemUser. The User
 * is changed in place and the same reference is returned, so a null input comes back as null.
 * Nothing changes unless isMockDisabled() is false and mockUserData is true.
 */
package ro.calmero.android.cleancode.mock.config.user

import ro.calmero.android.cleancode.mock.util.isMockDisabled
import ro.calmero.android.cleancode.user.data.source.Subscription
import ro.calmero.android.holders.EmagPay
import ro.calmero.android.holders.EmagPayCredit
import ro.calmero.android.holders.User

fun mockUserResponse(base: User?): User? {

    if (isMockDisabled().not()) {

        base?.let {
            MockConfigItemUser.get().run {

                if (mockUserData) {

                    if (mockUserGeniusSubscription) {

                        // Starts from the existing subscription or a default Subscription() and
                        // applies the active, icon and expired overrides in that order, each copy
                        // keeping the changes of the step before.
                        it.subscription = (it.subscription ?: Subscription()).run {
                            if (mockUserGeniusActiveSubscription) this.copy(isActive = true) else this
                        }.run {
                            if (mockUserGeniusDisplayEnrollment)
                                this.copy(iconUrl = "https://www.shop.example/")
                            else this
                        }.run {
                            if (mockUserGeniusExpiredSubscription) this.copy(status = "expired") else this
                        }
                    }

                    if (mockUserSlice) {
                        // Replaces any existing emagPay outright with both eligibilities false and
                        // 1000 available credit; the next two blocks may then switch eligibility
                        // on.
                        it.emagPay = EmagPay(
                            name = "Store Pay",
                            show = true,
                            isBnpl2Eligible = false,
                            isSliceEligible = false,
                            emagPayCredit = EmagPayCredit(
                                bnpl2Available = 1000f,
                                sliceItAvailable = 1000f
                            )
                        )
                    }

                    if (mockBnpl2PayUserEligible) {
                        // If emagPay is null at this point, the ?. call leaves it null and the
                        // flag has no effect.
                        it.emagPay = it.emagPay?.copy(isBnpl2Eligible = true)
                    }

                    if (mockSlicePayUserEligible) {
                        it.emagPay = it.emagPay?.copy(isSliceEligible = true)
                    }
                }
            }
        }
    }
    return base
}
