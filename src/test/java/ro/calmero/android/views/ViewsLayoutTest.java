/*
 * Robolectric layout checks of two custom views. FlowLayout is measured and laid out by hand with
 * three chips of fixed size, inside a width of at most 100. SnapToBlock is attached to a
 * horizontal RecyclerView of five items, each 100 wide, shown in a window exactly one item wide.
 * The test scrolls it smoothly, advances the main looper's clock until each scroll settles, and
 * records each position the snap callback reports.
 */
package ro.calmero.android.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsLayoutTest {
  /** Search suggestion chips: one that does not fit the row starts the next, margins kept. */
  @Test
  public void flowLayoutWrapsToTheNextRow() {
    FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication());
    for (int i = 0; i < 3; i++) {
      FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(40, 20);
      params.setMargins(0, 5, 5, 0);
      View chip = new View(flow.getContext());
      chip.setLayoutParams(params);
      flow.addView(chip);
    }
    // The height spec 0 is UNSPECIFIED with size 0, so only the width of at most 100 limits the
    // layout.
    flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST), 0);
    flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());

    // Each chip takes 40 plus a 5 right margin, so 45. Two chips take 90, which fits in 100, while
    // a third would need 135 and wraps.
    assertEquals(90, flow.getMeasuredWidth());
    // Each row is a 5 top margin plus 20 of height, so 25, and two rows make 50.
    assertEquals(50, flow.getMeasuredHeight());
    // The first chip ends at 40, and its right margin of 5 puts the second chip at 45.
    assertEquals(45, flow.getChildAt(1).getLeft());
    assertEquals(0, flow.getChildAt(2).getLeft());
    // The second row starts at 25, and the chip's own top margin of 5 puts it at 30.
    assertEquals(30, flow.getChildAt(2).getTop());
  }

  /** Banner carousel and gallery: a scroll that stops between items settles on the nearest one and reports it. */
  @Test
  public void snapToBlockReportsTheSettledItem() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RecyclerView list = new RecyclerView(activity);
    list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
    list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = new View(activity);
        item.setLayoutParams(new RecyclerView.LayoutParams(100, 50));
        return new RecyclerView.ViewHolder(item) {};
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}

      @Override
      public int getItemCount() {
        return 5;
      }
    });
    List<Integer> snapped = new ArrayList<>();
    SnapToBlock snap = new SnapToBlock(1);
    snap.attachToRecyclerView(list);
    snap.setSnapBlockCallback(new SnapToBlock.SnapBlockCallback() {
      @Override
      public void onBlockSnap(int snapPosition) {}

      @Override
      public void onBlockSnapped(int snapPosition) {
        snapped.add(snapPosition);
      }
    });
    // A 100-by-50 window shows exactly one item, and the list needs a window to lay out and scroll
    // at all.
    activity.setContentView(list, new ViewGroup.LayoutParams(100, 50));

    // From 0, a scroll of 130 stops 30 into item 1. Item 1 starts at 100 and item 2 at 200, so 100
    // is nearest and the list settles on item 1.
    list.smoothScrollBy(130, 0);
    // Two seconds of looper time lets both the scroll and the snap that follows it finish before
    // the next scroll starts.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    // From 100, a scroll of -160 would go 60 past the start, so the list settles at offset 0, on
    // item 0.
    list.smoothScrollBy(-160, 0);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

    // Only onBlockSnapped records positions, so each scroll adds the one item it settled on.
    assertEquals(List.of(1, 0), snapped);
    assertEquals(0, list.computeHorizontalScrollOffset());
  }
}
