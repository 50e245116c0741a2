/*
 * Wraps item_genius_saving_display_text, whose root view is a single AppCompatTextView, so bind
 * does no child lookup: it casts the root and uses it as both the root and
 * tvGeniusSavingDisplayText. inflate builds the layout detached, adds it to the parent when asked,
 * then binds.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ro.calmero.android.R;

public final class ItemGeniusSavingDisplayTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvGeniusSavingDisplayText;

  private ItemGeniusSavingDisplayTextBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvGeniusSavingDisplayText) {
    this.rootView = rootView;
    this.tvGeniusSavingDisplayText = tvGeniusSavingDisplayText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeniusSavingDisplayTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGeniusSavingDisplayTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the text view itself; attaching by hand below requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_genius_saving_display_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeniusSavingDisplayTextBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with "rootView" as the
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException. Both fields end up pointing at this one
    // view.
    AppCompatTextView tvGeniusSavingDisplayText = (AppCompatTextView) rootView;

    return new ItemGeniusSavingDisplayTextBinding((AppCompatTextView) rootView,
        tvGeniusSavingDisplayText);
  }
}
