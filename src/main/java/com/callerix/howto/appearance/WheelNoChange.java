package com.callerix.howto.appearance;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.callerix.howto.helpers.ImageWheelAdapter;
import com.zarabotokonline.zarabotaipodnimi.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

public class WheelNoChange extends AppCompatActivity implements OnWheelScrollListener {
    private int betAmount = 10;
    TextView moneyText;
    TextView moneyWinText;
    WheelView reel1;
    WheelView reel2;
    WheelView reel3;
    WheelView reel4;
    WheelView reel5;
    WheelView reel6;
    SeekBar searchingBar;
    Button spinButton;
    private int reelsStopped = 0;
    private int balance = 1000;
    private int winTotal = 0;
    ArrayList<Integer> symbols1 = new ArrayList<Integer>();
    ArrayList<Integer> symbols2 = new ArrayList<Integer>();
    ArrayList<Integer> symbols3 = new ArrayList<Integer>();
    ArrayList<Integer> symbols4 = new ArrayList<Integer>();
    ArrayList<Integer> symbols5 = new ArrayList<Integer>();
    ArrayList<Integer> symbols6 = new ArrayList<Integer>();
    int maxStreak = 0;
    int streakOne = 0;
    int streakTwo = 0;
    int streakThree = 0;
    int streakFour = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.owenrbm);
        symbols1.add(R.drawable.asjhdfgjsdhf);
        symbols1.add(R.drawable.ajshgjf);
        symbols1.add(R.drawable.askjdhuf);
        symbols1.add(R.drawable.askdhyvjjsd);
        symbols1.add(R.drawable.ashgtcsdc);
        symbols1.add(R.drawable.ashnvytduo);
        symbols1.add(R.drawable.ajshdghjc);
        symbols1.add(R.drawable.asytywv);
        Collections.shuffle(symbols1);
        reel1 = findViewById(R.id.slot1);
        ImageWheelAdapter adapter1 = new ImageWheelAdapter(this, symbols1);
        reel1.setViewAdapter(adapter1);
        reel1.setCurrentItem((int) (Math.random() * 10));
        reel1.setVisibleItems(4);
        reel1.addScrollingListener(this);
        reel1.setCyclic(true);
        reel1.setEnabled(false);
        reel1.setVertical(true);
        symbols2.add(R.drawable.asjhdfgjsdhf);
        symbols2.add(R.drawable.ajshgjf);
        symbols2.add(R.drawable.askjdhuf);
        symbols2.add(R.drawable.askdhyvjjsd);
        symbols2.add(R.drawable.ashgtcsdc);
        symbols2.add(R.drawable.ashnvytduo);
        symbols2.add(R.drawable.ajshdghjc);
        symbols2.add(R.drawable.asytywv);
        Collections.shuffle(symbols2);
        reel2 = findViewById(R.id.slot2);
        ImageWheelAdapter adapter2 = new ImageWheelAdapter(this, symbols2);
        reel2.setViewAdapter(adapter2);
        reel2.setCurrentItem((int) (Math.random() * 10));
        reel2.setVisibleItems(4);
        reel2.addScrollingListener(this);
        reel2.setCyclic(true);
        reel2.setEnabled(false);
        reel2.setVertical(true);
        symbols3.add(R.drawable.asjhdfgjsdhf);
        symbols3.add(R.drawable.ajshgjf);
        symbols3.add(R.drawable.askjdhuf);
        symbols3.add(R.drawable.askdhyvjjsd);
        symbols3.add(R.drawable.ashgtcsdc);
        symbols3.add(R.drawable.ashnvytduo);
        symbols3.add(R.drawable.ajshdghjc);
        symbols3.add(R.drawable.asytywv);
        Collections.shuffle(symbols3);
        reel3 = findViewById(R.id.slot3);
        ImageWheelAdapter adapter3 = new ImageWheelAdapter(this, symbols3);
        reel3.setViewAdapter(adapter3);
        reel3.setCurrentItem((int) (Math.random() * 10));
        reel3.setVisibleItems(4);
        reel3.addScrollingListener(this);
        reel3.setCyclic(true);
        reel3.setEnabled(false);
        reel3.setVertical(true);
        symbols4.add(R.drawable.asjhdfgjsdhf);
        symbols4.add(R.drawable.ajshgjf);
        symbols4.add(R.drawable.askjdhuf);
        symbols4.add(R.drawable.askdhyvjjsd);
        symbols4.add(R.drawable.ashgtcsdc);
        symbols4.add(R.drawable.ashnvytduo);
        symbols4.add(R.drawable.ajshdghjc);
        symbols4.add(R.drawable.asytywv);
        Collections.shuffle(symbols4);
        reel4 = findViewById(R.id.slot4);
        ImageWheelAdapter adapter4 = new ImageWheelAdapter(this, symbols4);
        reel4.setViewAdapter(adapter4);
        reel4.setCurrentItem((int) (Math.random() * 10));
        reel4.setVisibleItems(4);
        reel4.addScrollingListener(this);
        reel4.setCyclic(true);
        reel4.setEnabled(false);
        reel4.setVertical(true);
        symbols5.add(R.drawable.asjhdfgjsdhf);
        symbols5.add(R.drawable.ajshgjf);
        symbols5.add(R.drawable.askjdhuf);
        symbols5.add(R.drawable.askdhyvjjsd);
        symbols5.add(R.drawable.ashgtcsdc);
        symbols5.add(R.drawable.ashnvytduo);
        symbols5.add(R.drawable.ajshdghjc);
        symbols5.add(R.drawable.asytywv);
        Collections.shuffle(symbols5);
        reel5 = findViewById(R.id.slot5);
        ImageWheelAdapter adapter5 = new ImageWheelAdapter(this, symbols5);
        reel5.setViewAdapter(adapter5);
        reel5.setCurrentItem((int) (Math.random() * 10));
        reel5.setVisibleItems(4);
        reel5.addScrollingListener(this);
        reel5.setCyclic(true);
        reel5.setEnabled(false);
        reel5.setVertical(true);
        symbols6.add(R.drawable.asjhdfgjsdhf);
        symbols6.add(R.drawable.ajshgjf);
        symbols6.add(R.drawable.askjdhuf);
        symbols6.add(R.drawable.askdhyvjjsd);
        symbols6.add(R.drawable.ashgtcsdc);
        symbols6.add(R.drawable.ashnvytduo);
        symbols6.add(R.drawable.ajshdghjc);
        symbols6.add(R.drawable.asytywv);
        Collections.shuffle(symbols6);
        reel6 = findViewById(R.id.slot6);
        ImageWheelAdapter adapter6 = new ImageWheelAdapter(this, symbols6);
        reel6.setViewAdapter(adapter6);
        reel6.setCurrentItem((int) (Math.random() * 10));
        reel6.setVisibleItems(4);
        reel6.addScrollingListener(this);
        reel6.setCyclic(true);
        reel6.setEnabled(false);
        reel6.setVertical(true);
        spinButton = findViewById(R.id.button_go);
        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinButton.setEnabled(false);
                MediaPlayer mPlayer = MediaPlayer.create(WheelNoChange.this, R.raw.phuh);
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mPlayer.start();
                searchingBar.setEnabled(false);
                Random random = new Random();
                balance = balance - betAmount;
                winTotal = winTotal - betAmount;
                moneyText.setText(String.valueOf(balance));
                reel1.scroll((int) (Math.random() * random.nextInt(30) + 20) - 350, random.nextInt(3000) + 2000);
                reel2.scroll((int) (Math.random() * random.nextInt(30) + 20) - 350, random.nextInt(3000) + 2000);
                reel3.scroll((int) (Math.random() * random.nextInt(30) + 20) - 350, random.nextInt(3000) + 2000);
                reel4.scroll((int) (Math.random() * random.nextInt(30) + 20) - 350, random.nextInt(3000) + 2000);
                reel5.scroll((int) (Math.random() * random.nextInt(30) + 20) - 350, random.nextInt(3000) + 2000);
                reel6.scroll((int) (Math.random() * random.nextInt(30) + 20) - 350, random.nextInt(3000) + 2000);
            }
        });
        final TextView rateText = findViewById(R.id.textview_rate);
        searchingBar = findViewById(R.id.searching_bar);
        searchingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar searchingBar, int progress, boolean fromUser) {
                betAmount = searchingBar.getProgress();
                rateText.setText(String.valueOf(betAmount));
            }

            @Override
            public void onStartTrackingTouch(SeekBar searchingBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar searchingBar) {
            }
        });
        moneyText = findViewById(R.id.moneyText);
        moneyText.setText(String.valueOf(balance));
        moneyWinText = findViewById(R.id.moneyWinText);
        moneyWinText.setText(String.valueOf(winTotal));
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        reelsStopped++;
        // Evaluate the spin once all six reels have stopped
        if (reelsStopped == 6) {
            reelsStopped = 0;
            checkPreviousSymbols();
            checkAlignedSymbols();
            checkNextSymbols();
            checkSecondNextSymbols();
            if (maxStreak > 0) {
                Toast.makeText(this, getString(R.string.phwerhjwer) + maxStreak * betAmount + " coins", Toast.LENGTH_SHORT).show();
                balance += betAmount * maxStreak;
                winTotal += betAmount * maxStreak;
                moneyText.setText(String.valueOf(balance));
                moneyWinText.setText(String.valueOf(winTotal));
            } else {
                moneyWinText.setText(String.valueOf(winTotal));
            }
            maxStreak = 0;
            resetStreakOne();
            resetStreakTwo();
            resetStreakThree();
            resetStreakFour();
            spinButton.setEnabled(true);
            searchingBar.setEnabled(true);
        }
    }

    void checkPreviousSymbols() {
        if (symbols1.get(wrapIndex(reel1.getCurrentItem(), -1)).equals(symbols2.get(wrapIndex(reel2.getCurrentItem(), -1)))) {
            bumpStreakOne();
        } else {
            resetStreakOne();
        }
        if (symbols2.get(wrapIndex(reel2.getCurrentItem(), -1)).equals(symbols3.get(wrapIndex(reel3.getCurrentItem(), -1)))) {
            bumpStreakOne();
        } else {
            resetStreakOne();
        }
        if (symbols3.get(wrapIndex(reel3.getCurrentItem(), -1)).equals(symbols4.get(wrapIndex(reel4.getCurrentItem(), -1)))) {
            bumpStreakOne();
        } else {
            resetStreakOne();
        }
        if (symbols4.get(wrapIndex(reel4.getCurrentItem(), -1)).equals(symbols5.get(wrapIndex(reel5.getCurrentItem(), -1)))) {
            bumpStreakOne();
        } else {
            resetStreakOne();
        }
        if (symbols5.get(wrapIndex(reel5.getCurrentItem(), -1)).equals(symbols6.get(wrapIndex(reel6.getCurrentItem(), -1)))) {
            bumpStreakOne();
        } else {
            resetStreakOne();
        }
    }

    void checkAlignedSymbols() {
        if (symbols1.get(reel1.getCurrentItem()).equals(symbols2.get(reel2.getCurrentItem()))) {
            bumpStreakTwo();
        } else {
            resetStreakTwo();
        }
        if (symbols2.get(reel2.getCurrentItem()).equals(symbols3.get(reel3.getCurrentItem()))) {
            bumpStreakTwo();
        } else {
            resetStreakTwo();
        }
        if (symbols3.get(reel3.getCurrentItem()).equals(symbols4.get(reel4.getCurrentItem()))) {
            bumpStreakTwo();
        } else {
            resetStreakTwo();
        }
        if (symbols4.get(reel4.getCurrentItem()).equals(symbols5.get(reel5.getCurrentItem()))) {
            bumpStreakTwo();
        } else {
            resetStreakTwo();
        }
        if (symbols5.get(reel5.getCurrentItem()).equals(symbols6.get(reel6.getCurrentItem()))) {
            bumpStreakTwo();
        } else {
            resetStreakTwo();
        }
    }

    void checkNextSymbols() {
        if (symbols1.get(wrapIndex(reel1.getCurrentItem(), 1)).equals(symbols2.get(wrapIndex(reel2.getCurrentItem(), 1)))) {
            bumpStreakThree();
        } else {
            resetStreakThree();
        }
        if (symbols2.get(wrapIndex(reel2.getCurrentItem(), 1)).equals(symbols3.get(wrapIndex(reel3.getCurrentItem(), 1)))) {
            bumpStreakThree();
        } else {
            resetStreakThree();
        }
        if (symbols3.get(wrapIndex(reel3.getCurrentItem(), 1)).equals(symbols4.get(wrapIndex(reel4.getCurrentItem(), 1)))) {
            bumpStreakThree();
        } else {
            resetStreakThree();
        }
        if (symbols4.get(wrapIndex(reel4.getCurrentItem(), 1)).equals(symbols5.get(wrapIndex(reel5.getCurrentItem(), 1)))) {
            bumpStreakThree();
        } else {
            resetStreakThree();
        }
        if (symbols5.get(wrapIndex(reel5.getCurrentItem(), 1)).equals(symbols6.get(wrapIndex(reel6.getCurrentItem(), 1)))) {
            bumpStreakThree();
        } else {
            resetStreakThree();
        }
    }

    void checkSecondNextSymbols() {
        if (symbols1.get(wrapIndex(reel1.getCurrentItem(), 2)).equals(symbols2.get(wrapIndex(reel2.getCurrentItem(), 2)))) {
            bumpStreakFour();
        } else {
            resetStreakFour();
        }
        if (symbols2.get(wrapIndex(reel2.getCurrentItem(), 2)).equals(symbols3.get(wrapIndex(reel3.getCurrentItem(), 2)))) {
            bumpStreakFour();
        } else {
            resetStreakFour();
        }
        if (symbols3.get(wrapIndex(reel3.getCurrentItem(), 2)).equals(symbols4.get(wrapIndex(reel4.getCurrentItem(), 2)))) {
            bumpStreakFour();
        } else {
            resetStreakFour();
        }
        if (symbols4.get(wrapIndex(reel4.getCurrentItem(), 2)).equals(symbols5.get(wrapIndex(reel5.getCurrentItem(), 2)))) {
            bumpStreakFour();
        } else {
            resetStreakFour();
        }
        if (symbols5.get(wrapIndex(reel5.getCurrentItem(), 2)).equals(symbols6.get(wrapIndex(reel6.getCurrentItem(), 2)))) {
            bumpStreakFour();
        } else {
            resetStreakFour();
        }
    }

    void bumpStreakOne() {
        if (streakOne == 0) {
            streakOne = 2;
        } else {
            streakOne++;
        }
        if (streakOne > maxStreak)
            maxStreak = streakOne;
    }

    void resetStreakOne() {
        streakOne = 0;
    }

    void bumpStreakTwo() {
        if (streakTwo == 0) {
            streakTwo = 2;
        } else {
            streakTwo++;
        }
        if (streakTwo > maxStreak)
            maxStreak = streakTwo;
    }

    void resetStreakTwo() {
        streakTwo = 0;
    }

    void bumpStreakThree() {
        if (streakThree == 0) {
            streakThree = 2;
        } else {
            streakThree++;
        }
        if (streakThree > maxStreak)
            maxStreak = streakThree;
    }

    void resetStreakThree() {
        streakThree = 0;
    }

    void bumpStreakFour() {
        if (streakFour == 0) {
            streakFour = 2;
        } else {
            streakFour++;
        }
        if (streakFour > maxStreak)
            maxStreak = streakFour;
    }

    void resetStreakFour() {
        streakFour = 0;
    }

    int wrapIndex(int index, int offset) {
        if ((index + offset) > 7) {
            return index + offset - 8;
        } else if ((index + offset) < 0) {
            return index + offset + 8;
        } else {
            return index + offset;
        }
    }

    @Override
    public void onBackPressed() {
    }
}
