/*
 * Hosts the accessibility settings screen: onCreateView inflates the view binding, then
 * onViewCreated wires toolbar back navigation, starts collecting view model events and attaches
 * the button listeners. One button opens the system accessibility settings. The other asks the
 * view model to download the accessibility declaration, first requesting the write-storage
 * permission when isBuildVersionAboveAndroidQ returns false. The binding is shared by every setup
 * method and is valid only while the view exists.
 */
package ro.calmero.android.cleancode.accessibility

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.toast
import ro.calmero.android.cleancode._common.utils.isBuildVersionAboveAndroidQ
import ro.calmero.android.databinding.FragmentAccessibilitySettingsBinding

@AndroidEntryPoint
class FragmentAccessibilitySettings : Hilt_FragmentAccessibilitySettings() {

    private var _binding: FragmentAccessibilitySettingsBinding? = null
    /**
     * Non-null accessor over _binding; reading it before onCreateView or after onDestroyView
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private val viewModel: AccessibilitySettingsVM by viewModels()
    /**
     * Registered as a field initializer, so the launcher exists before the fragment is created, as
     * the Activity Result API requires.
     */
    private val activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
    ) { permissionGranted ->
        if (permissionGranted) {
            viewModel.downloadAccessibilityDeclaration()
        } else {
            // If permission is denied, no download starts; the user only sees this message.
            toast(R.string.permission_details_download)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        setupStatusBar()
        _binding = FragmentAccessibilitySettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeEvents()
        handleListeners()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun observeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled when the
            // view stops and restarted when it starts again, with this coroutine scope passed to
            // the view model.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.collectEvents(this)
            }
        }
    }

    private fun handleListeners() {
        binding.btnConfigure.setOnClickListener {
            openAccessibilitySettings()
        }
        binding.btnDownload.setOnClickListener {
            // When isBuildVersionAboveAndroidQ is true, the download starts without asking for
            // permission; otherwise it starts only from the launcher callback, after the
            // permission is granted.
            if (isBuildVersionAboveAndroidQ()) {
                viewModel.downloadAccessibilityDeclaration()
            } else {
                activityResultLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    private fun openAccessibilitySettings() {
        val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references when the view is destroyed, because the fragment itself can
        // outlive its view.
        _binding = null
    }
}
