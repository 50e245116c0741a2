/*
 * Moves and shrinks an avatar view as an AppBarLayout collapses, taking its center toward a
 * smaller size next to the toolbar's left inset. The constructor reads dimension resources and the
 * view's current x and y once, and stores the start center, the start size and the distances to
 * travel. Each offset callback turns the scroll offset into an accelerated fraction of the scroll
 * range. It then sets the view's x, y, width and height from those stored values.
 */
package ro.calmero.android.utils.objects;

import android.content.res.Resources;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import ro.calmero.android.R;
import ro.calmero.android.utils.LogUtils;

public class AvatarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
	private static final String TAG = "AvatarOffsetListener";
	private static final float CHANGE_BEHAVIOR_OFFSET_FACTOR = 1.5f;
	private static final float ACCELERATE_SCROLL_FACTOR = 1.1f;

	private View mAvatarView;
	/**
	 * Starts at -1, so a first callback with offset -1 is treated as a repeat and skipped.
	 */
	private int mLastVerticalOffset = -1;

	private int mDistanceRangeX;
	private int mDistanceRangeY;

	private int mStartYPosition;
	private int mStartXPosition;
	private int mInitialHeightDifference;
	private int mStartHeight;

	private float mChangeBehaviorPoint;
	private int mToolbarHeight;

	private int mCurrentSize = -1;

	public AvatarOffsetListener(View avatarView){
		init(avatarView);
	}

	private void init(View avatarView){
		mAvatarView = avatarView;

		Resources res = avatarView.getContext().getResources();
		mToolbarHeight = res.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
		int avatarInitialSize = res.getDimensionPixelSize(R.dimen.avatar_account_initial_size);
		int internalAvatarInitialSize = avatarInitialSize / 2;
		int finalAvatarSize = res.getDimensionPixelSize(R.dimen.avatar_final_small_size);
		int finalXPosition = finalAvatarSize / 2 +
				res.getDimensionPixelOffset(R.dimen.toolbar_material_content_inset_left);
		int finalYPosition = mToolbarHeight / 2;


		// Start positions are centers: the view's x and y at construction plus half the initial
		// size.
		mStartXPosition = ((int)avatarView.getX() + internalAvatarInitialSize);
		mStartYPosition = ((int)avatarView.getY() + internalAvatarInitialSize);
		mStartHeight = mCurrentSize = avatarInitialSize;
		mInitialHeightDifference = avatarInitialSize - finalAvatarSize;

		mDistanceRangeX = mStartXPosition - finalXPosition;
		mDistanceRangeY = mStartYPosition - finalYPosition;
		// The collapse fraction below which shrinking starts: the size change over twice the
		// vertical travel, times 1.5. With a 60 px size change and 100 px of travel this is 60 /
		// 200 * 1.5 = 0.45.
		mChangeBehaviorPoint = (mInitialHeightDifference / (float)(mDistanceRangeY * 2))
				* CHANGE_BEHAVIOR_OFFSET_FACTOR;

        LogUtils.LOGI(TAG, "mStartXPosition [" + mStartXPosition + "]");
        LogUtils.LOGI(TAG, "mStartYPosition [" + mStartYPosition + "]");
        LogUtils.LOGI(TAG, "mStartHeight [" + mStartHeight + "]");
        LogUtils.LOGI(TAG, "mStartXPosition [" + mStartXPosition + "]");
        LogUtils.LOGI(TAG, "mStartXPosition [" + mStartXPosition + "]");
        LogUtils.LOGI(TAG, "mStartXPosition [" + mStartXPosition + "]");
        LogUtils.LOGI(TAG, "mStartXPosition [" + mStartXPosition + "]");
    };

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		if (mLastVerticalOffset == verticalOffset){
			return;
		}
		mLastVerticalOffset = verticalOffset;
		LogUtils.LOGD(TAG, verticalOffset + "");

		int totalScrollRange = getTotalScrollRange(appBarLayout);
		// The AppBarLayout offset runs from 0 down to minus the scroll range, so this gives 0 when
		// expanded and 1 when fully collapsed.
		float percentScrolled = getCurrentOffset(Math.abs(verticalOffset), totalScrollRange)
				/ (float) totalScrollRange;
		float acceleratedPercentScrolled = getAcceleratedPercentScrolled(percentScrolled);

		float offset = 0;
		float offsetX = 0;
		float offsetY = 0;

		float percentCollapsed = 1 - acceleratedPercentScrolled;
		// With a change point of 0.45, a range of 200 and an offset of -150: 0.75 scrolled becomes
		// 0.825, percentCollapsed is 0.175, and scalePercentage is (0.45 - 0.175) / 0.45, about
		// 0.61. A 100 px start size with a 60 px difference then shrinks to about 63 px.
		if (percentCollapsed < mChangeBehaviorPoint){
			float scalePercentage = (mChangeBehaviorPoint - percentCollapsed) / mChangeBehaviorPoint;
			offset = mInitialHeightDifference * scalePercentage;

			float currentSize = mStartHeight - offset;
			// offset is reused here as half the new size, so subtracting it from the stored center
			// gives the view's left and top edges.
			offset = currentSize/2f;

			mCurrentSize = (int) currentSize;
			offsetX = (offset + (mDistanceRangeX * scalePercentage));
			offsetY = (offset + (mDistanceRangeY * acceleratedPercentScrolled));
		}
		else {
			mCurrentSize = mStartHeight;
			// mStartHeight / 2 is integer division, so an odd size such as 101 gives 50.
			offsetX = offset = mStartHeight/2;
			offsetY = (offset + (mDistanceRangeY * acceleratedPercentScrolled));
		}
		// Apply the position to the view
		mAvatarView.setX(mStartXPosition - offsetX);
		mAvatarView.setY(mStartYPosition - offsetY);

		// The cast requires the view's layout params to be CoordinatorLayout.LayoutParams.
		// setLayoutParams is what applies the new width and height.
		CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAvatarView.getLayoutParams();
		layoutParams.width = mCurrentSize;
		layoutParams.height = mCurrentSize;
		mAvatarView.setLayoutParams(layoutParams);
	}

	private int getTotalScrollRange(AppBarLayout appBarLayout) {
		return appBarLayout.getTotalScrollRange();
	}

	/**
	 * We increase the percentage scrolled by {@link AvatarOffsetListener#ACCELERATE_SCROLL_FACTOR}
	 * to have the avatar scroll faster than the AppBarlayout, capped at 1
	 */
	private static float getAcceleratedPercentScrolled(float percentScrolled) {
		return Math.min(percentScrolled * ACCELERATE_SCROLL_FACTOR, 1);
	}

	/**
	 * Returns the given vertical offset unchanged; the total scroll range is not used.
	 */
	private int getCurrentOffset(int verticalOffset, int totalScrollRange) {
			return verticalOffset;
	}
}
