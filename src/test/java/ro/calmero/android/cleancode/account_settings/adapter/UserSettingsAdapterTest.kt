package ro.calmero.android.cleancode.account_settings.adapter

import android.R
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode.account_settings.domain.SocialUserData
import ro.calmero.android.cleancode.account_settings.domain.UserSettingItem
import ro.calmero.android.databinding.ItemUserSettingBinding
import ro.calmero.android.databinding.ItemUserSocialLinkedAccountsBinding

@RunWith(RobolectricTestRunner::class)
class UserSettingsAdapterTest {

    @Test
    fun aSettingRowShowsItsItemAndReportsTheItemItShowsWhenTapped() {
        val clicked = mutableListOf<UserSettingItem>()
        val delegator = UserSettingsItemVH.Delegator { clicked += it }
        val holder = delegator.create(FrameLayout(RuntimeEnvironment.getApplication())) as UserSettingsItemVH
        val first = UserSettingItem(R.drawable.ic_delete, "Email", "ana@example.ro", R.color.black, hasBadge = true)
        val second = first.copy(title = "Phone", hasBadge = false)

        delegator.bind(holder, first, emptyList())
        val badgeShown = ItemUserSettingBinding.bind(holder.itemView).ivBadge.let { it.visibility to (it.drawable != null) }
        delegator.bind(holder, second, emptyList())
        holder.itemView.performClick()

        assertEquals(View.VISIBLE to true, badgeShown)
        assertEquals(View.GONE, ItemUserSettingBinding.bind(holder.itemView).ivBadge.visibility)
        assertEquals(listOf(second), clicked)
    }

    @Test
    fun aSocialSwitchReportsItsProviderAndKeepsItsStateThroughAPartialUpdate() {
        val changes = mutableListOf<Pair<Boolean, String>>()
        val delegator = SocialSettingsUserVH.Delegator { linked, provider -> changes += linked to provider }
        val holder = delegator.create(FrameLayout(RuntimeEnvironment.getApplication()))
        val switches = ItemUserSocialLinkedAccountsBinding.bind(holder.itemView)

        delegator.bind(holder, SocialUserData(isFacebookLinkedAccount = true, isGoogleLinkedAccount = false), emptyList())
        SystemClock.setCurrentTimeMillis(5_000) // clicks count from a second after boot
        switches.switchGoogle.performClick()
        delegator.bind(holder, SocialUserData(isFacebookLinkedAccount = true, isGoogleLinkedAccount = false), listOf(Unit))

        assertTrue(switches.switchFacebook.isChecked)
        assertTrue(switches.switchGoogle.isChecked)
        assertEquals(listOf(true to "google"), changes)
    }

    @Test
    fun theSocialRowIsOneRowThatAlwaysRebinds() {
        val diff = UserSettingsAdapterDiffUtils.diffCallback
        val linked = SocialUserData(isFacebookLinkedAccount = true, isGoogleLinkedAccount = false)
        val unlinked = SocialUserData(isFacebookLinkedAccount = false, isGoogleLinkedAccount = false)
        val setting = UserSettingItem(R.drawable.ic_delete, "Email", "", R.color.black)

        assertTrue(diff.areItemsTheSame(linked, unlinked))
        assertFalse(diff.areContentsTheSame(linked, linked))
        assertTrue(diff.areContentsTheSame(setting, setting.copy()))
        assertFalse(diff.areItemsTheSame(setting, setting.copy(title = "Phone")))
    }
}
