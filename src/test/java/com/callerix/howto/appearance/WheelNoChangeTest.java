/*
 * Plays one spin of the slot game, then forces winning rows to check the payout. The device setup
 * registers the spin sound's media info, and a create listener records every MediaPlayer the game
 * makes. The first spin takes the bet from a 1000 balance and locks the controls; after six
 * simulated seconds they unlock, the sound is released and the balance has changed by a multiple
 * of the bet. The loop then lines one symbol up across all six reels in each of four rows and
 * expects six times the bet for each.
 */
package com.callerix.howto.appearance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.callerix.howto.AppHost;
import com.zarabotokonline.zarabotaipodnimi.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WheelNoChangeTest {
    @Test
    public void spinTakesBetTurnsAllReelsAndPaysBetTimesLongestRunInScoredRows() {
        AppHost.device(null, true);
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Collects each MediaPlayer's shadow as the game creates it, so the spin sound's state can
        // be checked afterwards.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        WheelNoChange game = Robolectric.buildActivity(WheelNoChange.class).setup().get();
        // Progress 20 makes the bet 20 coins, as the rate text shows.
        game.searchingBar.setProgress(20);
        assertEquals("20", ((TextView) game.findViewById(R.id.textview_rate)).getText().toString());
        game.spinButton.performClick();
        // 1000 minus the bet of 20.
        assertEquals("980", game.moneyText.getText().toString());
        assertFalse(game.spinButton.isEnabled() || game.searchingBar.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(game.spinButton.isEnabled() && game.searchingBar.isEnabled());
        // END means the spin sound was released once the reels stopped.
        assertEquals(ShadowMediaPlayer.State.END, sounds.get(0).getState());
        int balance = Integer.parseInt(game.moneyText.getText().toString());
        // Whatever the random reels showed, the win is a whole multiple of the bet.
        assertEquals(0, (balance - 980) % 20);
        // The win text holds the net change from the 1000 start, the bet included.
        assertEquals(String.valueOf(balance - 1000), game.moneyWinText.getText().toString());

        WheelView[] reels = {game.reel1, game.reel2, game.reel3, game.reel4, game.reel5, game.reel6};
        List<ArrayList<Integer>> symbols = Arrays.asList(game.symbols1, game.symbols2, game.symbols3,
                game.symbols4, game.symbols5, game.symbols6);
        for (int row = -1; row <= 2; row++) {
            for (int reel = 0; reel < 6; reel++) {
                // Puts the symbol row places from each reel's current item, then a short 8-item
                // scroll makes every reel stop so the game scores where they land.
                reels[reel].setCurrentItem(symbols.get(reel).indexOf(R.drawable.asjhdfgjsdhf) - row);
                reels[reel].scroll(8, 100);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Six matching symbols in one row at a bet of 20 pay 6 * 20 = 120, as the toast says.
            balance += 6 * 20;
            assertEquals(String.valueOf(balance), game.moneyText.getText().toString());
            assertEquals("You win 120 coins", ShadowToast.getTextOfLatestToast());
        }
    }
}
