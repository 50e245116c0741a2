/*
 * Wraps one avatar image, logging it on construction and refusing it when neither a server URL nor
 * a local URI is set.
 */
package ro.calmero.android.utils.objects.events;

import ro.calmero.android.holders.AvatarImage;
import ro.calmero.android.utils.LogUtils;

@SuppressWarnings("unused")
public class UpdateAvatarPictureEvent {
    private static final String TAG = "UpdateAvatarPictureEvent";

    private AvatarImage mAvatarImage;

    public UpdateAvatarPictureEvent(AvatarImage avatarImage) {

        LogUtils.LOGI(TAG, "UpdateAvatarPictureEvent() called with: avatarImage = [" + avatarImage + "]");

        // A null avatarImage logs as "null" and then fails here with NullPointerException before
        // this check can run.
        if (avatarImage.getServerUrl() == null && avatarImage.getLocalUri() == null) {
            throw new IllegalArgumentException("Invalid arguments. At least one of them must be NonNull.");
        }

        mAvatarImage = avatarImage;
    }

    public AvatarImage getAvatarImage() {
        return mAvatarImage;
    }
}
