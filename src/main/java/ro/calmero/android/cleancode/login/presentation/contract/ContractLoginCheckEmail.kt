/*
 * Pairs the presenter that checks whether an email is unused with its view, which shows loading
 * and receives the answer together with the social sign-in arguments.
 */
package ro.calmero.android.cleancode.login.presentation.contract

import ro.calmero.android.cleancode._common.rx.RxBasePresenter
import ro.calmero.android.cleancode.login.presentation.view.SocialArgs
import ro.calmero.android.utils.objects.BaseView

interface ContractLoginCheckEmail {
    interface Presenter : RxBasePresenter {
        fun checkUniqueEmail(email: String)
    }

    interface View : BaseView<Presenter> {
        fun showLoading(show: Boolean)
        fun onSuccess(isUnique: Boolean, args: SocialArgs)
    }
}
