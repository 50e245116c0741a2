/*
 * Shows a picked or captured photo in a crop view and returns the user's choice to the caller as
 * an activity result. The caller builds the launch Intent with getStartIntent, which packs
 * VisualSearchArgs into the extras. onCreate reads those extras lazily through args, loads
 * args.photoUri into the crop view and then wires the two buttons. Saving writes the crop into a
 * new temp image file and returns RESULT_OK with args that carry the cropped Uri. The repeat
 * button returns RESULT_OK with repeat set and the original source, and any load or crop error
 * ends with RESULT_CANCELED and no data.
 */
package ro.calmero.android.cleancode.search.visual_search.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.isseiaoki.simplecropview.callback.LoadCallback
import com.isseiaoki.simplecropview.callback.SaveCallback

import ro.calmero.android.cleancode._common.utils.createTempImageFile
import ro.calmero.android.cleancode.search.visual_search.domain.model.VisualSearchArgs
import ro.calmero.android.databinding.ActivityVisualSearchCropBinding

class ActivityVisualSearchCrop : AppCompatActivity() {

    private lateinit var binding: ActivityVisualSearchCropBinding

    /**
     * Lazy, so the extras are read only once the activity has its intent; when there are no
     * extras, fromBundle receives null.
     */
    val args: VisualSearchArgs by lazy { VisualSearchArgs.fromBundle(intent?.extras) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVisualSearchCropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadImage()
        initListener()
    }

    private fun loadImage() {
        binding.customCropView.startLoad(
            args.photoUri,
            object : LoadCallback {
                override fun onSuccess() {
                    // no-op
                }

                // A photo that cannot be loaded leaves nothing to crop, so the caller gets a
                // cancel instead of a result without an image.
                override fun onError(e: Throwable?) {
                    finishWithCancelResult()
                }
            }
        )
    }

    private fun initListener() {
        binding.tvRepeat.setOnClickListener {
            val data =
                Intent().apply {
                    val visualSearchArgsForCancel =
                        VisualSearchArgs(repeat = true, source = args.source)
                    putExtras(visualSearchArgsForCancel.toBundle())
                }
            setResult(RESULT_OK, data)
            finish()
        }
        binding.tvSave.setOnClickListener {
            // The new temp file is the target the crop view saves into, given as a plain file Uri.
            val croppedUri = createTempImageFile(it.context)?.run {
                Uri.fromFile(this)
            }
            binding.customCropView.startCrop(
                croppedUri,
                null,
                object : SaveCallback {

                    // The Uri handed to this callback, not the local croppedUri, is what goes back
                    // to the caller.
                    override fun onSuccess(croppedUri: Uri?) {
                        val data =
                            Intent().apply {
                                val visualSearchArgsForCancel = VisualSearchArgs(croppedUri)
                                putExtras(visualSearchArgsForCancel.toBundle())
                            }
                        setResult(RESULT_OK, data)
                        finish()
                    }

                    override fun onError(e: Throwable?) {
                        finishWithCancelResult()
                    }
                }
            )
        }
    }
    private fun finishWithCancelResult() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object {

        fun getStartIntent(ctx: Context, args: VisualSearchArgs): Intent =
            Intent(ctx, ActivityVisualSearchCrop::class.java).apply { putExtras(args.toBundle()) }
    }
}
