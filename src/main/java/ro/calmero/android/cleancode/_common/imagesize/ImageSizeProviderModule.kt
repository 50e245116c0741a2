/*
 * Dagger module that binds one singleton ImageSizeProvider; on every call it passes the screen
 * width, read through the application context, to getImageSizesForProductReviews and returns the
 * resulting string.
 */
package ro.calmero.android.cleancode._common.imagesize

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import ro.calmero.android.cleancode.product.util.getImageSizesForProductReviews
import ro.calmero.android.core.providers.ImageSizeProvider
import ro.calmero.android.utils.Utils

@Module
internal object ImageSizeProviderModule {

  @Provides
  @Singleton
  fun provideImageSize(
      @ApplicationContext context: Context
  ): ImageSizeProvider = object : ImageSizeProvider {
    override fun forProductReviews(): String {
      return getImageSizesForProductReviews(screenWidth = Utils.getScreenWidth(context))
    }
  }

}
