/*
 * Ties FragmentRegisterSocial to its presenter. The view passes the password to validatePassword
 * as it is typed and to register on submit. The presenter answers through the view with loading
 * state, password rules and tooltip visibility, the registered User, or a request to start the MFA
 * screens with MFAData and the social arguments.
 */
package ro.calmero.android.cleancode.login.presentation.contract

import ro.calmero.android.cleancode._common.rx.RxBasePresenter
import ro.calmero.android.cleancode.login.domain.model.MFAData
import ro.calmero.android.cleancode.login.presentation.view.SocialArgs
import ro.calmero.android.cleancode.user.data.model.response.ValidationPasswordData
import ro.calmero.android.holders.User
import ro.calmero.android.utils.objects.BaseView

interface ContractRegisterSocial {
    interface Presenter : RxBasePresenter {
        fun register(password: String)
        fun validatePassword(password: String?)
    }

    interface View : BaseView<Presenter> {
        fun showLoadingView(show: Boolean)
        fun showHidePasswordTooltip(show: Boolean)
        fun bindPasswordRules(rules: ValidationPasswordData)
        fun onRegisterSuccess(user: User)
        fun startMFAFlow(mfaData: MFAData, socialArgs: SocialArgs)
    }
}
