/*
 * Holds typed references to the views of one payment card row, looked up by id in an already
 * inflated layout. The companion's bind builds it by searching the given view's hierarchy. Most
 * views are required, but the change and add-card buttons may be missing, so one holder serves
 * layouts with or without them. Callers bind once per inflated view and then read the fields.
 */
package ro.calmero.android.cleancode.checkout_new.presentation.payment.model

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import ro.calmero.android.R
import ro.calmero.android.cleancode.checkout_new.presentation.payment.components.ViewPaymentNewCardBenefits

/**
 * As a data class, two instances are equal only when every field holds equal view references,
 * which for views means the same instances.
 */
data class ViewPaymentCardBinding(
   val clParent: ConstraintLayout,
   val rbSelection: AppCompatRadioButton,
   val ivCardLogo: ImageView,
   val tvExchangeRate: MaterialAutoCompleteTextView,
   val ivInfo: AppCompatImageView,
   val swSaveCard: SwitchCompat,
   val tvCardName: AppCompatTextView,
   val tvCardSeries: AppCompatTextView,
   val tvCardExpirationDate: AppCompatTextView,
   val tvExchangeRateValue: AppCompatTextView,
   val tvInstallments: MaterialAutoCompleteTextView,
   val tvInstallmentValue: AppCompatTextView,
   val viewNewCardBenefits: ViewPaymentNewCardBenefits,
   val btnChangeCard: AppCompatTextView? = null,
   val btnAddNewOttCard: AppCompatButton? = null
) {
   companion object {
      /**
       * The view must contain all thirteen required ids in its own hierarchy, or the first missing
       * one fails at its !! with a NullPointerException.
       */
      fun bind(view: View) : ViewPaymentCardBinding {
         // The optional buttons are looked up by ids named differently from their fields:
         // btnChangeCard comes from R.id.btnChange and btnAddNewOttCard from R.id.btnAddNewCard.
         return ViewPaymentCardBinding(
            clParent = view.findViewById(R.id.clParent)!!,
            rbSelection = view.findViewById(R.id.rbSelection)!!,
            ivCardLogo = view.findViewById(R.id.ivCardLogo)!!,
            tvExchangeRate = view.findViewById(R.id.tvExchangeRate)!!,
            ivInfo = view.findViewById(R.id.ivInfo)!!,
            swSaveCard = view.findViewById(R.id.swSaveCard)!!,
            tvCardName = view.findViewById(R.id.tvCardName)!!,
            tvCardSeries = view.findViewById(R.id.tvCardSeries)!!,
            tvCardExpirationDate = view.findViewById(R.id.tvCardExpirationDate)!!,
            tvExchangeRateValue = view.findViewById(R.id.tvExchangeRateValue)!!,
            tvInstallments = view.findViewById(R.id.tvInstallments)!!,
            tvInstallmentValue = view.findViewById(R.id.tvInstallmentValue)!!,
            viewNewCardBenefits = view.findViewById(R.id.viewNewCardBenefits)!!,
            btnChangeCard = view.findViewById(R.id.btnChange),
            btnAddNewOttCard = view.findViewById(R.id.btnAddNewCard)
         )
      }
   }
}
