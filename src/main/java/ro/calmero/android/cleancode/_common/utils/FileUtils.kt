/*
 * Saves a bitmap as a uniquely named JPEG in the app's external pictures directory and exposes it
 * as a content URI through FileProvider. Failures at each step are turned into a null result
 * rather than thrown.
 */
package ro.calmero.android.cleancode._common.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun createTempImageFile(context: Context): File? {
    return try {
        val dateFormat = "yyyyMMdd_HHmmss"
        val timeStamp: String = SimpleDateFormat(dateFormat, Locale.US).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        // getExternalFilesDir may return null, in which case createTempFile falls back to the
        // system temporary directory.
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds random characters after the prefix, so two calls within the same
        // second still get distinct files.
        File.createTempFile(
            imageFileName,
            /* prefix */
            ".jpg",
            /* suffix */
            storageDir
            /* directory */
        )
    } catch (e: Exception) {
        null
    }
}

fun Context.saveBitmapAndGetUri(bitmap: Bitmap): Uri? {
    val context = this
    try {
        val result = createTempImageFile(context) ?: return null
        val fileOutputStream = FileOutputStream(result).apply {
            // The finally block closes the stream even if compression fails; that exception then
            // reaches the outer catch and yields null.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
                flush()
            } finally {
                close()
            }
        }
        return context.getUriForFileUsingFileProvider(result)
    } catch (es: Exception) {
        es.printStackTrace()
        return null
    }
}

fun Context.getUriForFileUsingFileProvider(file: File): Uri? {
    val context = this
    return try {
        // The authority must match a FileProvider declared in the manifest; a file outside its
        // configured paths raises IllegalArgumentException, which becomes null.
        FileProvider.getUriForFile(context, "ro.calmero.android.fileprovider", file)
    } catch (e: IllegalArgumentException) {
        null
    }
}
