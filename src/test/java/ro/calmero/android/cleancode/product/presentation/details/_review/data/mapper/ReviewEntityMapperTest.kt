/*
 * Builds the review mapper through the DI providers, paired with a picture mapper that picks one
 * image for the listing and one for full screen. It feeds the mapper a review item converted with
 * toLegacyEntity. The first test follows one review through both steps: moderation status, id,
 * votes, vote flag, the tag-free text, the author's initials, the single comment with its
 * formatted date, and the single picture. The second test copies the same item with isActive =
 * false and checks that the author is replaced by an inactive user.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.data.mapper

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode._common.di.provideProductReviewPictureMapper
import ro.calmero.android.cleancode._common.di.provideReviewMapper
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ModerationStatus
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsComment
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsItem
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsModerationStatus
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsUser
import ro.calmero.android.holders.Image
import ro.calmero.android.holders.ImageGallery

/** A review of the Compose screen as the legacy comments screen gets it (FragmentProductReviews.addSeeComment). */
@RunWith(RobolectricTestRunner::class)
class ReviewEntityMapperTest {

    /**
     * Listing size 100 and full size 1000. Of the two sizes the item offers, 90x90 becomes the
     * small picture and 1080x1080 the big one, and the original URL is kept as is.
     */
    private val pictures = provideProductReviewPictureMapper(listingImageSize = 100, fullImageSize = 1000)
    /**
     * The application context is passed alongside two false flags.
     */
    private val mapper = provideReviewMapper(pictures, false, false, RuntimeEnvironment.getApplication())

    /**
     * content has tags and contentWithNoTags does not. The mapped review takes the tag-free
     * "Fast".
     */
    private val item = ProductReviewsItem(
        id = 7, rating = 4, isVoted = true, votes = 3, title = "Good", content = "<b>Fast</b>", contentWithNoTags = "Fast",
        user = ProductReviewsUser(id = 5, hash = "a1", name = "Ana Maria Pop"),
        pictures = listOf(ImageGallery("o.jpg", arrayListOf(Image("90x90", "s.jpg"), Image("1080x1080", "b.jpg")))),
        moderationStatus = ProductReviewsModerationStatus.PENDING,
        comments = listOf(ProductReviewsComment(content = "Thanks", user = ProductReviewsUser(name = "Shop"), creationDate = "2024-03-05T10:00:00")),
    )

    @Test
    fun aReviewKeepsItsAuthorCommentsAndPicturesSizedForListAndFullScreen() {
        val entity = item.toLegacyEntity()
        val review = mapper.fromEntity(entity)!!

        assertEquals(ModerationStatus.PENDING, entity.moderationStatus)
        assertEquals(listOf(7, 3, true, "Fast"), listOf(review.id, review.votes, review.isVoted, review.content))
        // The initials come from the author's name: a three-word name gives the two letters "AM".
        assertEquals(listOf(5, "a1", "AM"), review.user!!.run { listOf(id, hash, initials) })
        // The comment's ISO timestamp is shown as day.month.year, with two-digit day and month.
        assertEquals(listOf("Thanks", "05.03.2024", "Shop"), review.comments.single().run { listOf(content, date, userName) })
        assertEquals(listOf("s.jpg", "b.jpg", "o.jpg"), review.pictures.single().run { listOf(small, big, original) })
    }

    @Test
    fun aReviewOfAClosedAccountShowsTheInactiveUser() {
        // copy keeps every other field, so only the account state differs from the first test.
        val review = mapper.fromEntity(item.copy(isActive = false).toLegacyEntity())!!

        // An inactive user gets id -1. Its initials take the first letter of each of its first two
        // words, without changing their case: "Inactive account" gives "Ia".
        assertEquals(listOf(-1, "Inactive account", "Ia"), review.user!!.run { listOf(id, name, initials) })
    }
}
