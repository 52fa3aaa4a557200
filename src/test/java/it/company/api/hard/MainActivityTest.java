/*
 * Robolectric tests that launch MainActivity with faked connectivity and a virtual RxJava clock,
 * then move time forward and inspect the decor view, started intents and dialogs to check loading,
 * offline relaunch, pause and resume, back handling and main-frame errors.
 */
package it.company.api.hard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.ConnectivityManager;
import android.view.*;
import android.webkit.WebView;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Replaces RxJava's computation scheduler, so interval and timeout only advance when after()
     * moves this clock.
     */
    private final TestScheduler time = new TestScheduler();
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> app;

    private ViewGroup launch(boolean online, int seconds) {
        // Installed before the activity is built, so operators created during setup pick up the
        // virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        shadowOf(context.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(online);
        Intent start = context.getPackageManager().getLaunchIntentForPackage("it.company.api.hard");
        // Confirms the launcher intent targets MainActivity, so the relaunch checks compare
        // against the real launch component.
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        app = Robolectric.buildActivity(MainActivity.class, start).setup();
        return after(seconds);
    }

    private ViewGroup after(int seconds) {
        time.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // Runs tasks posted to the main looper, which is where emissions observed on the main
        // executor arrive.
        ShadowLooper.idleMainLooper();
        return (ViewGroup) app.get().getWindow().getDecorView();
    }

    private void assertRelaunched() {
        Intent next = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(app.getIntent().getComponent(), next.getComponent());
        // Flags must match exactly: a new, cleared task, not an added flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
                next.getFlags());
        assertTrue(app.get().isFinishing());
    }

    @Test
    public void onlineStartShowsPageFullScreen() {
        // Child 1 of the decor view holds the page once one virtual second lets the first
        // connectivity tick through.
        assertEquals("https://en.imgbb.com/", ((WebView) launch(true, 1).getChildAt(1)).getUrl());
        // Status bars must be missing from the requested visible types, which shows full-screen
        // mode took effect.
        assertEquals(0, app.get().getWindow().getInsetsController().getRequestedVisibleTypes()
                & WindowInsets.Type.statusBars());
    }

    @Test
    public void offlineStartRelaunchesOrAsksFirstWithAutologin() {
        // Offline for 10 s, no page is added and the activity restarts itself.
        assertEquals(1, launch(false, 10).getChildCount());
        assertRelaunched();
        // With AUTOLOGIN set to 1, the same offline start does not relaunch at once; only
        // cancelling the alert dialog leads to the relaunch.
        context.getSharedPreferences("it.company.api.hard", 0).edit().putInt("AUTOLOGIN", 1).commit();
        launch(false, 10);
        assertNull(shadowOf(app.get()).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        after(0);
        assertRelaunched();
    }

    @Test
    public void pauseStopsLoopAndResumeShowsOnePage() {
        launch(true, 0);
        app.pause();
        // Paused before the first tick, so no page appears.
        assertEquals(1, after(1).getChildCount());
        app.resume();
        after(1);
        // A quick pause and resume must not leave two loops; the count stays at 2, the original
        // child plus one page.
        app.pause().resume();
        assertEquals(2, after(1).getChildCount());
    }

    @Test
    public void backGoesBackInPage() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        launch(true, 0);
        // Back before any page exists must not throw.
        app.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
        WebView page = (WebView) after(1).getChildAt(1);
        // The shadow reports history only when told to, so this forces handleKeyEvent onto its
        // goBack path.
        shadowOf(page).setCanGoBack(true);
        assertTrue(app.get().onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
    }

    @Test
    public void mainFrameErrorShowsErrorView() {
        ViewGroup window = launch(true, 1);
        WebView page = (WebView) window.getChildAt(1);
        // Fires a main-frame error straight through the page's client.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, null, null);
        assertTrue(window.getChildAt(1) instanceof ErrorView);
        // The WebView must be detached, not just covered by the error view.
        assertNull(page.getParent());
    }
}
