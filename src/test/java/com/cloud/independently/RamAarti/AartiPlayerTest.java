/*
 * Drives the player page of a launched aarti screen through its buttons and checks the static
 * players, flags and views that AartiPlayerFragment exposes. Every test begins with Screen.launch,
 * which clears that static state and registers the raw sounds' lengths. Time moves only through
 * Screen.idle, so progress updates, repeat passes and delayed loops happen at exact simulated
 * times. The lamp test reads the circling animation's matrix directly instead of drawing frames.
 */
package com.cloud.independently.RamAarti;

import static com.cloud.independently.RamAarti.Screen.background;
import static com.cloud.independently.RamAarti.Screen.idle;
import static com.cloud.independently.RamAarti.Screen.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.AartiPlayerFragment;
import unnamed.AmbientView;
import unnamed.PrimaryTextPanel;
import unnamed.RepeatSettings;
import unnamed.SecondaryTextPanel;
import unnamed.ViewRotationAnimation;

@RunWith(RobolectricTestRunner.class)
public class AartiPlayerTest {

    /**
     * Finds the player page among the activity's fragments. get() throws if the pager has not
     * created it, and the tests rely on the screen opening on that page, which AartiScreenTest
     * checks.
     */
    private static AartiPlayerFragment player(RAM_AartiActivity activity) {
        return (AartiPlayerFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AartiPlayerFragment).findFirst().get();
    }

    @Test
    public void playStartsTheTrackShowsProgressThenPausesAndResumes() throws Exception {
        launch();
        // The first tap starts the track from 0 and shows the pause drawable. A second tap pauses
        // and a third resumes.
        AartiPlayerFragment.playButton.performClick();
        assertTrue(AartiPlayerFragment.aartiPlayer.isPlaying());
        assertEquals(0, AartiPlayerFragment.aartiPlayer.getCurrentPosition());
        assertEquals(R.drawable.ram_ic_pause, background(AartiPlayerFragment.playButton));
        // By 1100 ms both panels show pass 1 of repeatCount 1, four tabs, then 0:01 of the track's
        // total 0:08, as TimeFormatter writes them.
        idle(1100);
        for (TextView progress : new TextView[] {PrimaryTextPanel.progressText, SecondaryTextPanel.progressText}) {
            assertEquals(View.VISIBLE, progress.getVisibility());
            assertEquals("1 / 1 \t\t\t\t 0:01 / 0:08", progress.getText().toString());
        }
        AartiPlayerFragment.playButton.performClick();
        assertFalse(AartiPlayerFragment.aartiPlayer.isPlaying());
        assertEquals(R.drawable.ram_ic_play, background(AartiPlayerFragment.playButton));
        // Simulated time keeps running while paused, so resuming must continue from here, within
        // 50 ms, and not restart at 0.
        int pausedAt = AartiPlayerFragment.aartiPlayer.getCurrentPosition();
        idle(500);
        AartiPlayerFragment.playButton.performClick();
        assertTrue(AartiPlayerFragment.aartiPlayer.isPlaying());
        assertEquals(pausedAt, AartiPlayerFragment.aartiPlayer.getCurrentPosition(), 50);
    }

    @Test
    public void repeatPassesReplayTheTrackThenTheLastPassResetsThePage() throws Exception {
        launch();
        // This is set after launch, which resets it to 1, so this play runs two passes.
        RepeatSettings.repeatCount = 2;
        AartiPlayerFragment.playButton.performClick();
        // Pass 1 has ended by 9000 ms, so the second pass is playing. The total 0:16 is the
        // track's 0:08 length times two passes.
        idle(9000);
        assertTrue(AartiPlayerFragment.aartiPlayer.isPlaying());
        assertEquals("2 / 2 \t\t\t\t 0:08 / 0:16", PrimaryTextPanel.progressText.getText().toString());
        // Another 8000 ms runs past the end of pass 2. That stops play and restores pass 1, a zero
        // offset and the play icon.
        idle(8000);
        assertFalse(AartiPlayerFragment.aartiPlaying);
        assertEquals(1, AartiPlayerFragment.currentTrack);
        assertEquals(0, AartiPlayerFragment.trackOffsetMs);
        assertEquals(R.drawable.ram_ic_play, background(AartiPlayerFragment.playButton));
        // After the last pass, both panels show their opening lines in colour #bf000000 and hide
        // their progress text.
        int[] lines = {R.string.ch1, R.string.ch2, R.string.t1, R.string.t2};
        TextView[] panels = {PrimaryTextPanel.firstLine, PrimaryTextPanel.secondLine,
                SecondaryTextPanel.firstLine, SecondaryTextPanel.secondLine};
        for (int k = 0; k < 4; k++) {
            assertEquals(RuntimeEnvironment.getApplication().getString(lines[k]), panels[k].getText().toString());
            assertEquals(Color.parseColor("#bf000000"), panels[k].getCurrentTextColor());
        }
        assertEquals(View.INVISIBLE, PrimaryTextPanel.progressText.getVisibility());
        assertEquals(View.INVISIBLE, SecondaryTextPanel.progressText.getVisibility());
    }

    @Test
    public void theLampCirclesUntilTheNextTap() throws Exception {
        // player.lampButton is the page's button, while RAM_AartiActivity.lampButton is the view
        // that receives the circling animation.
        AartiPlayerFragment player = player(launch().get());
        player.lampButton.performClick();
        assertEquals(View.VISIBLE, RAM_AartiActivity.lampFlameLayout.getVisibility());
        Animation circling = RAM_AartiActivity.lampButton.getAnimation();
        assertTrue(circling instanceof ViewRotationAnimation);
        assertEquals(6000, circling.getDuration());
        assertEquals(Animation.INFINITE, circling.getRepeatCount());
        // A quarter turn carries the lamp 200 px right and down, half a turn 400 px straight down
        // (the start offset is -10 ms).
        float[][] points = {{1490, 200, 200}, {2990, 0, 400}};
        for (float[] point : points) {
            Transformation t = new Transformation();
            // Resetting the start time each round makes point[0] the clock. (1490 + 10) / 6000 is
            // 0.25 of a turn, giving (200, 200) for a 200 px radius if time runs linearly. 3000 /
            // 6000 is 0.5, giving (0, 400).
            circling.setStartTime(0);
            circling.getTransformation((long) point[0], t);
            float[] matrix = new float[9];
            t.getMatrix().getValues(matrix);
            // Matrix values 2 and 5 are the x and y translations.
            assertEquals(point[1], matrix[2], 0.5);
            assertEquals(point[2], matrix[5], 0.5);
        }
        // While the lamp circles, focusBarRunnable is queued and the flower-lamp loop is not. The
        // second tap swaps them.
        assertTrue(player.handler.hasCallbacks(player.focusBarRunnable));
        assertFalse(player.flowerLampHandler.hasCallbacks(player.FlowerLampRunnable));
        player.lampButton.performClick();
        assertNull(RAM_AartiActivity.lampButton.getAnimation());
        assertEquals(View.INVISIBLE, RAM_AartiActivity.lampFlameLayout.getVisibility());
        assertFalse(player.handler.hasCallbacks(player.focusBarRunnable));
        assertTrue(player.flowerLampHandler.hasCallbacks(player.FlowerLampRunnable));
    }

    @Test
    public void theBellShakesAndRingsInALoopUntilTheNextTap() throws Exception {
        launch();
        // The page bell shows the bell image in an endless animation and switches its button to
        // the pressed drawable.
        AartiPlayerFragment.bellButton.performClick();
        assertEquals(View.VISIBLE, RAM_AartiActivity.bellImage.getVisibility());
        assertEquals(Animation.INFINITE, RAM_AartiActivity.bellImage.getAnimation().getRepeatCount());
        assertEquals(R.drawable.ram_img_s_bell_p, background(AartiPlayerFragment.bellButton));
        // At 3500 ms the bell sound is playing. The next tap stops it and restores the image, the
        // animation and the icon.
        idle(3500);
        assertTrue(AartiPlayerFragment.bellPlayer.isPlaying());
        AartiPlayerFragment.bellButton.performClick();
        assertEquals(View.INVISIBLE, RAM_AartiActivity.bellImage.getVisibility());
        assertNull(RAM_AartiActivity.bellImage.getAnimation());
        assertFalse(AartiPlayerFragment.bellPlayer.isPlaying());
        assertEquals(R.drawable.ram_img_s_bell, background(AartiPlayerFragment.bellButton));
    }

    @Test
    public void miniTogglesTheLaddoo() throws Exception {
        RAM_AartiActivity activity = launch().get();
        Button mini = player(activity).miniButton;
        // The laddoo starts GONE, not INVISIBLE, and each tap flips it.
        assertEquals(View.GONE, activity.laddooImage.getVisibility());
        mini.performClick();
        assertEquals(View.VISIBLE, activity.laddooImage.getVisibility());
        mini.performClick();
        assertEquals(View.GONE, activity.laddooImage.getVisibility());
    }

    @Test
    public void stopLaysTheAmbientViewOverTheScreenAndTouchesGoThrough() throws Exception {
        RAM_AartiActivity activity = launch().get();
        // idle(0) runs any work the tap posted before the overlay is looked for.
        player(activity).stopButton.performClick();
        idle(0);
        // The last child draws above the others and is hit-tested first.
        View top = activity.mainLayout.getChildAt(activity.mainLayout.getChildCount() - 1);
        assertTrue(top instanceof AmbientView);
        assertEquals(activity.mainLayout.getWidth(), top.getWidth());
        assertEquals(activity.mainLayout.getHeight(), top.getHeight());
        int[] at = new int[2];
        AartiPlayerFragment.playButton.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up 5 px inside the play button, sent through the window. They click it
            // only if the full-size overlay does not consume them.
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 5, at[1] + 5, 0));
        }
        idle(0);
        assertTrue(AartiPlayerFragment.aartiPlayer.isPlaying());
    }

    @Test
    public void buttonSizesFollowTheWidthBucket() throws Exception {
        // Bucket k's dimension names end in suffixes[k]. The 360dp bucket has no suffix and
        // expects 64 × 46 dp, rounded to pixels at the device density.
        String[] suffixes = {"1", null, "2", "3", "4"};
        int[] widths = {320, 360, 480, 600, 720};
        for (int b = 0; b < widths.length; b++) {
            // Each round launches a new screen under the new qualifiers.
            RuntimeEnvironment.setQualifiers("sw" + widths[b] + "dp-w" + widths[b] + "dp-h1000dp");
            AartiPlayerFragment player = player(launch().get());
            float density = player.getResources().getDisplayMetrics().density;
            Button[] buttons = {AartiPlayerFragment.playButton, player.stopButton, player.lampButton,
                    AartiPlayerFragment.bellButton, player.miniButton};
            String[] names = {"play", "stop", "lamp_icon", "bell", "mini"};
            for (int k = 0; k < buttons.length; k++) {
                ViewGroup.LayoutParams size = buttons[k].getLayoutParams();
                if (suffixes[b] == null) {
                    assertEquals(Math.round(64 * density), size.width);
                    assertEquals(Math.round(46 * density), size.height);
                } else {
                    assertEquals(dimen("btn_" + names[k] + "_width" + suffixes[b]), size.width);
                    assertEquals(dimen("btn_" + names[k] + "_height" + suffixes[b]), size.height);
                }
            }
        }
    }

    /**
     * Builds the R.dimen field name, for example btn_play_width1, reads its static int by
     * reflection and converts it to pixels. A missing name throws NoSuchFieldException.
     */
    private static int dimen(String name) throws Exception {
        return RuntimeEnvironment.getApplication().getResources()
                .getDimensionPixelSize(R.dimen.class.getField(name).getInt(null));
    }

    @Test
    public void leavingThePageStopsAndReleasesItsPlayersAndLoops() throws Exception {
        ActivityController<RAM_AartiActivity> controller = launch();
        AartiPlayerFragment player = player(controller.get());
        // Three passes and a ringing bell, left at 9000 ms, so cleanup is checked mid-play and not
        // after the last pass.
        RepeatSettings.repeatCount = 3;
        AartiPlayerFragment.playButton.performClick();
        AartiPlayerFragment.bellButton.performClick();
        idle(9000);
        // Runs the activity through pause, stop and destroy, as leaving the screen does.
        controller.pause().stop().destroy();
        assertFalse(AartiPlayerFragment.bellPlayer.isPlaying());
        // END is the shadow's state after release(), so the aarti player was released, not just
        // stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(AartiPlayerFragment.aartiPlayer).getState());
        assertFalse(player.progressHandler.hasCallbacks(player.progressRunnable));
        assertFalse(player.handler.hasCallbacks(player.focusBarRunnable));
        assertFalse(player.flowerLampHandler.hasCallbacks(player.FlowerLampRunnable));
        assertEquals(1, AartiPlayerFragment.currentTrack);
        // Leaving also puts the pass counter and the repeat count back to 1.
        assertEquals(1, RepeatSettings.repeatCount);
    }
}
