// Stand-in for rxbinding's support-v7 RecyclerView binding (rxbinding-recyclerview-v7, not served for AndroidX):
// the scroll events of a RecyclerView as an Observable.
package com.jakewharton.rxbinding2.support.v7.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

public final class RxRecyclerView {

    private RxRecyclerView() {
    }

    /**
     * One event for each scroll of the view, on the main thread; disposing removes the listener.
     */
    @NonNull
    public static Observable<RecyclerViewScrollEvent> scrollEvents(@NonNull final RecyclerView view) {
        return Observable.create(emitter -> {
            RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (!emitter.isDisposed()) emitter.onNext(new RecyclerViewScrollEvent(recyclerView));
                }
            };
            view.addOnScrollListener(listener);
            emitter.setCancellable(() -> view.removeOnScrollListener(listener));
        });
    }
}
