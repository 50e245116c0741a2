package ro.calmero.android.dialogs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.IllegalFormatConversionException;

import ro.calmero.android.R;

/**
 * Utility class for allowing native Datepicker to have some methods that does not exists because
 * they were not made public in the sdk.<br>
 * Available public methods are:<br>
 * <p/>
 * <b>newInstance</b> with null/non-null context and year,month,day integers. Use it to create the date picker<br>
 * <b>hideDpFields</b> need varArgs of @DatePickerFields ints. Use the fields you want <b>hidden</b> at calling moment<br>
 * <b>setRestrictionOnDate</b><br>
 * <p/>
 * <b>Important!</b> - hideDpFields works only if newInstance was called with a valid context param.
 */
public class GenericDatePickerDialog extends DialogFragment {

    private static final String TAG = "DatePickerDialog";

    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";

    /**
     * If any of year, month or day equals this, today's date is used instead.
     */
    private static final int INVALID_VALUE = -1;

    public static final int DP_FIELD_YEAR = 0;
    public static final int DP_FIELD_MONTH = 1;
    public static final int DP_FIELD_DAY = 2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            DP_FIELD_YEAR,
            DP_FIELD_MONTH,
            DP_FIELD_DAY
    })
    public @interface DatePickerFields {
    }

    private DatePickerDialog mDatePickerDialog;
    private DatePickerDialog.OnDateSetListener mCallback;


    /**
     * Creates a new instance of the class with initial values for year, month and day. <b>Note</b>
     * that this instance of the dialog created like this will not be able to use hideDpFields or setRestrictionOnDate methods
     */
    public static GenericDatePickerDialog newInstance(int year, int monthOfYear, int dayOfMonth) {
        return newInstance(null, year, monthOfYear, dayOfMonth);
    }  //  end of newInstance


    /**
     * Creates a new instance if the class with initial values for year, month and day. <b>Note</b>
     * that you need to pass a valid instance of the activity for which this dialog will be used.<br>
     * Here is how you can expect the methods to behave depending of passed values:
     * <ul>
     * <li>some or all year, month and day == -1 - the date set as initial will be the current date</li>
     * <li>all year, month and day are valid values - the date set as initial will be the given values</li>
     * </ul>
     * <p/>
     *
     * @param context     for creating instance
     * @return instance of currently initialized dialog
     */
    public static GenericDatePickerDialog newInstance(Context context, int year, int monthOfYear, int dayOfMonth) {
        GenericDatePickerDialog genericDatePickerDialog = new GenericDatePickerDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_YEAR, year);
        args.putInt(KEY_MONTH, monthOfYear);
        args.putInt(KEY_DAY, dayOfMonth);
        genericDatePickerDialog.setArguments(args);
        // Builds the dialog now only when context is non-null. That lets hideDpFields and
        // setRestrictionOnDate act before the dialog is shown.
        genericDatePickerDialog.buildDatePickerDialog(context);
        return genericDatePickerDialog;
    }  //  end of newInstance


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // If a formatted string throws IllegalFormatConversionException, the wrapper retries with
        // the failing conversion turned into %s. For example, a "%d" given a String argument
        // becomes "%s". The wrapped Resources is created once per wrapper.
        Context context = new ContextWrapper(getActivity()) {
            private Resources wrappedResources;

            @Override
            public Resources getResources() {
                Resources r = super.getResources();
                if (wrappedResources == null) {
                    wrappedResources = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                        @NonNull
                        @Override
                        public String getString(int id, Object... args) throws NotFoundException {
                            try {
                                return super.getString(id, args);
                            } catch (IllegalFormatConversionException ifce) {
                                String template = super.getString(id);
                                template = template.replaceAll("%" + ifce.getConversion(), "%s");
                                return String.format(getConfiguration().locale, template, args);
                            }
                        }
                    };
                }
                return wrappedResources;
            }
        };
        // If newInstance already built the dialog with a context, that dialog is returned and this
        // wrapper is not used.
        buildDatePickerDialog(context);
        return mDatePickerDialog;
    }  //  end of onCreateDialog


    private void buildDatePickerDialog(Context context) {
        if (context == null) {
            return;
        }

        if (mDatePickerDialog == null) {

            Bundle args = getArguments();
            int year = INVALID_VALUE, month = INVALID_VALUE, day = INVALID_VALUE;
            if (args != null) {
                year = args.getInt(KEY_YEAR);
                month = args.getInt(KEY_MONTH);
                day = args.getInt(KEY_DAY);
            }

            if (year == INVALID_VALUE || month == INVALID_VALUE || day == INVALID_VALUE) {
                Calendar calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                // stored month is 1-based, Calendar.MONTH is 0-based
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }

            // DatePickerDialog takes a 0-based month: a stored 3 (March) is passed as 2.
            mDatePickerDialog = new DatePickerDialog(context,
                    getConstructorListener(), year, month - 1,
                    day);
            mDatePickerDialog.setCancelable(true);
            mDatePickerDialog.setCanceledOnTouchOutside(true);

            // From Jelly Bean on, the dialog uses its own OK and Cancel buttons and the
            // constructor listener is null. OK reads the picker at click time and passes its month
            // 0-based.
            if (hasJellyBeanAndAbove()) {
                mDatePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                        context.getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DatePicker dp = mDatePickerDialog.getDatePicker();
                                // mCallback is read at click time, so setListener or onAttach
                                // after building still applies.
                                if (mCallback != null) {
                                    mCallback.onDateSet(dp, dp.getYear(), dp.getMonth(),
                                            dp.getDayOfMonth());
                                }
                            }
                        }
                );
                mDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                        context.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // cancel() rather than dismiss() so cancel listeners run as well.
                                dialog.cancel();
                            }
                        });
            }
        }
    }  //  end of buildDatePickerDialog()


    /**
     * Method to allow client to restrict selected date interval. Valid only if initial creation with newInstance(Context, ...) was used
     * Works for both SDK and NOT Lollipop
     *
     * @param isMax     true for MaxDate, false for MinDate
     * @param timestamp miliseconds representing date inteval (either MIN or MAX)
     */
    public void setRestrictionOnDate(boolean isMax, long timestamp) {
        // Works only if the dialog was built with a context; otherwise the call logs and does
        // nothing.
        if (mDatePickerDialog == null) {
            Log.e(TAG, "Changing mDatePickerDialog before commit, should be done via newInstance method with non-null Context param");
            return;
        }
        DatePicker dp = mDatePickerDialog.getDatePicker();
        if (dp == null) {
            return;
        }

        // timestamp is in milliseconds; one call sets either the upper or the lower bound.
        if (isMax) dp.setMaxDate(timestamp);
        else dp.setMinDate(timestamp);

    }  //  end of setRestrictionOnDate()


    /**
     * This method will hide the fields passed as arguments. Valid only if initial creation with newInstance(Context, ...) was used
     * <br><b>Tip!</b> To hide all fields from datePicker use 0,1,2 for parameter values
     *
     * @param dpFields Values allowed are any of <b>DP_FIELD_YEAR, DP_FIELD_MONTH, DP_FIELD_DAY</b>
     */
    public void hideDpFields(@DatePickerFields int... dpFields) {
        if (mDatePickerDialog == null) {
            Log.e(TAG, "Changing mDatePickerDialog before commit, should be done via newInstance method with non-null Context param");
            return;
        }
        DatePicker dp = mDatePickerDialog.getDatePicker();
        if (dp == null) {
            return;
        }


        // Values other than the three constants match no case and are ignored. A repeated field is
        // hidden again with no further effect.
        for (@DatePickerFields int field : dpFields) {

            switch (field) {
                case DP_FIELD_YEAR: {

                    // Lollipop and later find the view by system id. Honeycomb up to Lollipop
                    // reads private spinner fields, and older releases read private picker fields.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findAndHideFieldLollipop(dp, DP_FIELD_YEAR);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        findAndHideField(dp, "mYearSpinner");
                    } else {
                        findAndHideField(dp, "mYearPicker");
                    }
                }
                break;

                case DP_FIELD_MONTH: {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findAndHideFieldLollipop(dp, DP_FIELD_MONTH);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        findAndHideField(dp, "mMonthSpinner");
                    } else {
                        findAndHideField(dp, "mMonthPicker");
                    }
                }
                break;
                case DP_FIELD_DAY: {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findAndHideFieldLollipop(dp, DP_FIELD_DAY);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        findAndHideField(dp, "mDaySpinner");
                    } else {
                        findAndHideField(dp, "mDayPicker");
                    }
                }
                break;
            }

        }
    }  //  end of hideDpFields()


    private void findAndHideFieldLollipop(DatePicker dp, @DatePickerFields int field) {
        // Hiding works only in spinner mode. With the calendar view shown it logs and leaves every
        // field visible.
        boolean isOK = dp.getSpinnersShown() && !dp.getCalendarViewShown();

        if (!isOK) {
            Log.e(TAG, "Could not hide fields in CalendarViewShown mode");
            return;
        }

        int resId;
        switch (field) {
            case DP_FIELD_YEAR: {
                resId = Resources.getSystem().getIdentifier("year", "id", "android");
            }
            break;
            case DP_FIELD_MONTH: {
                resId = Resources.getSystem().getIdentifier("month", "id", "android");
            }
            break;
            case DP_FIELD_DAY: {
                resId = Resources.getSystem().getIdentifier("day", "id", "android");
            }
            break;

            default:
                throw new IllegalArgumentException("Unknown datePicker Field to hide. Use only @DatePickerFields type.");
        }

        // If no view has the looked-up id, nothing is hidden.
        View v = dp.findViewById(resId);
        if (v != null) {
            v.setVisibility(View.GONE);
        }

    }  //  end of findAndHideFieldLollipop


    private void findAndHideField(DatePicker dp, String fieldName) {
        try {
            // Reads a private DatePicker field by name. Any failure, such as a missing field or a
            // non-View value, is printed and the field stays visible.
            Field field = DatePicker.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            Object dayPicker = field.get(dp);
            ((View) dayPicker).setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }  //  end of findAndHideField


    /*
     * listener passed to the DatePickerDialog constructor; on Jelly Bean and above the dialog buttons deliver the callback instead
     */
    private DatePickerDialog.OnDateSetListener getConstructorListener() {
        // Read once, when the dialog is built; a listener set later never reaches the constructor.
        return hasJellyBeanAndAbove() ? null : mCallback;
    }  //  end of getConstructorListener()


    /**
     * true if SDK >= JELLY_BEAN
     */
    private static boolean hasJellyBeanAndAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }  //  end of hasJellyBeanAndAbove()


    public void setListener(DatePickerDialog.OnDateSetListener callback) {
        mCallback = callback;
    }  //  end of setListener()


    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // An activity implementing the listener replaces one set through setListener.
            // Otherwise the earlier listener is kept.
            mCallback = (DatePickerDialog.OnDateSetListener) activity;
        } catch (ClassCastException e) {
            Log.w(TAG,
                    "Callback is currently null. " +
                            "Should you implement OnDateSetListener" +
                            ".onDateSet(DatePicker view, int year, int month, int day)"
            );
        }
    }  //  end of onAttach()


    @Override
    public void onDetach() {
        // After detach, OK delivers nothing until a listener is attached again.
        mCallback = null;
        super.onDetach();
    }  //  end of onDetach()

}  //  end of GenericDatePickerDialog class
