/*
 * Shows the lists a favourite product can move to, and moves it there. The arguments carry the
 * starting lists and the product's key. The adapter's rows call moveTo for an existing list or
 * askName for a new one, and create adds the new list before moving the product into it. A
 * successful move reloads the parent favourites fragment and closes the sheet, and any failure is
 * shown through that parent's error toast.
 */
package ro.calmero.android.cleancode.favorites.presentation.view

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.observers.DisposableSingleObserver
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.provideAddFavoriteListsTask
import ro.calmero.android.cleancode._common.di.provideMoveProductsToFavoriteListsTask
import ro.calmero.android.cleancode.favorites.domain.model.request.AddFavoriteListRequestBody
import ro.calmero.android.cleancode.favorites.domain.model.request.MoveFavoritesProductsRequestBody
import ro.calmero.android.cleancode.favorites.domain.usecase.AddFavoriteListsTask
import ro.calmero.android.cleancode.favorites.domain.usecase.MoveProductsToFavoriteListsTask
import ro.calmero.android.cleancode.favorites.presentation.model.BottomSheetStartingInfo
import ro.calmero.android.cleancode.favorites.presentation.view.adapter.FavoritesListing

/**
 * The list picker of [FragmentFavorites]: the user's lists but the one the product is in, below the row that creates
 * a new list. Picking a list, or naming a new one, moves the product there, and the favourites screen reloads.
 */
class ItemListDialogFragment : BottomSheetDialogFragment() {

    private val addList = provideAddFavoriteListsTask()
    private val move = provideMoveProductsToFavoriteListsTask()

    /**
     * Read from the arguments on every use; the cast fails if newInstance did not put KEY_INFO
     * there.
     */
    private val info: BottomSheetStartingInfo
        get() = requireArguments().getSerializable(KEY_INFO) as BottomSheetStartingInfo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            id = R.id.rvFavoriteLists
            layoutManager = LinearLayoutManager(context)
            // The list the product is in now is filtered out, so the picker offers only the other
            // lists, and a null favorites gives an empty picker.
            adapter = FavoritesListing(::askName) { _, fav -> moveTo(fav.id) }
                .apply { data = info.favorites.orEmpty().filter { it.id != info.from?.id } }
        }

    private fun askName() {
        val name = EditText(requireContext())
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.label_addlist_title)
            .setView(name)
            .setPositiveButton(android.R.string.ok) { _, _ -> create(name.text.toString()) }
            .show()
    }

    /**
     * The new list's id from the answer becomes the move's target. When the answer has no id, the
     * error toast shows and nothing moves.
     */
    private fun create(name: String) {
        addList.execute(singleObserver { response ->
            // a refused name comes back as an answer without its list
            response.data.data?.id?.let(::moveTo) ?: (parentFragment as? FragmentFavorites)?.showError(NoSuchElementException())
        },
            AddFavoriteListsTask.Params(AddFavoriteListRequestBody(name)))
    }

    private fun moveTo(listId: String) {
        // Without a starting list there is nothing to move from, so the pick does nothing.
        val from = info.from ?: return
        // A missing key becomes the empty string and is still sent.
        val pnk = requireArguments().getString(KEY_PNK).orEmpty()
        move.execute(singleObserver {
            (parentFragment as? FragmentFavorites)?.reload()
            // The sheet closes only after the move succeeds; if it fails, the sheet stays open and
            // the toast shows.
            dismiss()
        }, MoveProductsToFavoriteListsTask.Params.Old(from.id, MoveFavoritesProductsRequestBody(listId, listOf(pnk))))
    }

    private fun <T : Any> singleObserver(onSuccess: (T) -> Unit) = object : DisposableSingleObserver<T>() {
        override fun onSuccess(t: T) = onSuccess(t)
        // Errors reach the user only when the parent is FragmentFavorites; under any other parent
        // they are dropped.
        override fun onError(e: Throwable) {
            (parentFragment as? FragmentFavorites)?.showError(e)
        }
    }

    /**
     * Both tasks are disposed with the view, as the parent disposes its own.
     */
    override fun onDestroyView() {
        addList.dispose()
        move.dispose()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_INFO = "KEY_INFO"
        private const val KEY_PNK = "KEY_PNK"

        /**
         * The pnk is the product's partNumberKey, as FragmentFavorites passes it, and it becomes
         * the single product of the move body.
         */
        fun newInstance(info: BottomSheetStartingInfo, pnk: String) =
            ItemListDialogFragment().apply { arguments = bundleOf(KEY_INFO to info, KEY_PNK to pnk) }
    }
}
