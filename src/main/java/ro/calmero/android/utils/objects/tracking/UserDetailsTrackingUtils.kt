package ro.calmero.android.utils.objects.tracking

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import ro.calmero.android.holders.User

/**
 * Ties the analytics events that follow to the user who just signed in.
 */
fun setUserLoggedInProperties(ctx: Context, user: User) {
    FirebaseAnalytics.getInstance(ctx).setUserId(user.id.toString())
}
