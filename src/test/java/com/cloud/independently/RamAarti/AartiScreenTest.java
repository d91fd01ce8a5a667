/*
 * Checks the aarti screen itself after Screen.launch: the layout picked for each screen-width
 * bucket, the banner area with and without a network, and the side icons that slide in after two
 * seconds. It also covers the bells, the conch, the flower shower, calls, Back and leaving.
 * setQualifiers chooses the bucket, and the connectivity shadow removes the network. Setting the
 * telephony shadow's call state delivers the change to whatever listener the screen registered.
 */
package com.cloud.independently.RamAarti;

import static com.cloud.independently.RamAarti.Screen.background;
import static com.cloud.independently.RamAarti.Screen.idle;
import static com.cloud.independently.RamAarti.Screen.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.sdk.ads.banner.Banner;
import com.unity3d.services.banners.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

import unnamed.AartiPlayerFragment;
import unnamed.RepeatSettings;

@RunWith(RobolectricTestRunner.class)
public class AartiScreenTest {

    /**
     * Its shadow's call state is what the screen's call listener hears.
     */
    private static TelephonyManager telephony() {
        return (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Test
    public void opensTheLayoutOfItsWidthBucketOnThePlayerPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(RAM_AartiActivity.class.getName(), context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        // Each entry pairs a smallest width in dp with the image area's expected height in dp. For
        // example, 360 gives 280 dp, which is 280 × density px.
        int[][] imageHeights = {{320, 240}, {360, 280}, {480, 340}, {600, 420}, {720, 500}};
        for (int[] bucket : imageHeights) {
            RuntimeEnvironment.setQualifiers("sw" + bucket[0] + "dp-w" + bucket[0] + "dp-h1000dp");
            RAM_AartiActivity activity = launch().get();
            float density = activity.getResources().getDisplayMetrics().density;
            assertEquals(Math.round(bucket[1] * density), activity.imageLayout.getHeight());
            // Each bucket's layout must supply every view the activity binds, so a layout missing
            // an id fails here.
            for (View bound : new View[] {activity.mainLayout, activity.startAppLayout, activity.bottomBannerLayout,
                    activity.laddooImage, activity.bellButton, activity.bellButton2, activity.shankhButton,
                    activity.flowerButton, RAM_AartiActivity.bellImage, RAM_AartiActivity.lampFlameLayout,
                    RAM_AartiActivity.lampButton, RAM_AartiActivity.wallImage}) {
                assertNotNull(bound);
            }
            // The petals stay hidden until the flower icon is tapped.
            for (View petal : activity.flowerButtons) {
                assertEquals(View.INVISIBLE, petal.getVisibility());
            }
            assertEquals(3, activity.viewPager.getAdapter().getCount());
            // The screen opens on the last page, the player. The title strip's first two children
            // are therefore the previous page's title and the current one's.
            assertEquals(2, activity.viewPager.getCurrentItem());
            ViewGroup titles = activity.findViewById(R.id.pager_title_strip);
            assertEquals("Meaning", ((TextView) titles.getChildAt(0)).getText().toString());
            assertEquals("Player", ((TextView) titles.getChildAt(1)).getText().toString());
            // The player page's view is attached, so the static playButton belongs to a live
            // layout.
            assertNotNull(AartiPlayerFragment.playButton.getParent());
        }
    }

    @Test
    public void theUnityBannerFallsBackToAStartAppBannerWithANetwork() throws Exception {
        RAM_AartiActivity activity = launch().get();
        // With the default network, a BannerView is added but its container stays hidden. The
        // Banner layout shows instead, centred at the bottom.
        assertTrue(activity.bottomBannerContainer.getChildAt(0) instanceof BannerView);
        assertEquals(View.GONE, activity.bottomBannerContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.startAppLayout.getVisibility());
        View banner = activity.startAppLayout.getChildAt(0);
        assertTrue(banner instanceof Banner);
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void noNetworkCollapsesTheBannerArea() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, the whole banner area is gone and no banner of either kind is
        // made.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RAM_AartiActivity activity = launch().get();
        assertEquals(View.GONE, activity.bottomBannerLayout.getVisibility());
        assertNull(activity.unityBanner);
        assertEquals(0, activity.startAppLayout.getChildCount());
    }

    @Test
    public void theSideIconsSlideInAfterTwoSeconds() throws Exception {
        RAM_AartiActivity activity = launch().get();
        View[] icons = {activity.bellButton, activity.bellButton2, activity.shankhButton, activity.flowerButton};
        // At 1900 ms all four icons are still hidden. The 100 ms that reach 2000 ms show them,
        // each sliding in on a TranslateAnimation.
        idle(1900);
        for (View icon : icons) {
            assertEquals(View.INVISIBLE, icon.getVisibility());
        }
        idle(100);
        for (View icon : icons) {
            assertEquals(View.VISIBLE, icon.getVisibility());
            assertTrue(icon.getAnimation() instanceof TranslateAnimation);
        }
    }

    @Test
    public void eachBellSwingsAndRingsItsOwnPlayer() throws Exception {
        RAM_AartiActivity activity = launch().get();
        // This waits past the 2000 ms slide-in.
        idle(2500);
        // Each bell has its own animation and player, so ringing the second leaves the first
        // playing.
        activity.bellButton.performClick();
        assertSame(activity.bellAnimation, activity.bellButton.getAnimation());
        assertTrue(activity.bellPlayer.isPlaying());
        activity.bellButton2.performClick();
        assertSame(activity.bellAnimation2, activity.bellButton2.getAnimation());
        assertTrue(activity.bellPlayer2.isPlaying());
        assertTrue(activity.bellPlayer.isPlaying());
    }

    @Test
    public void theShankhAnimatesAndPlaysTheConch() throws Exception {
        RAM_AartiActivity activity = launch().get();
        // One tap both starts shankhFlowerAnimation and starts the conch player.
        activity.shankhButton.performClick();
        assertSame(activity.shankhFlowerAnimation, activity.shankhButton.getAnimation());
        assertTrue(activity.conchPlayer.isPlaying());
    }

    @Test
    public void theFlowerIconShowersPetalsAlongTheParabolaThenClearsThemAndShowsTheNextType() throws Exception {
        // A large tablet: the image area is 2880 by 2000 px.
        RuntimeEnvironment.setQualifiers("sw720dp-w720dp-h1000dp-xxxhdpi");
        RAM_AartiActivity activity = launch().get();
        // The petal drawables in the order the icon cycles through them. The seventh is the first
        // again, so after six types the cycle restarts.
        int[] petals = {R.drawable.ram_fl01, R.drawable.ram_fl02, R.drawable.ram_fl03, R.drawable.ram_fl04,
                R.drawable.ram_lmaa_fl05, R.drawable.ram_fl06, R.drawable.ram_fl01};
        for (int type = 0; type < 6; type++) {
            // The first tap shows every petal in the current type. The second hides them all,
            // clears their animations and advances the icon to the next type.
            activity.flowerButton.performClick();
            for (View petal : activity.flowerButtons) {
                assertEquals(View.VISIBLE, petal.getVisibility());
                assertEquals(petals[type], background(petal));
            }
            activity.flowerButton.performClick();
            for (View petal : activity.flowerButtons) {
                assertEquals(View.INVISIBLE, petal.getVisibility());
                assertNull(petal.getAnimation());
            }
            assertEquals(petals[type + 1], background(activity.flowerButton));
        }
        // A seventh shower, back at the first type, is the one measured.
        activity.flowerButton.performClick();
        // Each flight's range is the image area less one petal, and vertically 50 px less again.
        int spanX = activity.imageLayout.getWidth() - (int) activity.flowerWidth;
        int spanY = activity.imageLayout.getHeight() - (int) activity.flowerHeight - 50;
        assertEquals(spanX, activity.flowerSpanX);
        assertEquals(spanY, activity.flowerSpanY);
        // Where petals 0, 25 and 50 land: the left edge, the top of the parabola, the right edge.
        float[][] landings = {{0, 0}, {spanX / 2, spanY}, {spanX, 0}};
        for (int k = 0; k < 3; k++) {
            Animation flight = activity.flowerButtons[k * 25].getAnimation();
            Transformation end = new Transformation();
            // The zero sizes leave pixel translations unchanged. At 3500 ms each flight has
            // reached its end point.
            flight.initialize(0, 0, 0, 0);
            flight.setStartTime(0);
            flight.getTransformation(3500, end);
            float[] matrix = new float[9];
            end.getMatrix().getValues(matrix);
            // spanX / 2 is integer division, which the 1 px tolerance covers.
            assertEquals(landings[k][0], matrix[2], 1);
            assertEquals(landings[k][1], matrix[5], 1);
        }
    }

    @Test
    public void callsPauseTheAartiAndThePageBellAndIdleResumesOnlyThoseStillPlaying() throws Exception {
        // A call in progress when the screen opens comes before the page has its players.
        shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        RAM_AartiActivity activity = launch().get();
        // The call ends before anything plays. idle(2000) then shows that the side icons still
        // came in.
        shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle(2000);
        assertEquals(View.VISIBLE, activity.flowerButton.getVisibility());
        AartiPlayerFragment.playButton.performClick();
        AartiPlayerFragment.bellButton.performClick();
        // Ringing and off-hook each pause both the aarti and the page bell, and a return to idle
        // resumes both.
        for (int call : new int[] {TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK}) {
            shadowOf(telephony()).setCallState(call);
            assertFalse(AartiPlayerFragment.aartiPlayer.isPlaying());
            assertFalse(AartiPlayerFragment.bellPlayer.isPlaying());
            shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_IDLE);
            assertTrue(AartiPlayerFragment.aartiPlayer.isPlaying());
            assertTrue(AartiPlayerFragment.bellPlayer.isPlaying());
        }
        // With the bell stopped first, a call and its end resume only the aarti.
        AartiPlayerFragment.bellButton.performClick();
        shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(AartiPlayerFragment.aartiPlayer.isPlaying());
        assertFalse(AartiPlayerFragment.bellPlayer.isPlaying());
    }

    @Test
    public void backStopsEverySoundAndHidesTheBell() throws Exception {
        RAM_AartiActivity activity = launch().get();
        // Every sound on the screen is started before Back.
        activity.bellButton.performClick();
        activity.bellButton2.performClick();
        activity.shankhButton.performClick();
        AartiPlayerFragment.bellButton.performClick();
        // Back stops all four players and resets the page bell, but it does not finish the
        // activity.
        activity.onBackPressed();
        assertFalse(activity.bellPlayer.isPlaying());
        assertFalse(activity.bellPlayer2.isPlaying());
        assertFalse(activity.conchPlayer.isPlaying());
        assertFalse(AartiPlayerFragment.bellPlayer.isPlaying());
        assertEquals(View.INVISIBLE, RAM_AartiActivity.bellImage.getVisibility());
        assertNull(RAM_AartiActivity.bellImage.getAnimation());
        assertEquals(R.drawable.ram_img_s_bell, background(AartiPlayerFragment.bellButton));
        assertFalse(AartiPlayerFragment.bellPlaying);
        assertFalse(activity.isFinishing());
        // Sounds that fail to load leave their players null; Back and leaving still work.
        for (int id : new int[] {R.raw.conch_sound, R.raw.bell_ring}) {
            // An exception registered for a data source makes loading that source fail. The nulls
            // below show that conch_sound feeds the conch player and bell_ring feeds the page's
            // bell player.
            ShadowMediaPlayer.addException(DataSource.toDataSource(
                    "android.resource://" + activity.getPackageName() + "/" + id), new IOException());
        }
        ActivityController<RAM_AartiActivity> controller = launch();
        activity = controller.get();
        assertNull(activity.conchPlayer);
        assertNull(AartiPlayerFragment.bellPlayer);
        // The side bell still loads, and Back and a full destroy must cope with the two null
        // players.
        activity.bellButton.performClick();
        activity.onBackPressed();
        assertFalse(activity.bellPlayer.isPlaying());
        controller.pause().stop().destroy();
    }

    @Test
    public void leavingResetsThePlayerStateAndStopsListeningForCalls() throws Exception {
        ActivityController<RAM_AartiActivity> controller = launch();
        RepeatSettings.repeatCount = 2;
        AartiPlayerFragment.playButton.performClick();
        // At 8500 ms the second of two passes is playing.
        idle(8500);
        assertEquals(2, AartiPlayerFragment.currentTrack);
        // Destroying the screen puts the pass counter, the track offset and the playing flag back
        // to their start values.
        controller.pause().stop().destroy();
        assertEquals(1, AartiPlayerFragment.currentTrack);
        assertEquals(0, AartiPlayerFragment.trackOffsetMs);
        assertFalse(AartiPlayerFragment.aartiPlaying);
        // A call now reaches no listener: a playing aarti player stays playing.
        AartiPlayerFragment.aartiPlayer = MediaPlayer.create(RuntimeEnvironment.getApplication(), R.raw.bell);
        AartiPlayerFragment.aartiPlayer.start();
        shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(AartiPlayerFragment.aartiPlayer.isPlaying());
    }
}
