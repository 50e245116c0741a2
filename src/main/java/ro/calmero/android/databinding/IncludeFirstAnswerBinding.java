/*
 * Holds typed references to the two required children of the include_first_answer layout, a
 * RelativeLayout and a ViewAnswer, under a FrameLayout root. Both inflate overloads build the view
 * tree and hand it to bind, which looks up each child by id and either builds the holder or throws
 * if one is absent.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewAnswer;

import ro.calmero.android.R;

public final class IncludeFirstAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout rlFirstAnswer;

  @NonNull
  public final ViewAnswer viewFirstAnswer;

  private IncludeFirstAnswerBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout rlFirstAnswer, @NonNull ViewAnswer viewFirstAnswer) {
    this.rootView = rootView;
    this.rlFirstAnswer = rlFirstAnswer;
    this.viewFirstAnswer = viewFirstAnswer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFirstAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFirstAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view, which is added by hand next. So parent must be non-null when attachToParent is true,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_first_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFirstAnswerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last tried, so a break reports the first missing view; if both are
    // absent, only rlFirstAnswer is named.
    missingId: {
      id = R.id.rlFirstAnswer;
      RelativeLayout rlFirstAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlFirstAnswer == null) {
        break missingId;
      }

      id = R.id.viewFirstAnswer;
      ViewAnswer viewFirstAnswer = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstAnswer == null) {
        break missingId;
      }

      return new IncludeFirstAnswerBinding((FrameLayout) rootView, rlFirstAnswer, viewFirstAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
