/*
 * Checks whether an email address is unique by running a single-result task, and passes the answer
 * and updated social arguments to the view. The view's loading indicator is shown before the task
 * runs and hidden when it finishes. The task is registered as a disposable in init, so onDestroy's
 * dispose releases it. Each view call is guarded by isActive, so a view that is no longer active
 * is never updated.
 */
package ro.calmero.android.cleancode.login.presentation.presenter

import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.login.presentation.contract.ContractLoginCheckEmail
import ro.calmero.android.cleancode.login.presentation.view.SocialArgs
import ro.calmero.android.cleancode.user.domain.usecase.UserUniqueEmailTask
import ro.calmero.android.responses.VerifyEmailResponse

class PresenterLoginCheckEmail(
        private val view: ContractLoginCheckEmail.View,
        private val safeArgs: SocialArgs,
        private val checkUniqueEmailTask: UserUniqueEmailTask
) : DisposablePresenter(), ContractLoginCheckEmail.Presenter {

    init {
        view.setPresenter(this)
        // Registering the task here is what lets onDestroy tear it down along with any request
        // still in flight.
        addDisposable(checkUniqueEmailTask)
    }

    override fun checkUniqueEmail(email: String) {
        if (view.isActive()) {
            view.showLoading(true)
        }
        checkUniqueEmailTask.execute(
                KtDisposableSingleObserver(
                        onSuccess = {
                            if (it.data.isRequestSuccessful()) {

                                // The checked email and the hasManuallyCheckedForEmail flag are
                                // added to the incoming social arguments.
                                // PresenterLoginConfirmPassword reads that flag to choose its
                                // addedBy value.
                                val args = safeArgs.copy(email = email, hasManuallyCheckedForEmail = true)


                                if (view.isActive()) {
                                    // The cast requires the task's payload to be a
                                    // VerifyEmailResponse; the inner data may be null, and the
                                    // view still gets a value because normalize is applied
                                    // afterwards.
                                    val data: VerifyEmailResponse.Data? = (it.data as VerifyEmailResponse).data
                                    view.onSuccess(data?.isUniqueEmail().normalize(), args)
                                }

                            }
                            if (view.isActive()) {
                                // The loading indicator is hidden whether or not the request
                                // succeeded, but an unsuccessful response never reaches
                                // view.onSuccess.
                                view.showLoading(false)
                            }
                        },
                        onError = {
                            if (view.isActive()) {
                                view.showLoading(false)
                            }
                        }
                ),
                UserUniqueEmailTask.Params(email)
        )
    }

    override fun onDestroy() {
        dispose()
    }

    override fun start() {

    }
}
