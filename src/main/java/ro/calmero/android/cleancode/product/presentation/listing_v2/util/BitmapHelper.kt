package ro.calmero.android.cleancode.product.presentation.listing_v2.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream

/** Reads the picture of a visual search and hands it on as the JPEG, in Base64, that the search request carries. */
class BitmapHelper(private val context: Context) {

    /** Null when the picture can't be read. */
    fun toBase64Jpeg(uri: Uri): String? = runCatching {
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
        val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }.toByteArray()
        Base64.encodeToString(bytes, Base64.NO_WRAP)
    }.getOrNull()

    private companion object {
        const val QUALITY = 80
    }
}
