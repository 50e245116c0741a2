/*
 * Binds item_wallet_buget, a FrameLayout root holding one ViewBudgetWallet. The inflate overloads
 * inflate the layout and pass it to bind, which locates that view once and stores it in
 * viewBudgetWallet. If it is absent, bind throws a NullPointerException naming its id.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.R;
import ro.calmero.android.cleancode.vendor.presentation.ui.ViewBudgetWallet;

/**
 * Typed handle to item_wallet_buget, the wallet budget row: its budget card.
 */
public final class ItemWalletBugetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewBudgetWallet viewBudgetWallet;

  /**
   * Reachable only through bind, after viewBudgetWallet has been found.
   */
  private ItemWalletBugetBinding(@NonNull FrameLayout rootView,
      @NonNull ViewBudgetWallet viewBudgetWallet) {
    this.rootView = rootView;
    this.viewBudgetWallet = viewBudgetWallet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletBugetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletBugetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, when requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wallet_buget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletBugetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required child; its absence sends control straight to the error path with id
      // still set.
      id = R.id.viewBudgetWallet;
      ViewBudgetWallet viewBudgetWallet = ViewBindings.findChildViewById(rootView, id);
      if (viewBudgetWallet == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ItemWalletBugetBinding((FrameLayout) rootView, viewBudgetWallet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
