/*
 * Asks for an email during social login, has a presenter check whether it is unique, and navigates
 * on the answer. A unique email goes to social registration and a taken one to password
 * confirmation. init builds the presenter inside runWithCallbacks and routes server field errors
 * onto the email input layout. The presenter is stored only through setPresenter. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package ro.calmero.android.cleancode.login.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagFragment
import ro.calmero.android.cleancode._common.di.provideUserUniqueEmailTask
import ro.calmero.android.cleancode._common.extensions.clearErrorOnInput
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback
import ro.calmero.android.cleancode._common.utils.RemoteFailureChecks
import ro.calmero.android.cleancode._common.utils.RemoteResponseChecks
import ro.calmero.android.cleancode.login.presentation.contract.ContractLoginCheckEmail
import ro.calmero.android.cleancode.login.presentation.presenter.PresenterLoginCheckEmail
import ro.calmero.android.databinding.FragmentLoginCheckEmailBinding

class FragmentLoginCheckEmail : EmagFragment(), ContractLoginCheckEmail.View {
    private var _binding: FragmentLoginCheckEmailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView. _binding is cleared in
     * onDestroyView so the fragment does not keep the destroyed view hierarchy.
     */
    private val binding get() = _binding!!
    private lateinit var presenter: ContractLoginCheckEmail.Presenter
    /**
     * Lazy, so the arguments are read on first use rather than at construction.
     */
    private val safeArgs: SocialArgs by lazy { SocialArgs.fromBundle(this.arguments) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLoginCheckEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun init() {
        super.init()

        // Keys match field names in server errors. Only "email" maps to a layout, so errors for
        // other fields are skipped by the null-safe assignment in showFieldErrors.
        val validationFields = mapOf(
            "email" to binding.tilLoginCheckEmail
        )

        binding.etLoginCheckEmail.clearErrorOnInput(binding.tilLoginCheckEmail)

        // Every other notification callback is delegated unchanged to notificationCallback. Only
        // showFieldErrors is replaced.
        runWithCallbacks { notificationCallback, failureCallback ->
            PresenterLoginCheckEmail(this, safeArgs, provideUserUniqueEmailTask(
                RemoteResponseChecks(object : CheckNotificationsCallback by notificationCallback {
                    // Shows field validation errors on the matching input layouts
                    override fun showFieldErrors(errors: Map<String, String>) {
                        errors.forEach { (field, message) -> validationFields[field]?.error = message }
                    }
                }),
                RemoteFailureChecks(failureCallback)
            )).start()
        }
    }

    override fun setListeners() {
        super.setListeners()

        binding.btnLoginCheckAuth.btnAuthenticate.setOnClickListener {
            // Sends the raw text with no trimming or local validation.
            presenter.checkUniqueEmail(binding.etLoginCheckEmail.text.toString())
        }
    }

    /**
     * Navigates with the args passed in by the caller, not safeArgs, so whatever the presenter
     * supplies reaches the next destination.
     */
    override fun onSuccess(isUnique: Boolean, args: SocialArgs) {
        when (isUnique) {
            true -> {
                findNavController().navigate(
                    R.id.action_destinationCheckEmail_to_destinationRegisterSocial,
                    args.toBundle()
                )
            }
            else -> {
                findNavController().navigate(
                    R.id.action_destinationCheckEmail_to_destinationConfirmPassword,
                    args.toBundle()
                )
            }
        }
    }

    override fun showLoading(show: Boolean) {
        binding.loadingView.loading.visibility = when {
            show -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun isActive(): Boolean = isPresented()

    override fun setPresenter(presenter: ContractLoginCheckEmail.Presenter) {
        this.presenter = presenter
    }

    override fun onDestroy() {
        // Covers destruction before setPresenter was ever called, where reading the lateinit field
        // would throw.
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }

        super.onDestroy()
    }
}
