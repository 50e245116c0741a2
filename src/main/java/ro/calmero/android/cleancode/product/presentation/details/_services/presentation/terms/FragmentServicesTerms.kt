/*
 * Shows terms and conditions in a WebView whose address comes from remote config, and passes the
 * user's personal info to ServicesTermsVM when Continue is clicked. The view model reports back
 * through two streams. A loading flag shows or hides an overlay. A one-shot save event sends the
 * service data back to the calling activity as an OK result and closes it. The error handler is
 * built lazily from the host activity and given to the view model when the model is created.
 */
package ro.calmero.android.cleancode.product.presentation.details._services.presentation.terms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common._base.EmagActivity
import ro.calmero.android.cleancode._common._base.NavigatingEmagFragment
import ro.calmero.android.cleancode._common.error.AllAsGenericNotificationCallback
import ro.calmero.android.cleancode._common.error.DefaultErrorHandler
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.extensions.getColorCompat
import ro.calmero.android.cleancode._common.vm.EventObserver
import ro.calmero.android.cleancode.product.presentation.details._services.presentation.ServiceArgs
import ro.calmero.android.cleancode.product.presentation.details._services.presentation.utils.getServicesTitle
import ro.calmero.android.databinding.FragmentServicesTermsBinding

class FragmentServicesTerms : NavigatingEmagFragment() {

    private var _binding: FragmentServicesTermsBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    val binding get() = _binding!!
    override var shouldHandleDefaultInsets = true

    private val remoteConfigAdapter by lazy {
        RemoteConfigInjection.provideRemoteConfigAdapter()
    }

    private val args: ServiceArgs by lazy {
        ServiceArgs.fromBundle(arguments)
    }
    /**
     * Uses the service's own title when present; otherwise it falls back to a string resource
     * chosen by getServicesTitle.
     */
    override fun toolbarTitle(): String = args.service.title ?: getString(args.service.getServicesTitle())

    /**
     * Creating the model forces the lazy errorHandler, so the activity must be attached when model
     * is first read.
     */
    private val model: ServicesTermsVM by viewModel {
        parametersOf(errorHandler)
    }

    override fun inflateOptionMenu(): Boolean = true
    override fun displayOptionsMenu(): Boolean = true
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button behaves like the system back press and skips the base handling.
        if (item.itemId == android.R.id.home) {
            runWithActivity {
                it.onBackPressed()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Left empty, so this fragment adds no menu items of its own.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is not attached to container here; the base class's binding overload produces
        // the returned view.
        _binding = FragmentServicesTermsBinding.inflate(inflater, container, false)
        return super.onCreateView(binding)
    }

    /**
     * Null when the host is not an EmagActivity; otherwise the activity fills both roles the
     * handler and its callback need.
     */
    private val errorHandler: ErrorHandler? by lazy {
        (activity as? EmagActivity)?.let { activity ->
            DefaultErrorHandler(
                AllAsGenericNotificationCallback(activity, activity),
                activity
            )
        }
    }

    override fun setupView(view: View) {
        super.setupView(view)

        with(binding) {
            with(webView) {
                loadUrl(remoteConfigAdapter.getString("eprotect_terms_and_conditions_link"))
                // Continue becomes available once the terms were scrolled to the bottom
                setOnScrollChangeListener { _, _, _, _, _ ->
                    if (!this.canScrollVertically(1)) {
                        // canScrollVertically(1) is false only when nothing is left below, and
                        // nothing here disables the button again.
                        btnContinue.isEnabled = true
                        btnContinue.setTextColor(view.context.getColorCompat(R.color.primary_text))
                    }
                }
            }
            btnContinue.setOnClickListener {
                // Nothing happens on click when the arguments carry no personalInfo.
                args.personalInfo?.let { model.next(it) }
            }
        }

        model.onSaveAction.observe(viewLifecycleOwner, EventObserver {
            // Runs once for each save-success event emitted by the model.
            runWithActivity {activity ->

                Intent().also { intent ->
                    intent.putExtra("service", args.service)
                    // Wrapped in an ArrayList to match a putExtra overload; null services become
                    // an empty list.
                    intent.putExtra("keyAllServices", ArrayList(args.services ?: emptyList()))
                    intent.putExtra("keyVendorLineId", args.vendorLineId)
                    intent.putExtra("keyLineSingleProductId", args.lineSingleProductId)
                    // The result is set before finish so the caller receives RESULT_OK with these
                    // extras.
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        })

        // The !! relies on the model posting only true or false.
        model.loading.observe(viewLifecycleOwner) { visible ->
            binding.loadingLayout.visibility = if (visible!!) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val directionUp = 1
    }
}
