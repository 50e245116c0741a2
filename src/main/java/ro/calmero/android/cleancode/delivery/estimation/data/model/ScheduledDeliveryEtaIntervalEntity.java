package ro.calmero.android.cleancode.delivery.estimation.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A delivery interval as the estimation service sends it: start and stop as ISO dates, and its
 * delivery tax when it has one.
 */
public class ScheduledDeliveryEtaIntervalEntity implements Serializable {

    @SerializedName("start")
    private String mStart;

    @SerializedName("stop")
    private String mStop;

    @SerializedName("tax")
    private Double mTax;

    public ScheduledDeliveryEtaIntervalEntity(String start, String stop, Double tax) {
        mStart = start;
        mStop = stop;
        mTax = tax;
    }

    public String getStart() {
        return mStart;
    }

    public String getStop() {
        return mStop;
    }

    public Double getTax() {
        return mTax;
    }
}
