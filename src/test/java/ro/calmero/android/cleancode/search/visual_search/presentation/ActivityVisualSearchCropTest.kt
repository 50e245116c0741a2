/*
 * Tests the visual search crop screen. A 40x20 JPEG is written to the cache, the crop activity is
 * started on it, Save or Repeat is tapped, and the result code and VisualSearchArgs are read back
 * from the shadow activity. Native graphics mode makes the bitmap encoding and decoding real, so
 * the cropped file's size can be measured.
 */
package ro.calmero.android.cleancode.search.visual_search.presentation

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.TextView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ro.calmero.android.R
import ro.calmero.android.cleancode.search.visual_search.domain.model.Source
import ro.calmero.android.cleancode.search.visual_search.domain.model.VisualSearchArgs

/** The visual search's crop screen: the photo is cropped and handed back, or the user asks for another one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivityVisualSearchCropTest {

    private fun photo(): Uri {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg")
        // A 40x20 image is twice as wide as it is tall, so a crop to its shorter side differs from
        // the original.
        file.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    private fun tap(args: VisualSearchArgs, button: Int): Pair<Int, VisualSearchArgs> {
        val intent = ActivityVisualSearchCrop.getStartIntent(RuntimeEnvironment.getApplication(), args)
        val screen = Robolectric.buildActivity(ActivityVisualSearchCrop::class.java, intent).setup().get()
        screen.requireViewById<TextView>(button).performClick()
        val result = shadowOf(screen)
        // The result intent may be null, in which case null extras reach fromBundle.
        return result.resultCode to VisualSearchArgs.fromBundle(result.resultIntent?.extras)
    }

    @Test
    fun thePhotoIsCroppedAndHandedBack() {
        val (code, result) = tap(VisualSearchArgs(photo(), source = Source.GALLERY), R.id.tvSave)
        assertEquals(Activity.RESULT_OK, code)
        val cropped = File(result.photoUri!!.path!!).inputStream().use { BitmapFactory.decodeStream(it) }
        // From the 40x20 photo the saved crop is 20x20, a square of the shorter side.
        assertEquals(20, cropped.width)
        assertEquals(20, cropped.height)
    }

    @Test
    fun retakeAsksForAnotherPhotoFromTheSameSource() {
        val (code, result) = tap(VisualSearchArgs(photo(), source = Source.CAMERA), R.id.tvRepeat)
        assertEquals(Activity.RESULT_OK, code)
        // Repeat hands back only repeat and the original source; the photo is not returned.
        assertEquals(VisualSearchArgs(repeat = true, source = Source.CAMERA), result)
    }
}
