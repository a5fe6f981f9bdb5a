/*
 * Drives AndroidLauncher under Robolectric: each test gets a fresh activity that is created,
 * started and resumed, and teardown destroys it unless the test already has. Tests check the
 * layout, banner visibility after the main looper runs, the close counter in the AdMob
 * preferences, the VIEW intents for store and social pages, the chooser and content URI from
 * sharing an image, and the toast shown when sharing fails.
 */
package com.talrarel.christmascoloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.galratec.christmas.AssetRegistry;
import com.galratec.christmas.ChristmasScreen;
import com.galratec.framework.coloring.AssetCache;
import com.galratec.framework.coloring.screen.ColoringGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;

/** The phone's start: AndroidLauncher created and resumed by Robolectric, and its jobs. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher launcher;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
    }

    @After
    public void stop() {
        // Skips teardown when goesThroughPauseStopDestroy has already destroyed the activity.
        if (!launcher.isDestroyed())
            controller.pause().stop().destroy();
    }

    private Uri nextStartedUri() {
        // Takes the next intent the activity started from Robolectric's record; it gives null when
        // none is left.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData();
    }

    @Test
    public void layoutHoldsGameViewAndHiddenBanner() {
        LinearLayout layout = (LinearLayout) launcher.gameView.getParent();
        assertEquals(2, layout.getChildCount());
        assertSame(launcher.gameView, layout.getChildAt(0));
        assertSame(launcher.adView, layout.getChildAt(1));
        // Weight 1 gives the game view the height that the banner leaves free.
        assertEquals(1f, ((LinearLayout.LayoutParams) launcher.gameView.getLayoutParams()).weight, 0f);
        assertEquals(View.GONE, launcher.adView.getVisibility());
    }

    @Test
    public void bannerShowsAndHidesThroughHandler() {
        launcher.showBanner();
        // The visibility change is checked only after the main looper has run its queued messages.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, launcher.adView.getVisibility());
        launcher.hideBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, launcher.adView.getVisibility());
    }

    @Test
    public void closesCountTowardInterstitial() {
        SharedPreferences prefs = launcher.getSharedPreferences("AdMob", Context.MODE_PRIVATE);
        for (int i = 0; i < 20; i++)
            launcher.onClose();
        // After twenty closes the count is exactly 20.
        assertEquals(20, prefs.getInt("screensCount", -1));
        // The 21st close shows the interstitial and starts counting anew.
        launcher.onClose();
        // Runs anything the 21st close posted to the main looper before the reset is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prefs.getInt("screensCount", -1));
        launcher.onClose();
        assertEquals(1, prefs.getInt("screensCount", -1));
    }

    @Test
    public void rateAppOpensOwnStorePage() {
        launcher.rateApp();
        assertEquals("market://details?id=com.talrarel.christmascoloringbook", nextStartedUri().toString());
    }

    @Test
    public void storePageOfGivenPackage() {
        launcher.openStorePage("org.example.other");
        assertEquals("market://details?id=org.example.other", nextStartedUri().toString());
    }

    @Test
    public void developerPage() {
        launcher.openDeveloperPage();
        assertEquals("market://search?q=pub:ExampleStudio", nextStartedUri().toString());
    }

    @Test
    public void facebookPageInAppWhenInstalledElseWeb() {
        launcher.openFacebookPage();
        // With no Facebook app installed, the page opens as an https link.
        assertEquals("https", nextStartedUri().getScheme());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Registers the package with the shadow package manager so that the launcher's second call
        // finds it installed.
        shadowOf(launcher.getPackageManager()).installPackage(facebook);
        launcher.openFacebookPage();
        assertEquals("fb", nextStartedUri().getScheme());
    }

    /** The GL surface never draws here, so the game's create() has not set its asset catalog. */
    private static void gameCatalog() throws Exception {
        Field catalog = ChristmasScreen.class.getDeclaredField("assetCatalog");
        catalog.setAccessible(true);
        // Sets the private field that ChristmasScreen declares on the game instance; Field.set
        // throws if that instance is not a ChristmasScreen.
        catalog.set(ColoringGame.getInstance(), new AssetRegistry());
    }

    @Test
    public void sharePixmapWritesPostcardAndOffersChooser() throws Exception {
        gameCatalog();
        String folder = AssetCache.getImageFolder();
        (Gdx.files.isExternalStorageAvailable() ? Gdx.files.external(folder) : Gdx.files.local(folder)).mkdirs();
        Pixmap pixmap = new Pixmap(8, 6, Pixmap.Format.RGBA8888);
        launcher.sharePixmap(pixmap);
        pixmap.dispose();
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual SEND intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("postcard.jpg", uri.getLastPathSegment());
        // Without FLAG_GRANT_READ_URI_PERMISSION, the app receiving the share could not read the
        // content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = launcher.getContentResolver().openInputStream(uri)) {
            // Reads one byte through the content resolver to show that the postcard exists and is
            // not empty.
            assertTrue(in.read() != -1);
        }
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void shareFailureShowsToast() throws Exception {
        gameCatalog();
        // No image folder yet: the postcard cannot be written.
        Pixmap pixmap = new Pixmap(8, 6, Pixmap.Format.RGBA8888);
        launcher.sharePixmap(pixmap);
        pixmap.dispose();
        // Runs the main looper so that a toast posted there is shown before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Null here means no activity, not even a chooser, was started.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals("Error when preparing data for delivery.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appPackage() {
        assertEquals("com.talrarel.christmascoloringbook", launcher.getAppPackage());
    }

    @Test
    public void goesThroughPauseStopDestroy() {
        controller.pause().stop().destroy();
        assertTrue(launcher.isDestroyed());
    }
}
