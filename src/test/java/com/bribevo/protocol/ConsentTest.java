/*
 * Robolectric tests of the launch flow: the launcher activity shows a consent dialog with three
 * linked titles, agreeing saves a flag and moves on to MainActivity, rejecting exits, the links
 * open WebActivity, and SplashActivity hands over to MainActivity. launch is also used by
 * StartApp.
 */
package com.bribevo.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bribevo.dreamgarden.mfjl.AppApplication;
import com.bribevo.dreamgarden.mfjl.MainActivity;
import com.bribevo.dreamgarden.mfjl.R;
import com.bribevo.dreamgarden.mfjl.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /** Starts the app's launcher activity as the phone's home screen does. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The class is resolved from the manifest's launcher entry and loaded by name, so the test
        // follows whatever activity the manifest names.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Runs the tasks posted during start, so they are done before callers inspect dialogs.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static int hiddenBars(Activity activity) {
        // Keeps only the hide-navigation bit, so any non-zero answer means the bar is hidden:
        // flags 0x1006 give 0x2.
        return activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }

    @Test
    public void firstLaunchShowsConsentDialogWithThreeLinkedTitles() throws Exception {
        Activity first = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        assertTrue(first instanceof FirstActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        Spanned hint = (Spanned) ((TextView) dialog.findViewById(R.id.tv_hint)).getText();
        // The loop relies on getSpans returning the links in the same order as the titles array.
        ClickableSpan[] links = hint.getSpans(0, hint.length(), ClickableSpan.class);
        assertEquals(3, links.length);
        String[] titles = {"《儿童隐私政策》", "《用户协议》", "《隐私政策》"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], hint.subSequence(hint.getSpanStart(links[i]), hint.getSpanEnd(links[i])).toString());
        }
        // The activity window and the dialog's own window are checked apart, since the dialog's
        // window carries its own flags.
        assertTrue(hiddenBars(first) != 0);
        assertTrue(dialog.getWindow().getDecorView().getSystemUiVisibility() != 0);
    }

    @Test
    public void linksAndShowWebViewOpenWebActivityOnTheirUrl() throws Exception {
        Activity first = launch();
        TextView tvHint = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint);
        Spanned hint = (Spanned) tvHint.getText();
        ClickableSpan[] links = hint.getSpans(0, hint.length(), ClickableSpan.class);
        String[] urls = {"http://agreements.example/child.html", "http://agreements.example/user.html",
                "http://agreements.example/privacy.html"};
        for (int i = 0; i < 3; i++) {
            // Each click should start WebActivity; loadedUrl then builds that activity from the
            // started intent to read what it loaded.
            links[i].onClick(tvHint);
            assertEquals(urls[i], loadedUrl(shadowOf(first).getNextStartedActivity()));
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.ShowWebView("http://agreements.example/game.html");
        assertEquals("http://agreements.example/game.html", loadedUrl(shadowOf(main).getNextStartedActivity()));
    }

    private static String loadedUrl(Intent intent) {
        // Builds WebActivity from the intent and idles so that onResume has applied the hide-bars
        // extra, then reads the last url from the WebView's shadow.
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hiddenBars(web) != 0);
        return shadowOf((WebView) web.findViewById(R.id.web_content)).getLastLoadedUrl();
    }

    @Test
    public void agreeSavesTheFlagAndNextLaunchGoesStraightToMain() throws Exception {
        Activity first = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling lets the work that the click queued finish before the asserts.
        dialog.findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertTrue(first.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // The default is true, so reading false proves that the agree click wrote the flag.
        assertFalse(first.getSharedPreferences(FirstActivity.SP_NAME, Context.MODE_PRIVATE).getBoolean(FirstActivity.KEY, true));

        Activity second = launch();
        // The same dialog is still the latest, so the second launch showed no new dialog and went
        // straight on to MainActivity.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(second.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backIsSwallowedAndRejectExitsAfterOneSecond() throws Exception {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A full back press, down then up, must leave the dialog showing.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_reject).performClick();
        // Reject exits after exactly 1000 ms: at 999 ms the dialog is still up, and one more
        // millisecond runs the System.exit(0) that ExitTrap catches; a null result would mean no
        // exit happened.
        ExitTrap.Exit exit = ExitTrap.run(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
            assertTrue(dialog.isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        });
        assertNotNull(exit);
        assertEquals(0, exit.status);
    }

    @Test
    public void agreementDialogShowsTitleAndPageAndAgreeClosesIt() throws Exception {
        Activity first = launch();
        // Shown on top of the consent screen; idling lets it finish showing before the lookups.
        AgreementDialog.show(first, "用户协议", "http://agreements.example/user.html");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("用户协议", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("http://agreements.example/user.html",
                shadowOf((WebView) dialog.findViewById(R.id.webView)).getLastLoadedUrl());
        // The window is 640 dp wide in pixels; at density 1.5 that is 640 * 1.5 + 0.5 = 960.5, cut
        // to 960.
        assertEquals(DensityUtil.dp2px(640), dialog.getWindow().getAttributes().width);
        assertTrue(dialog.getWindow().getDecorView().getSystemUiVisibility() != 0);

        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void splashShowsThenOpensMainAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.isFinishing());
        // One second of idling is enough for the splash to start MainActivity and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
