/*
 * Dagger modules that register the product reviews view model in maps keyed by its class.
 */
package ro.calmero.android.features.reviews.productreview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProductReviewsViewModel_HiltModules {
  private ProductReviewsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model, typed as ViewModel, to a map under its class key, so it can be looked
     * up by class.
     */
    @Binds
    @LazyClassKey(ProductReviewsViewModel.class)
    @IntoMap
    public abstract ViewModel binds(ProductReviewsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds an entry of true under the same class key, so the key map lists this view model.
     */
    @Provides
    @LazyClassKey(ProductReviewsViewModel.class)
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}
