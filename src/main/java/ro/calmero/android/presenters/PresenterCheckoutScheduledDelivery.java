/*
 * Builds the rows and section headers for a checkout delivery-schedule screen and passes them to
 * the view. The constructor stores the interval lists and registers itself with the view. start()
 * calls loadDeliverySchedule(), which takes one of two paths. When a checkout bundle is present,
 * it lists flexible intervals, then the default interval, then same-day and scheduled intervals.
 * Otherwise it lists only the scheduled intervals, or shows the empty state when that list is
 * null. Each group is filtered and sorted, sections are cut where the start day or type changes,
 * and a preselected row is chosen before the view gets everything; the chosen row returns through
 * saveSelectedScheduledDeliveryInterval.
 */
package ro.calmero.android.presenters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import ro.calmero.android.adapters.scheduled_delivery.ScheduledDeliverySectionedAdapter;
import ro.calmero.android.adapters.scheduled_delivery.SectionedRecyclerViewAdapter;
import ro.calmero.android.cleancode._common.usecase.UseCaseHandler;
import ro.calmero.android.cleancode._common.utils.BaseRepositoryPresenter;
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback;
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback;
import ro.calmero.android.cleancode._common.utils.Predicate;
import ro.calmero.android.cleancode.delivery.estimation.domain.model.ScheduledDeliveryEtaInterval;
import ro.calmero.android.utils.DateUtils;
import ro.calmero.android.utils.LogUtils;
import ro.calmero.android.utils.Preconditions;
import ro.calmero.android.utils.Utils;
import ro.calmero.android.utils.objects.CheckoutBundle;
import ro.calmero.android.utils.objects.contracts.ContractDeliverySchedule;

public class PresenterCheckoutScheduledDelivery extends BaseRepositoryPresenter implements
		ContractDeliverySchedule.Presenter {
	private static final String TAG = "PresenterScheduledDelivery";
	/**
	 * Marks that no row is preselected; this -1 is handed to the view unchanged when no match is
	 * found.
	 */
	private static final int INVALID_POSITION = -1;

	/**
	 * Orders intervals by start date, with ties broken by stop date. Both dates must be non-null,
	 * which the filter in getProcessedScheduledIntervals guarantees before any sort.
	 */
	private static final Comparator<ScheduledDeliveryEtaInterval> SCHEDULED_DELIVERY_INTERVAL_COMPARATOR =
			new Comparator<ScheduledDeliveryEtaInterval>() {
				@Override
				public int compare(ScheduledDeliveryEtaInterval lhs, ScheduledDeliveryEtaInterval rhs) {
					int comparisonResult = lhs.getStartDate().compareTo(rhs.getStartDate());
					if (comparisonResult == 0) {
						comparisonResult = lhs.getStopDate().compareTo(rhs.getStopDate());
					}
					return comparisonResult;
				}
			};

	private final ContractDeliverySchedule.View mView;
	/**
	 * Matched against each interval's getKey() to find the preselected row; when it is null, the
	 * search is skipped.
	 */
	private final String mPreselectedScheduledDeliveryEtaKey;
	private final List<ScheduledDeliveryEtaInterval> mScheduledDeliveryIntervals;
	private final List<ScheduledDeliveryEtaInterval> mFlexibleDeliveryIntervals;

	private final ScheduledDeliveryEtaInterval mDefaultDeliveryInterval;
	private final List<ScheduledDeliveryEtaInterval> mSameDayDeliveryIntervals;

	private final CheckoutBundle mCheckoutBundle;
	/**
	 * Decides whether the default row shows the weekend checkbox and whether the stored weekend
	 * choice is passed on to that row.
	 */
	private final boolean mShouldShowWeekDeliveryCheckBox;
	private String weekendDeliveryLabel;

	/**
	 * Selects which vendor's weekend choice is read from the courier bundle.
	 */
	private int vendorId;

	public PresenterCheckoutScheduledDelivery(UseCaseHandler useCaseHandler,
											  ContractDeliverySchedule.View view,
											  CheckNotificationsCallback dialogs,
											  NetworkErrorsCallback networkErrors,
											  String selectedId,
											  ScheduledDeliveryEtaInterval defaultDeliveryInterval,
											  List<ScheduledDeliveryEtaInterval> sameDayDeliveryIntervals,
											  List<ScheduledDeliveryEtaInterval> scheduledDeliveryIntervals,
											  List<ScheduledDeliveryEtaInterval> flexibleDeliveryIntervals,
											  boolean shouldShowWeekDeliveryLabel,
											  String weekendDeliveryLabel,
											  CheckoutBundle checkoutBundle, int vendorId) {
		super(useCaseHandler, dialogs, networkErrors);
		mView = Preconditions.checkNotNull(view);
		mPreselectedScheduledDeliveryEtaKey = selectedId;
		mDefaultDeliveryInterval = defaultDeliveryInterval;
		mSameDayDeliveryIntervals = sameDayDeliveryIntervals;
		mScheduledDeliveryIntervals = scheduledDeliveryIntervals;
		mFlexibleDeliveryIntervals = flexibleDeliveryIntervals;
		mCheckoutBundle = checkoutBundle;
		mShouldShowWeekDeliveryCheckBox = shouldShowWeekDeliveryLabel;
		this.weekendDeliveryLabel = weekendDeliveryLabel;
		this.vendorId = vendorId;
		// Runs after every field is assigned, so any call the view makes back into the presenter
		// sees fully set state.
		mView.setPresenter(this);

	}

	@Override
	public void start() {
		loadDeliverySchedule();
	}

	@Override
	public void loadDeliverySchedule() {
		// The save action is hidden each time the schedule is loaded.
		mView.setSaveActionVisibility(false);

		// The bundle-based path is the only one that uses the default, same-day and flexible
		// lists.
		if (isNewDeliveryOptionsEnabled()) {
			processDeliveryEstimations(
					mDefaultDeliveryInterval, mSameDayDeliveryIntervals, mScheduledDeliveryIntervals,
					mFlexibleDeliveryIntervals);
		} else {
			if (mScheduledDeliveryIntervals != null) {
				processDeliveryScheduleEstimationResponse(mScheduledDeliveryIntervals);
			} else {
				// Only a null list reaches the empty state. An empty but non-null list takes the
				// response path and shows zero rows with no sections.
				processDeliveryScheduleEstimationFailure();
			}
		}
	}

	private void processDeliveryEstimations(
			ScheduledDeliveryEtaInterval defaultDeliveryInterval,
			List<ScheduledDeliveryEtaInterval> sameDayDeliveryIntervals,
			List<ScheduledDeliveryEtaInterval> scheduledDeliveryIntervals,
			List<ScheduledDeliveryEtaInterval> flexibleDeliveryIntervals) {

		// Row order is fixed by the order of insertion: flexible, default, same-day, scheduled.
		// Each group is sorted on its own, so rows never interleave across groups.
		List<ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper> processedScheduledIntervals =
				new ArrayList<>();

		// Add flexible delivery sections first.
		if (flexibleDeliveryIntervals != null && flexibleDeliveryIntervals.size() > 0) {
			processedScheduledIntervals.addAll(getProcessedScheduledIntervals(
					flexibleDeliveryIntervals,
					ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper.Type.FLEXIBLE_DELIVERY));
		}

		// Add default interval.
		ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper defaultIntervalWrapper =
				new ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper(
						defaultDeliveryInterval,
						ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper.Type.STANDARD_DELIVERY);
		defaultIntervalWrapper.setShouldShowWeekendDelivery(mShouldShowWeekDeliveryCheckBox);

		// When the checkbox is hidden, the stored choice is replaced by null, so the default row
		// carries no weekend selection.
		Boolean isWeekDeliveryChosen = mCheckoutBundle.mCourierBundle.weekendDeliveryHolder.getSapiValue(vendorId);
		isWeekDeliveryChosen = mShouldShowWeekDeliveryCheckBox ? isWeekDeliveryChosen : null;
		defaultIntervalWrapper.setWeekendDeliverySelection(isWeekDeliveryChosen);
		defaultIntervalWrapper.setWeekendDeliveryLabel(weekendDeliveryLabel);
		// Read before the add, this equals the number of flexible rows. For example, with three
		// flexible rows the default row sits at index 3.
		int defaultIntervalPosition = processedScheduledIntervals.size();
		processedScheduledIntervals.add(defaultIntervalWrapper);

		// Add same day delivery sections.
		if (sameDayDeliveryIntervals != null && sameDayDeliveryIntervals.size() > 0) {
			processedScheduledIntervals.addAll(getProcessedScheduledIntervals(
					sameDayDeliveryIntervals,
					ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper.Type.SAMEDAY_DELIVERY));
		}

		// Add scheduled delivery sections.
		if (scheduledDeliveryIntervals != null && scheduledDeliveryIntervals.size() > 0) {
			processedScheduledIntervals.addAll(getProcessedScheduledIntervals(
					scheduledDeliveryIntervals,
					ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper.Type.SCHEDULED_DELIVERY));
		}

		// Computed after every group is added, so each section's start index matches a position in
		// the full row list.
		List<SectionedRecyclerViewAdapter.Section<ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper>>
				sections = getSectionsFromScheduledIntervals(processedScheduledIntervals);


		int initiallySelected = INVALID_POSITION;
		if (mPreselectedScheduledDeliveryEtaKey != null) {
			initiallySelected = findPositionForIntervalWithKey(processedScheduledIntervals,
					mPreselectedScheduledDeliveryEtaKey);
		}
		// A preselected key wins. Otherwise the default interval row is chosen only when the
		// courier bundle marks standard delivery as selected. It follows any flexible intervals.
		if (initiallySelected == INVALID_POSITION &&
				mCheckoutBundle.mCourierBundle.isStandardDeliverySelected()) {
			initiallySelected = defaultIntervalPosition;
		}

		// initiallySelected may still be INVALID_POSITION when no key matches and standard
		// delivery is not selected.
		mView.showScheduledDeliveryIntervals(processedScheduledIntervals,
				initiallySelected, sections);
	}


	/**
	 * Legacy path: only scheduled-type rows, with no default row and no fallback to standard
	 * delivery.
	 */
	private void processDeliveryScheduleEstimationResponse(List<ScheduledDeliveryEtaInterval> scheduledDeliveryIntervals) {
		List<ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper> processedScheduledIntervals =
				getProcessedScheduledIntervals(scheduledDeliveryIntervals,
						ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper.Type.SCHEDULED_DELIVERY);
		List<SectionedRecyclerViewAdapter.Section<ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper>>
				sections = getSectionsFromScheduledIntervals(processedScheduledIntervals);

		int initiallySelected = INVALID_POSITION;
		if (mPreselectedScheduledDeliveryEtaKey != null) {
			initiallySelected = findPositionForIntervalWithKey(processedScheduledIntervals,
					mPreselectedScheduledDeliveryEtaKey);
		}

		mView.showScheduledDeliveryIntervals(processedScheduledIntervals,
				initiallySelected, sections);
	}

	/**
	 * Groups a list of intervals per start day and interval type.
	 */
	private List<SectionedRecyclerViewAdapter.Section<ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper>>
	getSectionsFromScheduledIntervals(
			List<ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper> processedScheduledIntervals) {

		if (processedScheduledIntervals.isEmpty()) {
			return new ArrayList<>();
		}

		List<SectionedRecyclerViewAdapter.Section<ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper>>
				sections = new ArrayList<>();

		// Track the start day and type of the section currently open; both are null before the
		// first row.
		Date currentIntervalDate = null;
		ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper.Type currentIntervalType = null;

		for (int i = 0; i < processedScheduledIntervals.size(); i++) {

			ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper intervalWrapper =
					processedScheduledIntervals.get(i);

			Date nextIntervalDate = null;
			if (intervalWrapper.getInterval() != null) {
				nextIntervalDate = intervalWrapper.getInterval().getStartDate();
			}

			// A row opens a new section when its day or type differs from the open section, or
			// when either date is null. A row with a null interval opens its own section and
			// resets the day, so the next row opens one too. Example: flexible Mon, flexible Mon,
			// standard, same-day Mon, scheduled Tue, scheduled Tue gives sections starting at 0,
			// 2, 3 and 4.
			if (currentIntervalDate == null || nextIntervalDate == null
					|| !DateUtils.isSameDay(currentIntervalDate, nextIntervalDate)
					|| currentIntervalType == null ||
					currentIntervalType != intervalWrapper.getIntervalType()) {
				// A section holds its start position and the first row of its group, whose wrapper
				// carries the section-wide flags set below.
				sections.add(new SectionedRecyclerViewAdapter.Section<>(i, intervalWrapper));
				currentIntervalType = intervalWrapper.getIntervalType();
				currentIntervalDate = nextIntervalDate;
			}

			// Check the promos
			if (intervalWrapper.getInterval() != null &&
					intervalWrapper.getInterval().getCostDeliveryEstimate() != null &&
					intervalWrapper.getInterval().getCostDeliveryEstimate().hasFreeCampaign()) {

				// Any row with a free campaign marks the section it belongs to, namely the last
				// one opened, not the row itself.
				if (sections.size() > 0) {
					sections.get(sections.size() - 1).getData().setFreePromo(true);
				}
			}

			// Check the cost discount
			if (intervalWrapper.getInterval() != null &&
					intervalWrapper.getInterval().getCostDeliveryEstimate() != null &&
					intervalWrapper.getInterval().getCostDeliveryEstimate().getHasDiscount()) {

				// Same rule as the promo flag: one discounted row flags its whole section.
				if (sections.size() > 0) {
					sections.get(sections.size() - 1).getData().setHasCostDiscount(true);
				}
			}

		}

		return sections;
	}

	/**
	 * Returns the index of the first row whose interval key equals preselectedKey, or
	 * INVALID_POSITION. Rows with a null interval are skipped. preselectedKey must not be null;
	 * both callers check it first.
	 */
	private int findPositionForIntervalWithKey(List<ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper>
													   processedScheduledIntervals,
											   String preselectedKey) {
		int initiallySelected = INVALID_POSITION;

		for (int i = 0; i < processedScheduledIntervals.size(); i++) {
			if (processedScheduledIntervals.get(i).getInterval() == null) {
				continue;
			}
			if (preselectedKey.equals(processedScheduledIntervals.get(i).getInterval().getKey())) {
				initiallySelected = i;
				break;
			}
		}
		return initiallySelected;
	}

	private List<ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper> getProcessedScheduledIntervals(
			List<ScheduledDeliveryEtaInterval> scheduledDeliveryIntervals,
			ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper.Type intervalType) {
		// keep complete intervals and sort them by start date and stop date
		List<ScheduledDeliveryEtaInterval> sortedFilteredIntervals =
				Utils.filter(scheduledDeliveryIntervals, new Predicate<ScheduledDeliveryEtaInterval>() {
					@Override
					public boolean apply(ScheduledDeliveryEtaInterval item) {
						// Drops null items and intervals missing either date, since the comparator
						// dereferences both.
						return (item != null) && (item.getStartDate() != null) && (item.getStopDate() != null);
					}
				});
		// Collections.sort is stable, so intervals with equal start and stop dates keep their
		// input order.
		Collections.sort(sortedFilteredIntervals, SCHEDULED_DELIVERY_INTERVAL_COMPARATOR);

		List<ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper> result =
				new ArrayList<>();

		for (ScheduledDeliveryEtaInterval interval : sortedFilteredIntervals) {
			// The type given here is what getSectionsFromScheduledIntervals compares to split
			// sections.
			result.add(new ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper(interval, intervalType));
		}

		return result;
	}

	private void processDeliveryScheduleEstimationFailure() {
		mView.showEmptyScheduledDelivery();
	}

	@Override
	public void saveSelectedScheduledDeliveryInterval(ScheduledDeliverySectionedAdapter.ScheduledDeliveryEtaIntervalWrapper intervalWrapper) {
		// A null selection is only logged; the view is not told to save anything.
		if (intervalWrapper != null) {
			mView.onSaveSelectedDeliverySchedule(intervalWrapper);
		} else {
			LogUtils.LOGW(TAG, "It should not be possible for user to select a null DeliverySchedule..");
		}
	}

	@Override
	public boolean isNewDeliveryOptionsEnabled() {
		// The new layout is keyed solely on the bundle's presence. processDeliveryEstimations
		// dereferences mCheckoutBundle and runs only when this returns true.
		return mCheckoutBundle != null;
	}
}
