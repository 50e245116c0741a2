/*
 * Turns an interval entity from the estimation service into one with parsed dates; create is the
 * only way in and returns null when either date fails to parse. A missing tax becomes zero with
 * hasTax false, so callers check getHasTax before trusting getTax.
 */
package ro.calmero.android.cleancode.delivery.estimation.domain.model;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ro.calmero.android.cleancode.delivery.estimation.data.model.ScheduledDeliveryEtaIntervalEntity;

/**
 * A delivery interval the user can pick: from startDate to stopDate, at tax when hasTax.
 */
public class ScheduledDeliveryEtaInterval implements Serializable {

    private final Date mStartDate;
    private final Date mStopDate;
    private final double mTax;
    private final boolean mHasTax;

    private ScheduledDeliveryEtaInterval(Date startDate, Date stopDate, double tax, boolean hasTax) {
        mStartDate = startDate;
        mStopDate = stopDate;
        mTax = tax;
        mHasTax = hasTax;
    }

    /**
     * Null when the entity's start or stop is missing or is not a date ("2026-12-17" or
     * "2026-12-17 10:00").
     */
    public static ScheduledDeliveryEtaInterval create(ScheduledDeliveryEtaIntervalEntity entity) {
        Date start = parse(entity.getStart());
        Date stop = parse(entity.getStop());
        if (start == null || stop == null) {
            return null;
        }
        Double tax = entity.getTax();
        // A null tax is stored as 0 with hasTax false, which keeps a real zero tax (hasTax true)
        // apart from no tax at all.
        return new ScheduledDeliveryEtaInterval(start, stop, tax != null ? tax : 0, tax != null);
    }

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        // The pattern is chosen by length alone: "2026-12-17" has 10 characters and takes the day
        // pattern, while any longer text is read with the time pattern and gives null if it does
        // not start in that form.
        String pattern = date.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        try {
            // Locale.US keeps parsing independent of the device's locale.
            return new SimpleDateFormat(pattern, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public Date getStartDate() {
        return mStartDate;
    }

    public Date getStopDate() {
        return mStopDate;
    }

    public double getTax() {
        return mTax;
    }

    public boolean getHasTax() {
        return mHasTax;
    }
}
