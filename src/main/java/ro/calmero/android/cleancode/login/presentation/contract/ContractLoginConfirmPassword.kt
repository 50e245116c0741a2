/*
 * Links the password confirmation presenter to its view. The presenter takes the typed password.
 * The view either receives the signed-in User through onConfirmPasswordSuccess or is told to open
 * the MFA screens with MFAData and the social sign-in arguments.
 */
package ro.calmero.android.cleancode.login.presentation.contract

import ro.calmero.android.cleancode._common.rx.RxBasePresenter
import ro.calmero.android.cleancode.login.domain.model.MFAData
import ro.calmero.android.cleancode.login.presentation.view.SocialArgs
import ro.calmero.android.holders.User
import ro.calmero.android.utils.objects.BaseView

interface ContractLoginConfirmPassword {
    interface Presenter : RxBasePresenter {
        fun confirmPassword(password: String)
    }

    interface View : BaseView<Presenter> {
        fun showLoadingView(show: Boolean)
        fun onConfirmPasswordSuccess(user: User)
        fun startMFAFlow(mfaData: MFAData, socialArgs: SocialArgs)
    }
}
