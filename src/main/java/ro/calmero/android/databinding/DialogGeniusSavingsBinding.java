/*
 * Binds the Genius savings dialog layout, rooted in a CardView, to typed references for its header
 * images, texts, buttons, list and two barriers. inflate builds the tree and passes it to bind,
 * which looks up the thirteen required children one by one inside a labeled block. The first
 * lookup that returns null ends the block, and the method throws a NullPointerException naming
 * that ID. Otherwise all references go into a holder whose fields never change after construction.
 */
package ro.calmero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ro.calmero.android.R;

public final class DialogGeniusSavingsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A ConstraintLayout helper that positions other views. bind still fails if no view carries this
   * ID.
   */
  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final Barrier barrier5;

  @NonNull
  public final AppCompatTextView btnHide;

  @NonNull
  public final MaterialButton btnShowGeniusOffer;

  @NonNull
  public final ConstraintLayout clTopContainer;

  @NonNull
  public final CardView cvOfferContainer;

  @NonNull
  public final CardView cvRoundMap;

  @NonNull
  public final AppCompatImageView ivGeniusLogo;

  @NonNull
  public final AppCompatImageView ivHeaderBackground;

  /**
   * Only the RecyclerView reference is held here. Its adapter and layout manager must be set by
   * the code using the binding.
   */
  @NonNull
  public final RecyclerView rvGeniusSavingsDisplayTexts;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvHeadLine;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Reached only from bind once every lookup has returned non-null, so the NonNull annotations
   * hold for every field.
   */
  private DialogGeniusSavingsBinding(@NonNull CardView rootView, @NonNull Barrier barrier4,
      @NonNull Barrier barrier5, @NonNull AppCompatTextView btnHide,
      @NonNull MaterialButton btnShowGeniusOffer, @NonNull ConstraintLayout clTopContainer,
      @NonNull CardView cvOfferContainer, @NonNull CardView cvRoundMap,
      @NonNull AppCompatImageView ivGeniusLogo, @NonNull AppCompatImageView ivHeaderBackground,
      @NonNull RecyclerView rvGeniusSavingsDisplayTexts, @NonNull AppCompatTextView tvBody,
      @NonNull AppCompatTextView tvHeadLine, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.barrier4 = barrier4;
    this.barrier5 = barrier5;
    this.btnHide = btnHide;
    this.btnShowGeniusOffer = btnShowGeniusOffer;
    this.clTopContainer = clTopContainer;
    this.cvOfferContainer = cvOfferContainer;
    this.cvRoundMap = cvRoundMap;
    this.ivGeniusLogo = ivGeniusLogo;
    this.ivHeaderBackground = ivHeaderBackground;
    this.rvGeniusSavingsDisplayTexts = rvGeniusSavingsDisplayTexts;
    this.tvBody = tvBody;
    this.tvHeadLine = tvHeadLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeniusSavingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated tree detached, which suits content that a dialog attaches itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeniusSavingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand after inflation, so the value passed to bind is always the
    // CardView root. A null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.dialog_genius_savings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeniusSavingsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and falls through to the exception
    // code. id at that point is the ID of the view that failed.
    missingId: {
      id = R.id.barrier4;
      // Lookups follow field order. For example, if both btnHide and tvTitle are missing, the
      // message names btnHide, because the block stops at the first null.
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.barrier5;
      Barrier barrier5 = ViewBindings.findChildViewById(rootView, id);
      if (barrier5 == null) {
        break missingId;
      }

      id = R.id.btnHide;
      AppCompatTextView btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.btnShowGeniusOffer;
      MaterialButton btnShowGeniusOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnShowGeniusOffer == null) {
        break missingId;
      }

      id = R.id.clTopContainer;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      id = R.id.cvOfferContainer;
      CardView cvOfferContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvOfferContainer == null) {
        break missingId;
      }

      id = R.id.cvRoundMap;
      CardView cvRoundMap = ViewBindings.findChildViewById(rootView, id);
      if (cvRoundMap == null) {
        break missingId;
      }

      id = R.id.ivGeniusLogo;
      AppCompatImageView ivGeniusLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGeniusLogo == null) {
        break missingId;
      }

      id = R.id.ivHeaderBackground;
      AppCompatImageView ivHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBackground == null) {
        break missingId;
      }

      id = R.id.rvGeniusSavingsDisplayTexts;
      RecyclerView rvGeniusSavingsDisplayTexts = ViewBindings.findChildViewById(rootView, id);
      if (rvGeniusSavingsDisplayTexts == null) {
        break missingId;
      }

      id = R.id.tvBody;
      AppCompatTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvHeadLine;
      AppCompatTextView tvHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadLine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to CardView happens only after all children were found. A root of another type
      // throws ClassCastException instead of the missing-view error.
      return new DialogGeniusSavingsBinding((CardView) rootView, barrier4, barrier5, btnHide,
          btnShowGeniusOffer, clTopContainer, cvOfferContainer, cvRoundMap, ivGeniusLogo,
          ivHeaderBackground, rvGeniusSavingsDisplayTexts, tvBody, tvHeadLine, tvTitle);
    }
    // getResourceName yields the package:type/entry form of the ID, so the message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
