/*
 * Plays one raw audio track a chosen number of times in a row, with a looping bell sound, a
 * rotating lamp animation and progress text mirrored to two text panels. onCreateView creates both
 * MediaPlayers, sizes the buttons by the smallest screen width and wires the click handlers. The
 * first play press calls playTrack, and each end of the track comes back to onCompletion. That
 * callback replays the track while currentTrack is below RepeatSettings.repeatCount, or else
 * resets the shared playback state. Progress is polled every 100 ms into static fields that other
 * classes can read. onDestroy stops and releases the players, removes the handler loops and resets
 * currentTrack and RepeatSettings.repeatCount to 1.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.cloud.independently.RamAarti.R;
import com.cloud.independently.RamAarti.RAM_AartiActivity;

import java.io.IOException;

/**
 * Implements OnCompletionListener so that each time aartiPlayer reaches the end of its data,
 * onCompletion runs; onCreateView registers this fragment as that listener.
 */
@SuppressLint("WrongConstant")
public class AartiPlayerFragment extends Fragment implements MediaPlayer.OnCompletionListener {
    /**
     * Players and flags are static, so they are shared by every instance and outlive the fragment;
     * onDestroy stops and releases aartiPlayer but does not clear these references.
     */
    public static MediaPlayer bellPlayer, aartiPlayer;
    /**
     * aartiPlaying is set true on start and false on pause, after the last repeat and in
     * onDestroy; bellPlaying mirrors the bell button's on/off toggle.
     */
    public static boolean bellPlaying, aartiPlaying;
    /** Whether the laddoo image shows; RAM_AartiActivity.toggleLaddoVisibility flips it. */
    public static boolean laddooVisible = false;
    public Animation inAnimation, outAnimation;
    public Button lampButton, miniButton, stopButton;
    /**
     * One-based number of the repeat now playing, kept in 1..repeatCount and shown as
     * "currentTrack / repeatCount" in the progress text.
     */
    public static int currentTrack = 1;
    public static Button playButton, bellButton;
    /**
     * Colour string in #AARRGGBB form, parsed by Color.parseColor and applied to the four panel
     * lines when the last repeat ends.
     */
    public String htmlColor = "#bf000000";
    /**
     * True while the lamp rotation runs; each lamp button press flips it and swaps which 100 ms
     * loop is posted.
     */
    public boolean lampStatus = false;
    public boolean isFirstPlay = false;
    /**
     * Shared by both runnables below, and each step keeps it in 0..6; if both loops are posted at
     * once, it advances twice every 100 ms.
     */
    public int cycleCounter = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so its
     * runnables run on that thread.
     */
    public Handler handler = new Handler();
    public Handler flowerLampHandler = new Handler();
    public TimeFormatter timeFormatter;
    public Configuration configuration;
    public Runnable focusBarRunnable = new Runnable() {
        @Override
        public void run() {
            // Counts up and wraps at 7: from 6 it becomes 7 and is set straight back to 0, so a
            // full cycle takes 7 steps, or 700 ms.
            if (cycleCounter < 7) {
                cycleCounter += 1;
                if (cycleCounter == 7) {
                    cycleCounter = 0;
                }
            }
            // Reposts itself, so the loop runs until its callbacks are removed in onPause, the
            // lamp handler or onDestroy.
            handler.postDelayed(this, 100);
        }
    };
    /**
     * Same counting as focusBarRunnable, but posted on flowerLampHandler, so the lamp button can
     * stop one loop while starting the other.
     */
    public Runnable FlowerLampRunnable = new Runnable() {
        @Override
        public void run() {
            if (cycleCounter < 7) {
                cycleCounter += 1;
                if (cycleCounter == 7) {
                    cycleCounter = 0;
                }
            }
            flowerLampHandler.postDelayed(this, 100);
        }
    };
    public Handler progressHandler = new Handler();
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                long duration = aartiPlayer.getDuration();
                long pausePosition = aartiPlayer.getCurrentPosition();
                // Total time for all repeats, for example a 240000 ms track with repeatCount 3
                // gives 720000 ms.
                long currentDuration = duration * RepeatSettings.repeatCount;
                positionMs = pausePosition;
                // Adds the time of the finished repeats to the position in the current one, for
                // example an offset of 240000 plus a position of 15000 gives 255000.
                totalPositionMs = trackOffsetMs + positionMs;
                // Both panels get the same text: the repeat number over the repeat count, then the
                // elapsed and total times as formatted by timeFormatter.
                PrimaryTextPanel.progressText.setText(currentTrack + " / " + RepeatSettings.repeatCount + " \t\t\t\t " + timeFormatter.format(totalPositionMs) + " / " + timeFormatter.format(currentDuration));
                SecondaryTextPanel.progressText.setText(currentTrack + " / " + RepeatSettings.repeatCount + " \t\t\t\t " + timeFormatter.format(totalPositionMs) + " / " + timeFormatter.format(currentDuration));
                // The repost happens only after both panels are updated, so any exception above
                // ends the polling loop until startProgressUpdates posts it again.
                progressHandler.postDelayed(this, 100);

            } catch (Exception e) {
                // Ignored
            }
        }
    };
    /**
     * positionMs is the last polled position in the current repeat, trackOffsetMs the time of the
     * repeats already finished, and totalPositionMs their sum; onCompletion resets all three to 0
     * after the last repeat.
     */
    public static long positionMs = 0;
    public static long totalPositionMs = 0;
    public static long trackOffsetMs = 0;
    /**
     * Holds a single entry, so index 0 is the only index playTrack is called with.
     */
    public int[] trackRawIds = {
            R.raw.durga_mata_aarti,
    };
    public static boolean prepared = false;
    /**
     * Becomes true after the first playTrack, so later play presses only resume the paused player
     * instead of reloading the track.
     */
    public boolean startPlay = false;

    @Override
    public void onPause() {
        super.onPause();
        // Removes both 100 ms loops; onResume posts them again.
        handler.removeCallbacks(focusBarRunnable);
        handler.removeCallbacksAndMessages(0);
        flowerLampHandler.removeCallbacks(FlowerLampRunnable);
        flowerLampHandler.removeCallbacksAndMessages(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loops are posted here, whatever lampStatus is.
        handler.postDelayed(focusBarRunnable, 100);
        flowerLampHandler.postDelayed(FlowerLampRunnable, 100);
    }

    /**
     * Loads trackRawIds[trackIndex] from the raw resource and plays it from the start. The
     * descriptor's offset and declared length pick the sound out of the packed resource. The
     * descriptor is closed once setDataSource has returned. If any step throws, the stack trace is
     * printed, aartiPlaying and the button keep their old state and no progress polling starts.
     */
    public void playTrack(int trackIndex) {
        AssetFileDescriptor afd = getResources().openRawResourceFd(trackRawIds[trackIndex]);
        try {
            aartiPlayer.reset(); // Resetting the player before setting a new data source
            aartiPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
            afd.close();
            // Synchronous prepare blocks the calling thread until the player is ready; start needs
            // the Prepared state, so the two calls must stay in this order.
            aartiPlayer.prepare();
            aartiPlayer.start();
            aartiPlaying = true;
            playButton.setBackgroundResource(R.drawable.ram_ic_pause);
            startProgressUpdates();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void startProgressUpdates() {
        progressHandler.postDelayed(progressRunnable, 100);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // With repeatCount 3, the first two completions replay the track and the third resets
        // everything.
        if (currentTrack < RepeatSettings.repeatCount) {
            // The offset is the last polled position times the number of finished repeats. For
            // example, a last poll at 239950 ms gives 239950 after repeat 1 and 479900 after
            // repeat 2. The polled position can fall up to one 100 ms tick short of the real track
            // length.
            trackOffsetMs = positionMs * currentTrack;
            currentTrack += 1;
            playTrack(0);
        } else {
            // Playback of all tracks completed
            playButton.setBackgroundResource(R.drawable.ram_ic_play);
            // Puts the panel lines back to their string resources and the htmlColor colour once
            // every repeat has played.
            PrimaryTextPanel.firstLine.setText(R.string.ch1);
            PrimaryTextPanel.secondLine.setText(R.string.ch2);
            SecondaryTextPanel.firstLine.setText(R.string.t1);
            SecondaryTextPanel.secondLine.setText(R.string.t2);
            PrimaryTextPanel.firstLine.setTextColor(Color.parseColor(htmlColor));
            PrimaryTextPanel.secondLine.setTextColor(Color.parseColor(htmlColor));
            SecondaryTextPanel.firstLine.setTextColor(Color.parseColor(htmlColor));
            SecondaryTextPanel.secondLine.setTextColor(Color.parseColor(htmlColor));
            // Hidden until the next play press makes the progress text visible again.
            PrimaryTextPanel.progressText.setVisibility(View.INVISIBLE);
            SecondaryTextPanel.progressText.setVisibility(View.INVISIBLE);
            // Reset playback-related variables
            positionMs = 0;
            totalPositionMs = 0;
            trackOffsetMs = 0;
            currentTrack = 1;
            aartiPlaying = false;
        }
    }

    public final void applyScreenLayout() {
        try {
            // Pick button sizes by the smallest screen width
            int smallestScreenWidth = configuration.smallestScreenWidthDp;
            // Widths under 320 dp match no branch, and 360 to 479 dp keeps the layout file's
            // sizes. For example, 411 dp changes nothing, 340 dp uses the small set and 600 dp
            // uses the large set.
            if (smallestScreenWidth >= 320 && smallestScreenWidth < 360){
                applySmallLayout();
            } else if (smallestScreenWidth >= 360 && smallestScreenWidth < 480) {
                // Sizes from the layout file are kept
            } else if (smallestScreenWidth >= 480 && smallestScreenWidth < 600) {
                applyNormalLayout();
            } else if (smallestScreenWidth >= 600 && smallestScreenWidth < 720) {
                applyLargeLayout();
            } else if (smallestScreenWidth >= 720) {
                applyXLargeLayout();
            }

        } catch (Exception e) {}
    }

    /**
     * Gives each of the five buttons a width and height from the dimens with suffix 1; the normal,
     * large and extra-large methods differ only in suffixes 2, 3 and 4. Each button gets new
     * LinearLayout.LayoutParams, so margins and weight from the layout file are replaced by the
     * defaults.
     */
    public final void applySmallLayout() {
        try {
            //playbuttons  width and height manage
            playButton.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.btn_play_width1), getResources().getDimensionPixelSize(R.dimen.btn_play_height1)));
            stopButton.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.btn_stop_width1), getResources().getDimensionPixelSize(R.dimen.btn_stop_height1)));
            lampButton.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.btn_lamp_icon_width1), getResources().getDimensionPixelSize(R.dimen.btn_lamp_icon_height1)));
            bellButton.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.btn_bell_width1), getResources().getDimensionPixelSize(R.dimen.btn_bell_height1)));
            miniButton.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.btn_mini_width1), getResources().getDimensionPixelSize(R.dimen.btn_mini_height1)));
        } catch (Exception e) {

        }
    }
    /**
     * Same as applySmallLayout, using the dimens with suffix 2.
     */
    public final void applyNormalLayout() {
        try {
            //playbuttons  width and height manage
            playButton.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.btn_play_width2), getResources().getDimensionPixelSize(R.dimen.btn_play_height2)));
            stopButton.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.btn_stop_width2), getResources().getDimensionPixelSize(R.dimen.btn_stop_height2)));
            lampButton.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.btn_lamp_icon_width2), getResources().getDimensionPixelSize(R.dimen.btn_lamp_icon_height2)));
            bellButton.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.btn_bell_width2), getResources().getDimensionPixelSize(R.dimen.btn_bell_height2)));
            miniButton.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.btn_mini_width2), getResources().getDimensionPixelSize(R.dimen.btn_mini_height2)));
        } catch (Exception e) {

        }
    }

    /**
     * Same as applySmallLayout, using the dimens with suffix 3.
     */
    public final void applyLargeLayout() {
        try {
            //playbuttons  width and height manage
            playButton.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.btn_play_width3), getResources().getDimensionPixelSize(R.dimen.btn_play_height3)));
            stopButton.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.btn_stop_width3), getResources().getDimensionPixelSize(R.dimen.btn_stop_height3)));
            lampButton.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.btn_lamp_icon_width3), getResources().getDimensionPixelSize(R.dimen.btn_lamp_icon_height3)));
            bellButton.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.btn_bell_width3), getResources().getDimensionPixelSize(R.dimen.btn_bell_height3)));
            miniButton.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.btn_mini_width3), getResources().getDimensionPixelSize(R.dimen.btn_mini_height3)));
        } catch (Exception e) {

        }
    }
    /**
     * Same as applySmallLayout, using the dimens with suffix 4.
     */
    public final void applyXLargeLayout() {
        try {
            //playbuttons  width and height manage
            playButton.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.btn_play_width4), getResources().getDimensionPixelSize(R.dimen.btn_play_height4)));
            stopButton.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.btn_stop_width4), getResources().getDimensionPixelSize(R.dimen.btn_stop_height4)));
            lampButton.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.btn_lamp_icon_width4), getResources().getDimensionPixelSize(R.dimen.btn_lamp_icon_height4)));
            bellButton.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.btn_bell_width4), getResources().getDimensionPixelSize(R.dimen.btn_bell_height4)));
            miniButton.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.btn_mini_width4), getResources().getDimensionPixelSize(R.dimen.btn_mini_height4)));
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before applyScreenLayout runs, because that method takes smallestScreenWidthDp from
        // this field.
        configuration = getResources().getConfiguration();
        View v = inflater.inflate(R.layout.ram_flow3, container, false);
        try {
            playButton = v.findViewById(R.id.btnPlay);
            lampButton = v.findViewById(R.id.lamp_icon);
            bellButton = v.findViewById(R.id.btnBell);
            miniButton = v.findViewById(R.id.btnMini);
            // All five buttons must be found before applyScreenLayout, since it sets layout params
            // on each of them.
            stopButton = v.findViewById(R.id.btnStop);

            // Apply screen layout to buttons
            applyScreenLayout();

            outAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.ram_btn_anim_out);
            inAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.ram_btn_anim_in);
            // MediaPlayer.create returns a player that is already prepared, so the bell can start
            // at once; aartiPlayer starts idle until playTrack gives it a data source.
            bellPlayer = MediaPlayer.create(getActivity(), R.raw.bell_ring);
            aartiPlayer = new MediaPlayer();

            timeFormatter = new TimeFormatter();

            // Registered before any playback, so that no end-of-track event is missed by
            // onCompletion.
            aartiPlayer.setOnCompletionListener(this);

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View view) {
                    Log.e("bPl","bPl");
                    // When nothing is playing, the press calls start and shows the pause icon and
                    // the progress text. On the very first press, startPlay is false, so
                    // playTrack(0) then loads and starts the track. Later presses only resume from
                    // the paused position.
                    if (!aartiPlayer.isPlaying()) {
                        if (aartiPlayer != null) {
                            aartiPlayer.start();
                            aartiPlaying = true;
                            playButton.setBackgroundResource(R.drawable.ram_ic_pause);
                            PrimaryTextPanel.progressText.setVisibility(View.VISIBLE);
                            SecondaryTextPanel.progressText.setVisibility(View.VISIBLE);
                        }
                        if (!startPlay) {
                            playTrack(0);
                            startPlay = true;
                        }
                    } else {
                        if (aartiPlayer != null) {
                            // Pause keeps the position, and the progress loop keeps polling, so
                            // the text stays at the paused time.
                            aartiPlayer.pause();
                            aartiPlaying = false;
                            playButton.setBackgroundResource(R.drawable.ram_ic_play);
                        }
                    }
                }
            });

            lampButton.setOnClickListener(new View.OnClickListener() {
                public ViewRotationAnimation rotationAnimation;
                @Override
                public void onClick(View v) {
                    try {
                        if (!lampStatus) {

                            lampButton.setBackgroundResource(R.drawable.ram_ic_aarti);
                            // Switching the lamp on stops the flower loop; switching it off posts
                            // that loop again and stops the focus loop.
                            flowerLampHandler.removeCallbacks(FlowerLampRunnable);
                            flowerLampHandler.removeCallbacksAndMessages(0);

                            // The rotation targets RAM_AartiActivity.lampButton, not this
                            // fragment's lampButton field.
                            rotationAnimation = new ViewRotationAnimation(RAM_AartiActivity.lampButton, 200.0F);
                            rotationAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    // Animation started
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                    // Animation repeated

                                }
                            });
                            // One rotation cycle lasts 6000 ms at constant speed, repeated until
                            // clearAnimation.
                            rotationAnimation.setDuration(6000);
                            rotationAnimation.setStartOffset(-10);
                            rotationAnimation.setFillAfter(true);
                            rotationAnimation.setFillEnabled(true);

                            rotationAnimation.setRepeatCount(Animation.INFINITE);
                            rotationAnimation.setRepeatMode(-1);
                            rotationAnimation.setInterpolator(new LinearInterpolator());
                            // The flame layout is shown only while the rotation runs, and the off
                            // branch hides it again.
                            RAM_AartiActivity.lampFlameLayout.setVisibility(View.VISIBLE);
                            RAM_AartiActivity.lampButton.setAnimation(rotationAnimation);
                            RAM_AartiActivity.lampButton.startAnimation(rotationAnimation);
                            handler.postDelayed(focusBarRunnable, 100);
                            lampStatus = true;

                        } else {
                            // clearAnimation stops the infinite rotation, which otherwise never
                            // ends on its own.
                            RAM_AartiActivity.lampButton.clearAnimation();
                            handler.removeCallbacks(focusBarRunnable);
                            handler.removeCallbacksAndMessages(0);

                            RAM_AartiActivity.lampFlameLayout.setVisibility(View.INVISIBLE);
                            // Both branches set the same background, so only the activity's views
                            // show the lamp state.
                            lampButton.setBackgroundResource(R.drawable.ram_ic_aarti);
                            flowerLampHandler.postDelayed(FlowerLampRunnable, 100);
                            lampStatus = false;
                        }
                    } catch (Exception e) {
                        // Ignored
                    }
                }
            });




            bellButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("bBl","bBl");
                    try {
                        // The first press shows the bell image, starts the shaking animation and
                        // the sound; the next press clears the animation, hides the image and
                        // pauses the sound.
                        if (!bellPlaying) {
                            RAM_AartiActivity.bellImage.setVisibility(View.VISIBLE);

                            Animation shakingBell = AnimationUtils.loadAnimation(getActivity(), R.anim.ram_shaking_bell);

                            RAM_AartiActivity.bellImage.startAnimation(shakingBell);
                            bellPlayer.start();

                            bellButton.setBackgroundResource(R.drawable.ram_img_s_bell_p);
                            bellPlaying = true;

                        } else {
                            RAM_AartiActivity.bellImage.clearAnimation();
                            RAM_AartiActivity.bellImage.setVisibility(View.INVISIBLE);
                            if (bellPlayer.isPlaying()) {
                                if (bellPlayer != null) {
                                    // Pause keeps the bell's position, so the next press resumes
                                    // the sound from there instead of starting it over.
                                    bellPlayer.pause();
                                }
                            }
                            bellButton.setBackgroundResource(R.drawable.ram_img_s_bell);
                            bellPlaying = false;
                        }
                    } catch (Exception e) {
                        // Ignored
                    }
                }
            });
            // Restarting on completion makes the bell loop until the bell button pauses it.
            bellPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    bellPlayer.start();
                }
            });
            // The laddoo toggle is delegated to the host activity and does nothing when the
            // fragment sits in another activity.
            miniButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Handle click event for the miniButton

                    if (getActivity() instanceof RAM_AartiActivity) {
                        ((RAM_AartiActivity) getActivity()).toggleLaddoVisibility();
                    }
                }
            });
            // This handler only calls addAmbientView on the host activity; it stops neither
            // player.
            stopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Handle click event for the stopButton
                    if (getActivity() instanceof RAM_AartiActivity) {
                        ((RAM_AartiActivity) getActivity()).addAmbientView();
                    }
                }
            });

        } catch (Exception e) {
            // Ignored
        }

        return v;
    }

    @Override
    public void onDestroy() {
        // Players are stopped before they are released, and the loops are removed after, so
        // no queued callback finds a live player.
        if (bellPlayer != null && bellPlayer.isPlaying()) {
            if (bellPlayer != null) {
                bellPlayer.stop();
            }
        }
        if (bellPlayer != null) {
            // Released only after a stop, and the static reference is kept, so a later fragment's
            // onCreateView must create a new bellPlayer.
            bellPlayer.release();
        }
        if (aartiPlayer.isPlaying()) {

            if (aartiPlayer != null) {
                aartiPlayer.stop();
                aartiPlaying = false;
                playButton.setBackgroundResource(R.drawable.ram_ic_play);
            }
        }
        aartiPlayer.release();
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.removeCallbacksAndMessages(0);
        handler.removeCallbacks(focusBarRunnable);
        handler.removeCallbacksAndMessages(0);
        flowerLampHandler.removeCallbacks(FlowerLampRunnable);
        flowerLampHandler.removeCallbacksAndMessages(0);
        currentTrack = 1;
        // Resetting the repeat count means that a repeat choice does not carry over to the next
        // fragment instance.
        RepeatSettings.repeatCount = 1;

        super.onDestroy();
    }
}
