/*
 * Gives each test a fresh aarti screen and a simulated clock. launch resets the static fields of
 * AartiPlayerFragment and RepeatSettings, registers sound lengths, runs the activity through setup
 * and drains what it posted. idle advances time, and background reports which drawable a view
 * shows.
 */
package com.cloud.independently.RamAarti;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

import java.io.IOException;
import java.time.Duration;

import unnamed.AartiPlayerFragment;
import unnamed.RepeatSettings;

/**
 * Launches the aarti screen as the app starts it, for the tests.
 */
public final class Screen {

    public static ActivityController<RAM_AartiActivity> launch() throws IOException {
        // The player's static state outlives an activity, and so one test.
        AartiPlayerFragment.laddooVisible = AartiPlayerFragment.bellPlaying = AartiPlayerFragment.aartiPlaying = false;
        AartiPlayerFragment.currentTrack = RepeatSettings.repeatCount = 1;
        AartiPlayerFragment.positionMs = AartiPlayerFragment.trackOffsetMs = 0;
        AartiPlayerFragment.aartiPlayer = AartiPlayerFragment.bellPlayer = null;
        // This must come before setup, where the screen creates its players, because the shadow
        // fails any source it has no info for.
        Sounds.register(RuntimeEnvironment.getApplication());
        // setup() runs create, start, postCreate, resume and visible, so the page fragments and
        // the aarti player exist afterwards.
        ActivityController<RAM_AartiActivity> controller = Robolectric.buildActivity(RAM_AartiActivity.class).setup();
        // A device answers start() on the page's idle aarti player with an error event, where
        // Robolectric's default runs on into a NullPointerException.
        shadowOf(AartiPlayerFragment.aartiPlayer).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
        // Runs whatever the launch posted, without moving the clock.
        idle(0);
        return controller;
    }

    public static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs, in order, every task that falls
        // due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The drawable resource that a view's background was made from. */
    public static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
