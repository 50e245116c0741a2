/*
 * Drives the visual-search flow for a fragment: getting camera permission, taking or picking a
 * photo, cropping it and opening the product listing with the result. Four Activity Result
 * launchers are registered as the object is built, so it has to be created while the fragment may
 * still register them, before it is started. In the camera flow, startCamera stores the zone and
 * asks for CAMERA, the grant callback runs openCamera, and the camera result opens the crop
 * screen. The gallery flow and searchImage also end at the crop screen, whose result either
 * restarts capture from the same source or opens the listing with the cropped Uri.
 */
package ro.calmero.android.cleancode.search.visual_search.presentation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagFragment
import ro.calmero.android.cleancode._common.extensions.toast
import ro.calmero.android.cleancode._common.utils.createTempImageFile
import ro.calmero.android.cleancode._common.utils.getUriForFileUsingFileProvider
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.cleancode.search.visual_search.domain.model.Source
import ro.calmero.android.cleancode.search.visual_search.domain.model.VisualSearchArgs
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.interfaces.VisualSearchZone

class ImageSearchPermissionController(private val fragment: EmagFragment) {

    /**
     * Set in openCamera before the camera starts and read again when it returns, because the
     * camera writes into this Uri instead of handing it back.
     */
    private var photoCameraUri: Uri? = null
    /**
     * Kept so that the permission callback and a repeat from the crop screen reuse the zone that
     * was passed to startCamera.
     */
    private var zone: VisualSearchZone? = null

    private val cropImageResultLauncher =
        fragment.registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val croppedImageExtra = result.data?.extras
                val args = VisualSearchArgs.fromBundle(croppedImageExtra)
                // On repeat, CAMERA goes back through startCamera and so asks for the permission
                // again, while any other source value reopens the gallery.
                if (args.repeat) {
                    if (args.source == Source.CAMERA) {
                        startCamera(zone)
                    } else {
                        openGallery()
                    }
                } else {
                    // A successful result that has no Uri is dropped without any message.
                    args.photoUri?.let {
                        openListingWithImageUri(it)
                    }
                }
            } else {
                // Cancels from the crop screen are tracked as camera cancels whichever source the
                // photo came from.
                TrackingManager.trackCameraCancelAction()
            }
        }

    private val cameraResultLauncher =
        fragment.registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The photo is already stored at photoCameraUri, so the crop screen is launched
                // with that Uri and tagged as CAMERA.
                val croppedImageExtra = VisualSearchArgs(photoCameraUri, source = Source.CAMERA)
                cropImageResultLauncher.launch(
                    ActivityVisualSearchCrop.getStartIntent(fragment.requireContext(), croppedImageExtra)
                )
            }else {
                TrackingManager.trackCameraCancelAction()
            }
        }

    private val galleryImageResultLauncher =
        fragment.registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The picked image's Uri arrives as the result Intent's data, and a cancelled pick
                // is neither handled nor tracked.
                val image = VisualSearchArgs(result.data?.data, source = Source.GALLERY)
                cropImageResultLauncher.launch(ActivityVisualSearchCrop.getStartIntent(fragment.requireContext(), image))
            }
        }
    private val requestPermissionLauncher =
        fragment.registerForActivityResult(
            RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                openCamera(zone)
            } else {
                fragment.toast(R.string.permission_not_granted_message, Toast.LENGTH_SHORT)
            }
        }

    fun openGallery() {
        TrackingManager.trackGalleryIcon()
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // launch throws when no app can handle ACTION_PICK; the exception is only printed, so the
        // tap has no visible effect.
        try {
            galleryImageResultLauncher.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openListingWithImageUri(uri: Uri) {
        val destination = BottomDestination.ProductListing
        val extras = ProductListingArgs(visualSearchImageUri = uri).toBundle()
        // The listing screen gets the image Uri through ProductListingArgs in the navigation
        // extras.
        fragment.findBottomNavigator().navigateUsing(fragment.requireContext(), destination, extras)
    }

    private fun openCamera(zone: VisualSearchZone?) {
        zone?.let {
            TrackingManager.trackCameraIcon(it)
        }
        with(fragment.requireContext()) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Nothing happens when no camera app handles ACTION_IMAGE_CAPTURE or when no temp file
            // can be created.
            takePictureIntent.resolveActivity(packageManager)?.run {
                createTempImageFile(this@with)?.also { file ->
                    photoCameraUri = getUriForFileUsingFileProvider(file)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoCameraUri)
                    if (takePictureIntent.resolveActivity(packageManager) != null) {
                        cameraResultLauncher.launch(takePictureIntent)
                    }
                }
            }
        }
    }

    /** Crops a picture that the screen already has (the product page's own) and lists what matches it. */
    fun searchImage(uri: Uri) =
        cropImageResultLauncher.launch(ActivityVisualSearchCrop.getStartIntent(fragment.requireContext(), VisualSearchArgs(uri)))

    fun startCamera(zone: VisualSearchZone?) {
        // The zone has to be stored before the request, because the permission callback receives
        // only the grant flag.
        this.zone = zone
        requestPermissionLauncher.launch(Manifest.permission.CAMERA)
    }
}
