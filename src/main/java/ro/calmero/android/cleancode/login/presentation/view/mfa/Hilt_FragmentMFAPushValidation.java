/*
 * Injects FragmentMFAPushValidation's dependencies when it attaches and wraps its context and
 * layout inflater around the fragment component. Both onAttach overloads create the component
 * context and then inject, and the injected flag allows only one injection. getContext hands back
 * the wrapper. While the fragment is detached it hands back null, unless the get-context fix is
 * disabled. The component manager is built lazily under a lock and kept.
 */
package ro.calmero.android.cleancode.login.presentation.view.mfa;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ro.calmero.android.cleancode._common._base.EmagFragment;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_FragmentMFAPushValidation extends EmagFragment implements GeneratedComponentManagerHolder {
  /**
   * This is made from the first attached context and kept. A later attach to another activity
   * fails the check in onAttach.
   */
  private ContextWrapper componentContext;

  /**
   * This is captured when the wrapper is built. When true, getContext still returns the wrapper
   * after the fragment detaches.
   */
  private boolean disableGetContextFix;

  /**
   * The field is volatile so a manager created under the lock is fully visible to threads that
   * read it without locking.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * This flag stops the injection from repeating when both onAttach overloads run, or when the
   * fragment attaches again.
   */
  private boolean injected = false;

  Hilt_FragmentMFAPushValidation() {
    super();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This fails when the fragment is attached to a new activity, since the wrapper kept from the
    // first attach still holds the old one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // The wrapper and the flag are set on the first attach only.
    if (componentContext == null) {
      // Note: The LayoutInflater provided by this componentContext may be different from super Fragment's because we getting it from base context instead of cloning from the super Fragment's LayoutInflater.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached, null is returned, matching a plain fragment. If the fix is disabled, the
    // earlier wrapper is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get the component wrapper as their context, so they can reach the
    // fragment's bindings.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked check skips the lock once the manager exists, and the
    // locked check keeps two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a nested call does not inject a second time.
      injected = true;
      ((FragmentMFAPushValidation_GeneratedInjector) this.generatedComponent()).injectFragmentMFAPushValidation(UnsafeCasts.<FragmentMFAPushValidation>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // This wraps the default factory so that view models for this fragment can be supplied by
    // Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
