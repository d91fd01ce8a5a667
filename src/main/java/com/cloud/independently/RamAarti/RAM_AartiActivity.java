/*
 * Runs an aarti screen: it picks a layout by the device's smallest screen width, shows a swipeable
 * pager of aarti pages, and overlays bell, conch and flower buttons that play sounds and start
 * animations. Two seconds after creation the four icon buttons slide in from the sides. Tapping
 * the flower icon alternately drops 51 flower views to points on a parabola and clears them,
 * cycling through six flower images. A phone-state listener pauses the aarti and bell players held
 * in static fields of AartiPlayerFragment during a ringing or active call, and restarts them when
 * the line goes idle according to that fragment's playing flags. A bottom banner is loaded only
 * when a network is up, with a second ad network's banner shown if it fails to load.
 */
package com.cloud.independently.RamAarti;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import unnamed.AartiPagerAdapter;
import unnamed.AartiPlayerFragment;
import unnamed.AmbientView;
import unnamed.BaseActivity;

/**
 * Holds the screen's widgets, players and animation state as fields; onCreate fills them, and the
 * click listeners and lifecycle methods read them.
 */
@SuppressLint("WrongConstant")
public class RAM_AartiActivity extends BaseActivity {

    /**
     * These view references are static, so each onCreate overwrites them and they point at the
     * views of the most recently created instance.
     */
    public static Button lampButton;
    public static ImageView wallImage;
    public static ImageView bellImage;
    public static LinearLayout lampFlameLayout;
    /**
     * Read in onCreate only to choose the layout by smallestScreenWidthDp.
     */
    public Configuration configuration;
    /**
     * Created during field initialisation with this activity; onPause, onResume and onBackPressed
     * forward to it.
     */
    @SuppressLint("WrongConstant")
    public StartAppAd startAppAd = new StartAppAd(this);

    // ===== Layout / container widgets =====
    public ViewPager viewPager;
    public RelativeLayout mainLayout;
    public RelativeLayout imageLayout;
    public RelativeLayout startAppLayout;
    public RelativeLayout bottomBannerLayout;
    public LinearLayout bottomBannerContainer;

    // ===== Flower widgets/animations =====
    public Button flowerButton;
    /**
     * Index i of both arrays pairs flower view fl<i> with its fall animation; bindFlowerButtons
     * fills indexes 0 to 50.
     */
    public Animation[] flowerAnimations = new Animation[51];
    public Button[] flowerButtons = new Button[51];
    /**
     * RGB 126, 57, 34, applied in onCreate as the pager title strip's tab indicator colour.
     */
    public int tabIndicatorColor = Color.rgb(126, 57, 34);
    public ImageView laddooImage;
    public TelephonyManager telephonyManager;
    /**
     * True between a flower-icon tap that shows flowers and the next tap that hides them.
     */
    public boolean flowersVisible = false;
    public float flowerWidth;
    public float flowerHeight;
    /**
     * Selects one of six flower drawables, 0 to 5; the flower click advances it after each show
     * and wraps 6 back to 0.
     */
    public int flowerType = 0;
    /**
     * Horizontal and vertical travel range for the falling flowers, in pixels, recomputed by
     * showFlowers on every other call.
     */
    public int flowerSpanX;
    public int flowerSpanY;
    /**
     * Incremented 51 times per showFlowers call, so its parity flips on each call and decides
     * whether the spans are measured again.
     */
    public int flowerCount;
    public boolean flowersRunning = false;
    // ===== Bell / conch / shankh widgets/animations =====
    public Button bellButton;
    public Button bellButton2;
    public Button shankhButton;
    /**
     * Created by startBellAnimations on the calling thread to post the delayed slide-in.
     */
    public Handler handler;
    /**
     * Tap animations for the bells, conch and flower icon are loaded in onCreate; the two bell
     * slide-in animations are built by startBellAnimations.
     */
    public Animation flowerIconAnimation, bellAnimation, bellAnimation2, shankhFlowerAnimation, bellSlideAnimation,
            bellSlideAnimation2;
    /**
     * Local players for the two bell buttons and the conch, created in onCreate, stopped by
     * stopAllSounds and released in onDestroy.
     */
    public MediaPlayer bellPlayer;
    public MediaPlayer bellPlayer2;
    public MediaPlayer conchPlayer;
    public AmbientView ambientView;
    /**
     * Pauses the fragment's aarti and bell players when a call rings or goes off hook, and on idle
     * restarts each only if the fragment's aartiPlaying or bellPlaying flag is set, so a player
     * whose flag was cleared, as stopAllSounds does for the bell, stays paused.
     */
    public PhoneStateListener phoneStateListener = new PhoneStateListener() {
        public void onCallStateChanged(int callstate, String phoneNumber) {
            if (callstate == TelephonyManager.CALL_STATE_RINGING) {
                // Only the ringing branch is guarded; an exception here returns before
                // super.onCallStateChanged is reached.
                try {
                    if (AartiPlayerFragment.aartiPlayer != null && AartiPlayerFragment.aartiPlayer.isPlaying() == true) {
                        AartiPlayerFragment.aartiPlayer.pause();
                    }
                    if (AartiPlayerFragment.bellPlayer != null && AartiPlayerFragment.bellPlayer.isPlaying() == true) {
                        AartiPlayerFragment.bellPlayer.pause();
                    }
                } catch (Exception e) {
                    return;
                }
            } else if (callstate == TelephonyManager.CALL_STATE_IDLE) {
                if (AartiPlayerFragment.aartiPlaying && AartiPlayerFragment.aartiPlayer != null) {
                    AartiPlayerFragment.aartiPlayer.start();
                }
                if (AartiPlayerFragment.bellPlaying && AartiPlayerFragment.bellPlayer != null) {
                    AartiPlayerFragment.bellPlayer.start();
                }
            } else if (callstate == TelephonyManager.CALL_STATE_OFFHOOK) {
                if (AartiPlayerFragment.aartiPlayer != null && AartiPlayerFragment.aartiPlayer.isPlaying() == true) {
                    AartiPlayerFragment.aartiPlayer.pause();
                }
                if (AartiPlayerFragment.bellPlayer != null && AartiPlayerFragment.bellPlayer.isPlaying() == true) {
                    AartiPlayerFragment.bellPlayer.pause();
                }
            }
            super.onCallStateChanged(callstate, phoneNumber);
        }
    };
    // ===== Banner monetization =====
    public BannerView unityBanner;

    /**
     * Gives all 51 flower views the drawable for flowerType, then animates each one from the top
     * of its column down to a point on a parabola over 3.5 seconds. A flowerType outside 0 to 5
     * leaves the previous backgrounds in place.
     */
    public void showFlowers() {
        for (int i = 0; i <= 50; i++) {
            if (flowerType == 0) {
                this.flowerButtons[i].setBackgroundResource(R.drawable.ram_fl01);
            } else if (flowerType == 1) {
                this.flowerButtons[i].setBackgroundResource(R.drawable.ram_fl02);
            } else if (flowerType == 2) {
                this.flowerButtons[i].setBackgroundResource(R.drawable.ram_fl03);
            } else if (flowerType == 3) {
                this.flowerButtons[i].setBackgroundResource(R.drawable.ram_fl04);
            } else if (flowerType == 4) {
                this.flowerButtons[i].setBackgroundResource(R.drawable.ram_lmaa_fl05);
            } else if (flowerType == 5) {
                this.flowerButtons[i].setBackgroundResource(R.drawable.ram_fl06);
            }
        }

        // Any exception, such as ArithmeticException when flowerSpanX is 0, is caught and ends the
        // loop, leaving only the flowers started before it.
        try {
            // flowerCount is 0 on the first call, then 51, then 102, so the spans are measured on
            // calls 1, 3, 5 and reused on calls 2, 4. Subtracting the flower size keeps each
            // flower inside the image, and the extra 50 keeps the lowest end point 50 pixels
            // higher.
            if (flowerCount % 2 == 0) {
                flowerSpanX = (int) (imageLayout.getWidth() - flowerWidth);
                flowerSpanY = (int) (imageLayout.getHeight() - flowerHeight - 50);
            }
            for (int i = 0; i <= 50; i++) {
                flowerCount++;
                // Indices 0 to 15 and 35 to 50 pass the first test and 16 to 34 the second, so each
                // of the 51 flowers is started and made visible once.
                if (i < 16 || i > 34) {
                    int fl = (flowerSpanX * i) / 50;
                    // End y follows a downward parabola over x: 0 at both edges and flowerSpanY at
                    // the centre, in int arithmetic. With flowerSpanX 400 and flowerSpanY 300, i 0
                    // gives x 0 and y 0, i 10 gives x 80 and y 300 - 300*120*120*4/160000 = 192,
                    // and i 25 gives x 200 and y 300. The product flowerSpanY times offset squared
                    // times 4 is taken in long, as on a large tablet it passes int range.
                    flowerAnimations[i] = new TranslateAnimation(TranslateAnimation.ABSOLUTE, fl,
                            TranslateAnimation.ABSOLUTE, fl,
                            TranslateAnimation.ABSOLUTE, 0,
                            TranslateAnimation.ABSOLUTE,
                            -(long) flowerSpanY * (fl - flowerSpanX / 2) * (fl - flowerSpanX / 2) * 4
                                    / (flowerSpanX * flowerSpanX)
                                    + flowerSpanY);
                    // Each fall lasts 3500 ms, and fill-after keeps the flower at its end point
                    // until hideFlowers clears the animation.
                    flowerAnimations[i].setDuration(3500);
                    this.flowerButtons[i].startAnimation(flowerAnimations[i]);
                    flowerAnimations[i].setFillAfter(true);
                    this.flowerButtons[i].setVisibility(Button.VISIBLE);

                }
                if (i >= 16 && i <= 34) {
                    int fl = (flowerSpanX * i) / 50;
                    flowerAnimations[i] = new TranslateAnimation(TranslateAnimation.ABSOLUTE, fl,
                            TranslateAnimation.ABSOLUTE, fl,
                            TranslateAnimation.ABSOLUTE, 0,
                            TranslateAnimation.ABSOLUTE,
                            -(long) flowerSpanY * (fl - flowerSpanX / 2) * (fl - flowerSpanX / 2) * 4
                                    / (flowerSpanX * flowerSpanX)
                                    + flowerSpanY);
                    flowerAnimations[i].setDuration(3500);
                    this.flowerButtons[i].startAnimation(flowerAnimations[i]);
                    flowerAnimations[i].setFillAfter(true);
                    this.flowerButtons[i].setVisibility(Button.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears every flower animation, which drops the fill-after end position, and hides the views.
     * It then sets the flower icon to the drawable for flowerType. Because the click handler
     * advanced flowerType after the last show, the icon shows the flower the next tap will drop.
     * The first loop has no try, so a null entry throws out to the click listener's catch.
     */
    public void hideFlowers() {
        for (int i = 0; i <= 50; i++) {
            flowerButtons[i].clearAnimation();

            flowerButtons[i].setVisibility(Button.INVISIBLE);
        }
        try {
            if (flowerType == 0) {
                flowerButton.setBackgroundResource(R.drawable.ram_fl01);
            } else if (flowerType == 1) {
                flowerButton.setBackgroundResource(R.drawable.ram_fl02);
            } else if (flowerType == 2) {
                flowerButton.setBackgroundResource(R.drawable.ram_fl03);
            } else if (flowerType == 3) {
                flowerButton.setBackgroundResource(R.drawable.ram_fl04);
            } else if (flowerType == 4) {
                flowerButton.setBackgroundResource(R.drawable.ram_lmaa_fl05);
            } else if (flowerType == 5) {
                flowerButton.setBackgroundResource(R.drawable.ram_fl06);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns false when there is no active network; onCreate uses it only to decide whether to
     * load the bottom banner.
     */
    public boolean isNetworkAvailable() {
        // A connecting network counts as available.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds a 320 by 50 banner with the id from resources and adds it to the bottomBanner
     * container. The listener is set after load() is called, and only the failure callback does
     * any work. startAppLayout must already be bound, which onCreate does before calling this.
     */
    public final void loadBanner() {
        // Create the BannerView
        unityBanner = new BannerView(this, getString(R.string.banner_id), new UnityBannerSize(320, 50));
        bottomBannerContainer = findViewById(R.id.bottomBanner);
        // Add the banner to your view hierarchy
        bottomBannerContainer.addView(unityBanner);

        // Load the banner
        unityBanner.load();
        unityBanner.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                // Called when the banner is successfully loaded
            }

            @Override
            public void onBannerClick(BannerView bannerView) {
                // Called when the banner is clicked
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                // On failure the banner container is hidden, startAppLayout is shown, and a
                // fallback banner is added centred at its bottom edge.
                bottomBannerContainer.setVisibility(View.GONE);
                startAppLayout.setVisibility(View.VISIBLE);
                Banner startAppBanner = new Banner(RAM_AartiActivity.this);
                RelativeLayout.LayoutParams bannerParameters =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                startAppLayout.addView(startAppBanner, bannerParameters);
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
                // Called when the banner is leaving the application (e.g., opening an ad)
            }
        });
    }

    /**
     * Maps view ids fl0 to fl50 onto indexes 0 to 50 of flowerButtons. It must run after
     * setContentView and before the first flower tap, since showFlowers and hideFlowers
     * dereference every entry. A missing id leaves a null entry, and a failed cast is swallowed
     * and leaves every later index unset.
     */
    public final void bindFlowerButtons() {
        try {
            this.flowerButtons[0] = (Button) findViewById(R.id.fl0);
            this.flowerButtons[1] = (Button) findViewById(R.id.fl1);
            this.flowerButtons[2] = (Button) findViewById(R.id.fl2);
            this.flowerButtons[3] = (Button) findViewById(R.id.fl3);
            this.flowerButtons[4] = (Button) findViewById(R.id.fl4);
            this.flowerButtons[5] = (Button) findViewById(R.id.fl5);
            this.flowerButtons[6] = (Button) findViewById(R.id.fl6);
            this.flowerButtons[7] = (Button) findViewById(R.id.fl7);
            this.flowerButtons[8] = (Button) findViewById(R.id.fl8);
            this.flowerButtons[9] = (Button) findViewById(R.id.fl9);
            this.flowerButtons[10] = (Button) findViewById(R.id.fl10);
            this.flowerButtons[11] = (Button) findViewById(R.id.fl11);
            this.flowerButtons[12] = (Button) findViewById(R.id.fl12);
            this.flowerButtons[13] = (Button) findViewById(R.id.fl13);
            this.flowerButtons[14] = (Button) findViewById(R.id.fl14);
            this.flowerButtons[15] = (Button) findViewById(R.id.fl15);
            this.flowerButtons[16] = (Button) findViewById(R.id.fl16);
            this.flowerButtons[17] = (Button) findViewById(R.id.fl17);
            this.flowerButtons[18] = (Button) findViewById(R.id.fl18);
            this.flowerButtons[19] = (Button) findViewById(R.id.fl19);
            this.flowerButtons[20] = (Button) findViewById(R.id.fl20);
            this.flowerButtons[21] = (Button) findViewById(R.id.fl21);
            this.flowerButtons[22] = (Button) findViewById(R.id.fl22);
            this.flowerButtons[23] = (Button) findViewById(R.id.fl23);
            this.flowerButtons[24] = (Button) findViewById(R.id.fl24);
            this.flowerButtons[25] = (Button) findViewById(R.id.fl25);
            this.flowerButtons[26] = (Button) findViewById(R.id.fl26);
            this.flowerButtons[27] = (Button) findViewById(R.id.fl27);
            this.flowerButtons[28] = (Button) findViewById(R.id.fl28);
            this.flowerButtons[29] = (Button) findViewById(R.id.fl29);
            this.flowerButtons[30] = (Button) findViewById(R.id.fl30);
            this.flowerButtons[31] = (Button) findViewById(R.id.fl31);
            this.flowerButtons[32] = (Button) findViewById(R.id.fl32);
            this.flowerButtons[33] = (Button) findViewById(R.id.fl33);
            this.flowerButtons[34] = (Button) findViewById(R.id.fl34);
            this.flowerButtons[35] = (Button) findViewById(R.id.fl35);
            this.flowerButtons[36] = (Button) findViewById(R.id.fl36);
            this.flowerButtons[37] = (Button) findViewById(R.id.fl37);
            this.flowerButtons[38] = (Button) findViewById(R.id.fl38);
            this.flowerButtons[39] = (Button) findViewById(R.id.fl39);
            this.flowerButtons[40] = (Button) findViewById(R.id.fl40);
            this.flowerButtons[41] = (Button) findViewById(R.id.fl41);
            this.flowerButtons[42] = (Button) findViewById(R.id.fl42);
            this.flowerButtons[43] = (Button) findViewById(R.id.fl43);
            this.flowerButtons[44] = (Button) findViewById(R.id.fl44);
            this.flowerButtons[45] = (Button) findViewById(R.id.fl45);
            this.flowerButtons[46] = (Button) findViewById(R.id.fl46);
            this.flowerButtons[47] = (Button) findViewById(R.id.fl47);
            this.flowerButtons[48] = (Button) findViewById(R.id.fl48);
            this.flowerButtons[49] = (Button) findViewById(R.id.fl49);
            this.flowerButtons[50] = (Button) findViewById(R.id.fl50);
        } catch (Exception ex) {
        }

    }

    public void toggleLaddoVisibility() {

        // Each call flips the laddoo image and laddooVisible together.
        if (AartiPlayerFragment.laddooVisible) {
            laddooImage.setVisibility(View.GONE);
            AartiPlayerFragment.laddooVisible = false;
        } else {
            laddooImage.setVisibility(View.VISIBLE);
            AartiPlayerFragment.laddooVisible = true;
        }
    }

    /**
     * Creates the ambient view with the application context and appends it to mainLayout with
     * default layout params; mainLayout must already be bound by onCreate, and each call adds
     * another view.
     */
    public void addAmbientView() {
        ambientView = new AmbientView(getApplicationContext());
        mainLayout.addView(ambientView);
    }

    /**
     * Stops the three local players, hides the bell image and pauses the fragment's bell player.
     * It then resets the fragment's bell button icon and clears bellPlaying, so the call-state
     * listener will not restart that bell when a call ends.
     */
    public final void stopAllSounds() {
        if (bellPlayer != null && bellPlayer.isPlaying() == true) {
            bellPlayer.stop();
        }
        if (bellPlayer2 != null && bellPlayer2.isPlaying() == true) {
            bellPlayer2.stop();
        }
        if (conchPlayer != null && conchPlayer.isPlaying() == true) {
            conchPlayer.stop();
        }
        bellImage.clearAnimation();
        bellImage.setVisibility(View.INVISIBLE);
        if (AartiPlayerFragment.bellPlayer != null && AartiPlayerFragment.bellPlayer.isPlaying() == true) {
            AartiPlayerFragment.bellPlayer.pause();
        }
        AartiPlayerFragment.bellButton.setBackgroundResource(R.drawable.ram_img_s_bell);
        AartiPlayerFragment.bellPlaying = false;
    }

    /**
     * Posts a runnable that runs 2000 ms later on this thread's looper and slides the four icon
     * buttons into their layout positions over 500 ms: bellButton and shankhButton come in from
     * the left by their icon widths, bellButton2 and flowerButton from the right. Fill-after holds
     * each at offset 0, its laid-out place. The try covers only creating the handler and posting,
     * so an exception inside run is not caught here.
     */
    public final void startBellAnimations() {
        try {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    bellSlideAnimation = new TranslateAnimation(
                            -getResources().getDimension(R.dimen.btn_bell_icon_w), 0, 0, 0);
                    bellSlideAnimation.setDuration(500);
                    bellSlideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                    bellButton.startAnimation(bellSlideAnimation);
                    bellSlideAnimation.setFillEnabled(true);
                    bellSlideAnimation.setFillAfter(true);
                    bellSlideAnimation2 = new TranslateAnimation(
                            getResources().getDimension(R.dimen.btn_bell_icon_w), 0, 0, 0);
                    bellSlideAnimation2.setDuration(500);
                    bellSlideAnimation2.setInterpolator(new AccelerateDecelerateInterpolator());
                    bellButton2.startAnimation(bellSlideAnimation2);
                    bellSlideAnimation2.setFillEnabled(true);
                    bellSlideAnimation2.setFillAfter(true);
                    TranslateAnimation slideAnimation = new TranslateAnimation(
                            -getResources().getDimension(R.dimen.btn_shankh_icon_w), 0, 0, 0);
                    slideAnimation.setDuration(500);
                    slideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                    shankhButton.startAnimation(slideAnimation);
                    slideAnimation.setFillEnabled(true);
                    slideAnimation.setFillAfter(true);
                    TranslateAnimation flowerSlideAnimation = new TranslateAnimation(
                            getResources().getDimension(R.dimen.btn_fl_icon_w), 0, 0, 0);
                    flowerSlideAnimation.setDuration(500);
                    flowerSlideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                    flowerButton.startAnimation(flowerSlideAnimation);
                    flowerSlideAnimation.setFillEnabled(true);
                    flowerSlideAnimation.setFillAfter(true);
                    // The buttons become visible only when the slide starts, two seconds after
                    // onCreate.
                    bellButton.setVisibility(View.VISIBLE);
                    bellButton2.setVisibility(View.VISIBLE);
                    shankhButton.setVisibility(View.VISIBLE);
                    flowerButton.setVisibility(View.VISIBLE);
                }
            }, 2000);
        } catch (Exception ex) {
        }
    }

    /**
     * Silences every sound, then hands the back press to startAppAd; super.onBackPressed is not
     * called here.
     */
    @Override
    public void onBackPressed() {
        stopAllSounds();
        startAppAd.onBackPressed();
    }

    /**
     * Inflates the layout, then wires ads, pager, views, sounds, the call listener and click
     * handlers, in that order. Everything runs inside one try, so an exception at any step
     * silently skips the rest of the setup.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            configuration = getResources().getConfiguration();
            // Layouts by smallestScreenWidthDp are 320-359 ram_amn_a, 360-479 ram_amn_b, 480-599
            // ram_amn_c, 600-719 ram_almaa_amn_d, and 720 or more ram_amn_e; a width of 411 picks
            // ram_amn_b. Below 320 no layout is set, findViewById returns null, and the first use
            // throws into the outer catch.
            if (configuration.smallestScreenWidthDp >= 320 && configuration.smallestScreenWidthDp < 360) {
                setContentView(R.layout.ram_amn_a);
            } else if (configuration.smallestScreenWidthDp >= 360 && configuration.smallestScreenWidthDp < 480) {
                setContentView(R.layout.ram_amn_b);
            } else if (configuration.smallestScreenWidthDp >= 480 && configuration.smallestScreenWidthDp < 600) {
                setContentView(R.layout.ram_amn_c);
            } else if (configuration.smallestScreenWidthDp >= 600 && configuration.smallestScreenWidthDp < 720) {
                setContentView(R.layout.ram_almaa_amn_d);
            } else if (configuration.smallestScreenWidthDp >= 720) {
                setContentView(R.layout.ram_amn_e);
            }
            // startAppLayout is bound before loadBanner so that its failure callback can show the
            // fallback banner.
            startAppLayout = (RelativeLayout) findViewById(R.id.startApp);
            bottomBannerLayout = (RelativeLayout) findViewById(R.id.baannnerbottom);
            if (isNetworkAvailable()) {
                loadBanner();
                bottomBannerLayout.setVisibility(View.VISIBLE);
            } else {
                bottomBannerLayout.setVisibility(View.GONE);
            }
            // The interstitial is requested whatever the network state.
            UnityAds.load(getString(R.string.interstitial));
            this.viewPager = (ViewPager) findViewById(R.id.pager);
            this.laddooImage = (ImageView) findViewById(R.id.laddo);
            this.viewPager.setAdapter(new AartiPagerAdapter(getSupportFragmentManager()));
            // Opens on page index 2; an offscreen limit of 4 keeps up to four pages on each side
            // of the current one alive.
            this.viewPager.setCurrentItem(2);
            this.viewPager.setOffscreenPageLimit(4);

            PagerTabStrip titleStrip = (PagerTabStrip) findViewById(R.id.pager_title_strip);
            titleStrip.setDrawFullUnderline(true);
            titleStrip.setTabIndicatorColor(this.tabIndicatorColor);
            Resources resources = getResources();
            this.imageLayout = (RelativeLayout) findViewById(R.id.image);
            this.flowerButton = (Button) findViewById(R.id.flowericon);
            // getDimension returns pixels, matching the pixel layout sizes that showFlowers
            // subtracts them from.
            this.flowerWidth = resources.getDimension(R.dimen.flower_width);
            this.flowerHeight = resources.getDimension(R.dimen.flower_height);
            this.shankhButton = (Button) findViewById(R.id.shankhicon);
            this.bellButton = (Button) findViewById(R.id.bellicon);
            this.bellButton2 = (Button) findViewById(R.id.bellicon1);
            this.bellImage = (ImageView) findViewById(R.id.ivBell);
            this.lampFlameLayout = (LinearLayout) findViewById(R.id.ll_lampflame);
            this.lampButton = (Button) findViewById(R.id.lamp);
            this.wallImage = (ImageView) findViewById(R.id.ivWallMP);
            // Must follow setContentView, since the flower click handler relies on the array it
            // fills.
            bindFlowerButtons();
            // MediaPlayer.create returns null when creation fails; the click handlers' catch then
            // absorbs the null dereference.
            conchPlayer = MediaPlayer.create(this, R.raw.conch_sound);
            bellPlayer = MediaPlayer.create(this, R.raw.bell);
            bellPlayer2 = MediaPlayer.create(this, R.raw.bell);
            mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
            // Call-state listening is registered only when the service exists; onDestroy
            // unregisters it.
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
            // Called before the click listeners are set, but its runnable fires two seconds later,
            // after onCreate has returned.
            startBellAnimations();
            // Each bell gets its own Animation instance from the same resource, so the two
            // buttons' animations do not share state.
            bellAnimation = AnimationUtils.loadAnimation(this, R.anim.ram_bell_anim);
            this.bellButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        bellButton.startAnimation(bellAnimation);
                        bellPlayer.start();
                    } catch (Exception ex) {
                    }
                }
            });
            bellAnimation2 = AnimationUtils.loadAnimation(this, R.anim.ram_bell_anim);
            this.bellButton2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        bellButton2.startAnimation(bellAnimation2);
                        bellPlayer2.start();

                    } catch (Exception ex) {
                    }
                }
            });
            shankhFlowerAnimation = AnimationUtils.loadAnimation(this, R.anim.ram_shankh_flower_anim);
            this.shankhButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        shankhButton.startAnimation(shankhFlowerAnimation);
                        conchPlayer.start();
                    } catch (Exception ex) {
                    }
                }
            });
            flowerIconAnimation = AnimationUtils.loadAnimation(this, R.anim.ram_shankh_flower_anim);
            this.flowerButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        // The first tap shows flowers with the current flowerType and then
                        // advances it, with 5 wrapping to 0; the next tap hides them. For example,
                        // type 0 is shown and the type becomes 1, hiding sets the icon to flower
                        // 1, and the next show drops flower 1.
                        if (!flowersVisible) {
                            flowerButton.startAnimation(flowerIconAnimation);
                            flowersVisible = true;
                            showFlowers();
                            flowerType++;
                            if (flowerType == 6) {
                                flowerType = 0;
                            }
                        } else {
                            flowersVisible = false;
                            hideFlowers();
                        }
                    } catch (Exception ex) {
                    }
                }
            });
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDestroy() {
        // Resets the fragment's static track to 1, its offset to 0 and aartiPlaying to false, so
        // the call listener has nothing to resume and this state does not carry into the next
        // instance.
        AartiPlayerFragment.currentTrack = 1;
        AartiPlayerFragment.trackOffsetMs = 0L;
        AartiPlayerFragment.aartiPlaying = false;
        this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
        // Releases the three local players, skipping any that MediaPlayer.create left null.
        for (MediaPlayer player : new MediaPlayer[] {bellPlayer, bellPlayer2, conchPlayer}) {
            if (player != null) {
                player.release();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Forwards the pause to startAppAd after the superclass call.
        super.onPause();
        this.startAppAd.onPause();

    }

    @Override
    public void onResume() {
        // Forwards the resume to startAppAd after the superclass call.
        super.onResume();
        this.startAppAd.onResume();

    }
}
