package ro.calmero.android.cleancode._common.utils

import android.content.Context
import android.os.Build
import android.text.Spanned
import androidx.core.text.HtmlCompat
import ro.calmero.android.cleancode._common.extensions.toVisibility as visibilityOf
import ro.calmero.android.utils.ConstantsApi

fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

@JvmName("fromHtmlText")
fun fromHtml(text: String): Spanned = text.fromHtml()

/**
 * VISIBLE for true, GONE otherwise.
 */
fun Boolean?.toVisibility(): Int = visibilityOf()

/**
 * From Android 10 on, files go to shared storage without the storage permission.
 */
fun isBuildVersionAboveAndroidQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

/**
 * The language of the app's texts, e.g. "ro".
 */
val appLanguage: String = ConstantsApi.APP_LOCALE.language

/**
 * The host as the fragment's callback type; throws ClassCastException when it is not one.
 */
fun <T> jFragmentCallbackCast(context: Context, callbackClass: Class<T>): T = callbackClass.cast(context)
