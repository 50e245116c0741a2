package ro.calmero.android.cleancode._common.extensions

import ro.calmero.android.holders.ImageGallery

/**
 * The address of the full-size picture.
 */
fun ImageGallery.getOriginal(): String? = original
