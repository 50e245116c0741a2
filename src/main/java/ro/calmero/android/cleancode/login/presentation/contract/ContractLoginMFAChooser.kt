/*
 * Connects the MFA method chooser. The presenter takes the picked MFAType. The view shows the
 * email and phone to choose from, moves on with ActivityMFA.Args, or closes the MFA flow.
 */
package ro.calmero.android.cleancode.login.presentation.contract

import ro.calmero.android.cleancode._common.rx.RxBasePresenter
import ro.calmero.android.cleancode.login.domain.model.MFAType
import ro.calmero.android.cleancode.login.presentation.view.mfa.ActivityMFA
import ro.calmero.android.utils.objects.BaseView

interface ContractLoginMFAChooser {
    interface Presenter : RxBasePresenter {
        fun chooseMethod(type: MFAType)
    }

    interface View : BaseView<Presenter> {
        fun showLoadingView(show: Boolean)
        fun displayMethods(email: String, phone: String)
        fun onSuccess(args: ActivityMFA.Args)
        fun closeMFAFlow()
    }
}
