/*
 * Drives a real WheelView with ImageWheelAdapter over eight drawables. It checks that
 * setCurrentItem wraps 9 to 1 and that a scroll of -11 items over 1000 ms reports its start at
 * once but its stop only after the duration, ending on item 6. The four rebuilt rows must then
 * show items 5, 6, 7 and 0.
 */
package kankan.wheel.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.callerix.howto.helpers.ImageWheelAdapter;
import com.zarabotokonline.zarabotaipodnimi.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
    @Test
    public void cyclicReelTurnsByItemsInTimeAndShowsRowsAroundCurrentItem() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<Integer> symbols = new ArrayList<>(Arrays.asList(R.drawable.asjhdfgjsdhf, R.drawable.ajshgjf,
                R.drawable.askjdhuf, R.drawable.askdhyvjjsd, R.drawable.ashgtcsdc, R.drawable.ashnvytduo,
                R.drawable.ajshdghjc, R.drawable.asytywv));
        WheelView reel = new WheelView(context);
        reel.setViewAdapter(new ImageWheelAdapter(context, symbols));
        // The adapter is set first because setCurrentItem divides by its count: floorMod(9, 8) =
        // 1.
        reel.setCurrentItem(9);
        reel.setVisibleItems(4);
        // Cyclic, so row index 8 shows item 0 instead of the empty view.
        reel.setCyclic(true);
        assertEquals(1, reel.getCurrentItem());
        final List<String> told = new ArrayList<>();
        reel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                told.add("started at " + wheel.getCurrentItem());
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                told.add("stopped at " + wheel.getCurrentItem());
            }
        });
        // Pausing the choreographer makes animation frames run only as idleFor advances simulated
        // time.
        ShadowChoreographer.setPaused(true);
        reel.scroll(-11, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Halfway through only the start has been reported; the stop waits for the animator's end.
        assertEquals(Arrays.asList("started at 1"), told);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The final item is floorMod(1 - 11, 8) = floorMod(-10, 8) = 6.
        assertEquals(Arrays.asList("started at 1", "stopped at 6"), told);
        assertEquals(4, reel.getChildCount());
        // With 4 rows the current item sits in row (4 - 1) / 2 = 1, so rows start at 6 - 1 = 5 and
        // index 8 wraps to 0.
        int[] shown = {5, 6, 7, 0};
        for (int row = 0; row < 4; row++) {
            ImageView item = reel.getChildAt(row).findViewById(R.id.obher);
            // getCreatedFromResId tells which drawable resource each row's image was made from.
            assertEquals((int) symbols.get(shown[row]), shadowOf(item.getDrawable()).getCreatedFromResId());
        }
    }
}
