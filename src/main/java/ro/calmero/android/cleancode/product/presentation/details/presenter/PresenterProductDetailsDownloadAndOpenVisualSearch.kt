package ro.calmero.android.cleancode.product.presentation.details.presenter

import android.content.Context

import com.bumptech.glide.Glide

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ro.calmero.android.cleancode._common.utils.saveBitmapAndGetUri

// Blocks on Glide's get(), so it has to be called off the main thread.
suspend fun PresenterProductDetails.downloadAndOpenVisualSearch(
    context: Context,
    productImage: String
) {
    // submit().get() blocks until the bitmap loads, and load failures are thrown from here.
    val bitmap = Glide.with(context).asBitmap().load(productImage).submit().get()
    val uri = context.saveBitmapAndGetUri(bitmap)
    // If saving yields no uri, the view is never touched.
    uri?.let {
        // View access is switched to the main thread because the download ran elsewhere.
        withContext(Dispatchers.Main) {
            if (view.isActive()) {
                view.openVisualSearch(it)
            }
        }
    }
}
