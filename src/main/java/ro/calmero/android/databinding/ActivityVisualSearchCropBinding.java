/*
 * Binds the visual search crop screen's layout to typed fields: a crop view, a bottom container
 * and two text views under a ConstraintLayout root. The inflate methods build the view tree from
 * the layout resource and pass it to bind. bind looks up each required child by ID in a fixed
 * order and builds the binding only when all four are found; otherwise it throws, naming the first
 * ID it could not find.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.isseiaoki.simplecropview.CropImageView;

import ro.calmero.android.R;

public final class ActivityVisualSearchCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CropImageView customCropView;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final AppCompatTextView tvRepeat;

  @NonNull
  public final AppCompatTextView tvSave;

  private ActivityVisualSearchCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView customCropView, @NonNull LinearLayout llBottomContainer,
      @NonNull AppCompatTextView tvRepeat, @NonNull AppCompatTextView tvSave) {
    this.rootView = rootView;
    this.customCropView = customCropView;
    this.llBottomContainer = llBottomContainer;
    this.tvRepeat = tvRepeat;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisualSearchCropBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisualSearchCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the returned view is always the layout's own root,
    // then attaches it by hand. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_visual_search_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisualSearchCropBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID still held in "id".
    int id;
    missingId: {
      id = R.id.customCropView;
      CropImageView customCropView = ViewBindings.findChildViewById(rootView, id);
      if (customCropView == null) {
        break missingId;
      }

      id = R.id.llBottomContainer;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.tvRepeat;
      AppCompatTextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityVisualSearchCropBinding((ConstraintLayout) rootView, customCropView,
          llBottomContainer, tvRepeat, tvSave);
    }
    // Turns the numeric ID into its resource name so the error message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
