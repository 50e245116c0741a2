/*
 * Builds a voucher's date caption from up to three lines: start, used-on and expiry. Each line is
 * added only when that date exists and is visible, and the lines are joined through
 * Strings.appendTextWithNewline. Raw dates are read with the pattern yyyy-MM-dd'T'HH:mm:ssZ and
 * formatted by DateUtils for the given timezone.
 */
package ro.calmero.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import ro.calmero.android.R;
import ro.calmero.android.holders.Voucher;

public final class VoucherUtils {

    public static final String VOUCHER_DISPLAY_DATE_FORMAT = "dd.MM.yyyy - HH:mm";

    /**
     * Returns null when none of the three dates qualifies. Context and voucher must be non-null,
     * since both are dereferenced before any check.
     */
    public static String getVoucherFormattedDate(Context context, Voucher voucher, String timezone){
        String formattedVoucherDate = null;
        Resources resources = context.getResources();

        Voucher.ValidDate voucherStartDate = voucher.getValidFrom();
        if (isValidAndVisibleDate(voucherStartDate)){
            formattedVoucherDate = resources.getString(R.string.format_starts_on, DateUtils.getFormattedDate(voucherStartDate.getDate(),
                    "yyyy-MM-dd'T'HH:mm:ssZ", timezone));
        }

        Voucher.ValidDate voucherUseDate = voucher.getUsedOn();
        if (isValidAndVisibleDate(voucherUseDate)){
            formattedVoucherDate = Strings.appendTextWithNewline(formattedVoucherDate, resources.getString(R.string.format_used_on,
                    DateUtils.getFormattedDate(voucherUseDate.getDate(),
                            "yyyy-MM-dd'T'HH:mm:ssZ", timezone)));
        }

        Voucher.ValidDate voucherExpirationDate = voucher.getValidUntil();
        if (isValidAndVisibleDate(voucherExpirationDate)){

            // The same expiry date gets past-tense wording for an expired voucher and future
            // wording otherwise.
            int formatId = voucher.isExpired() ?
                    R.string.format_expired_at_date :
                    R.string.format_expire_at_date;

            formattedVoucherDate = Strings.appendTextWithNewline(formattedVoucherDate, resources.getString(formatId,
                    DateUtils.getFormattedDate(voucherExpirationDate.getDate(),
                            "yyyy-MM-dd'T'HH:mm:ssZ", timezone)));
        }

        return formattedVoucherDate;
    }

    /**
     * A date counts only if it exists, is flagged visible and has non-empty text.
     */
    private static boolean isValidAndVisibleDate(Voucher.ValidDate voucherDate){
        return (voucherDate != null && voucherDate.isVisible() && !TextUtils.isEmpty(voucherDate.getDate()));
    }
}
