/*
 * Lets the user choose an MFA delivery method and asks a task to generate a code for it. start
 * fills the view with the email and phone display strings. If a method is already active, start
 * forwards the arguments at once. chooseMethod runs the code-generation task for the chosen type
 * and customer id. On success it passes a copy of the arguments with that method marked active; a
 * 412 response closes the MFA flow instead.
 */
package ro.calmero.android.cleancode.login.presentation.presenter

import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.login.domain.model.MFAData
import ro.calmero.android.cleancode.login.domain.model.MFAType
import ro.calmero.android.cleancode.login.presentation.contract.ContractLoginMFAChooser
import ro.calmero.android.cleancode.login.presentation.view.mfa.ActivityMFA
import ro.calmero.android.cleancode.login.util.getFormattedCooldown
import ro.calmero.android.cleancode.user.data.model.response.SocialLoginResponse
import ro.calmero.android.cleancode.user.domain.usecase.GenerateMFACodeTask

class PresenterMFAChooser(private val view: ContractLoginMFAChooser.View,
                          private val safeArgs: ActivityMFA.Args,
                          private val generateMFACodeTask: GenerateMFACodeTask) :
        DisposablePresenter(), ContractLoginMFAChooser.Presenter {

    init {
        addDisposables(generateMFACodeTask)
        view.setPresenter(this)
    }

    override fun chooseMethod(type: MFAType) {
        if (view.isActive()) {
            view.showLoadingView(true)
        }
        generateMFACodeTask.execute(KtDisposableSingleObserver(
                onSuccess = {
                    if (view.isActive()) {
                        view.showLoadingView(false)
                        // The 412 check comes first, so that code closes the flow even if it would
                        // also count as successful.
                        when {
                            (it.data as SocialLoginResponse).code == 412 -> {
                                if (view.isActive()) {
                                    view.closeMFAFlow()
                                }
                            }
                            it.data.isRequestSuccessful() -> {
                                val mfaData = (it.data as SocialLoginResponse?)?.data?.mfaData
                                if (mfaData != null) {
                                    // The cooldown is written into safeArgs.data itself before the
                                    // copy below, so both the stored arguments and the copy carry
                                    // the new value.
                                    safeArgs.data?.cooldown = mfaData.getFormattedCooldown()
                                }
                                val data: MFAData? = safeArgs.data?.copy()
                                // Only the copy is marked active here; if the copy has no method
                                // for this type, nothing is marked and the view still gets the
                                // arguments.
                                data?.getMethodForType(type)?.active = true
                                view.onSuccess(safeArgs.copy(data = data))
                            }
                        }
                    }
                },
                onError = {
                    if (view.isActive()) {
                        view.showLoadingView(false)
                    }
                }
        ), GenerateMFACodeTask.Params(type, safeArgs.data?.customerId ?: -1))
    }

    override fun onDestroy() {
        dispose()
    }

    override fun start() {
        val data = safeArgs.data
        if (data != null) {
            if (view.isActive()) {
                // A missing method is shown to the view as an empty string.
                val email = data.emailMethod?.display ?: ""
                val phone = data.smsMethod?.display ?: ""
                view.displayMethods(email, phone)
                // When a method is already active, the chooser step is skipped and the unchanged
                // arguments are forwarded to onSuccess.
                if (data.activeMethod != null) {
                    view.onSuccess(safeArgs)
                }
            }
        }
    }
}
