/*
 * Robolectric tests of MainActivity methods that the game script calls: the payment methods, the
 * emulator check, chat and group intents, toasts, back, and a list-to-map helper. Each test starts
 * from a freshly set-up MainActivity.
 */
package com.bribevo.dreamgarden.mfjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.widget.Toast;

import com.bribevo.protocol.ExitTrap;
import com.zenbevio.intergration.IntergrationInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

    private MainActivity main;

    @Before
    public void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Keeps the last Callback(Boolean, String) answer; any other form fails the test. */
    private static class PayAnswer implements IntergrationInterface {
        /**
         * Boxed, so an answer that never came stays null, and assertFalse on it then fails while
         * unboxing.
         */
        Boolean paid;
        String msg;

        public void Callback() { throw new AssertionError(); }
        public void Callback(String json) { throw new AssertionError(); }
        public void Callback(int code) { throw new AssertionError(); }
        public void Callback(Boolean code, String msg) { this.paid = code; this.msg = msg; }
        public void Callback(Boolean code, String msg, String data) { throw new AssertionError(); }
        public void Callback(String orderId, String msg) { throw new AssertionError(); }
    }

    @Test
    public void paymentsAreAnsweredUnpaid() {
        PayAnswer wx = new PayAnswer();
        // Both pay routes answer unpaid, with a message, before returning, because the fields are
        // read right after the call.
        main.WxPay("{\"orderId\":\"1\"}", wx);
        assertFalse(wx.paid);
        assertNotNull(wx.msg);

        PayAnswer alipay = new PayAnswer();
        main.AlipayPay("order=1", alipay);
        assertFalse(alipay.paid);
        assertNotNull(alipay.msg);
    }

    @Test
    public void forceQuitDoesNothingOnAPhone() {
        // Robolectric's default build is not taken for an emulator; idling five seconds shows that
        // no delayed kill was queued either.
        assertFalse(main.isEmulator());
        main.forceQuitEmulator("提示：");
        assertNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void forceQuitOnAnEmulatorToastsAndEndsTheProcessAfterFiveSeconds() throws Exception {
        // The fingerprint is set only so that isEmulator returns true.
        ShadowBuild.setFingerprint("generic/sdk_gphone64_arm64/emu64a:15/AE3A.240806.005/12228598:userdebug/dev-keys");
        assertTrue(main.isEmulator());
        main.forceQuitEmulator("提示：");
        // The argument is put in front of the fixed notice in the toast.
        assertEquals("提示：检测到模拟器，游戏即将中止。", ShadowToast.getTextOfLatestToast());

        // The kill is due at exactly 5000 ms: 4999 ms leave the process alive, one more runs it,
        // and ExitTrap catches the System.exit(0) that follows.
        ExitTrap.Exit exit = ExitTrap.run(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
            assertFalse(ShadowProcess.wasKilled(Process.myPid()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        });
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(0, exit.status);
    }

    @Test
    public void openQQChatsWhenInstalledElseToasts() {
        // Without the package installed it only toasts; once the shadow package manager has the
        // package, a VIEW intent is started with the uin in a chat URI.
        main.openQQ("10001");
        assertEquals("请安装手机QQ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(main.getPackageManager()).installPackage(qq);
        main.openQQ("10001");
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001", chat.getDataString());
    }

    @Test
    public void joinQQGroupStartsTheGroupIntentElseToastsAndReturnsFalse() {
        // checkActivities makes the shadow refuse intents that nothing resolves, so the group
        // intent fails until a handler is added for that exact data URI, which is built from the
        // key passed in.
        shadowOf(main.getApplication()).checkActivities(true);
        assertFalse(main.joinQQGroup("abc"));
        assertEquals("请安装最新版本的手机QQ", ShadowToast.getTextOfLatestToast());

        Intent group = new Intent();
        group.setData(android.net.Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3Dabc"));
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.tencent.mobileqq";
        handler.activityInfo.name = "com.tencent.open.agent.JumpActivity";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(group, handler);
        assertTrue(main.joinQQGroup("abc"));
        assertEquals(group.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void toastsShowTheTextAndSingletonToastReusesOneToast() {
        main.toast("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());

        // singletonToast keeps one Toast object and only swaps its text, so the second call shows
        // the same instance.
        main.singletonToast("一");
        Toast first = ShadowToast.getLatestToast();
        main.singletonToast("二");
        assertSame(first, ShadowToast.getLatestToast());
        assertEquals("二", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesTheGame() {
        // Back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void getToHashMapPairsKeysWithValuesOrGivesEmptyForUnequalLists() {
        // A duplicate key keeps its last value, a to 3, so the map has two entries; lists of
        // unequal length give an empty map.
        List<String> keys = Arrays.asList("a", "b", "a");
        HashMap map = main.getToHashMap(keys, Arrays.asList(1, 2, 3));
        assertEquals(2, map.size());
        assertEquals(3, map.get("a"));
        assertEquals(2, map.get("b"));
        assertTrue(main.getToHashMap(keys, Arrays.asList(1, 2)).isEmpty());
    }
}
