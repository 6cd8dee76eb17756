/*
 * Starts XEngineNativeActivity under Robolectric, then calls the static payment bridge it creates,
 * as the native engine would. The bridge's messages to the engine are read back from standard
 * output, which startGame sends into a buffer, and UMeng events are caught by the shadow's static
 * list. restore puts stdout and the billing SDK's static flags back, because these statics outlive
 * each test and would otherwise change the next one.
 */
package cn.normetia;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.cmgame.billing.api.GameInterface;
import com.umeng.analytics.MobclickAgent;
import payments.GameBase;

/** Starts the game as the host does, then plays the engine's part through XEngineNativeActivity.payment. */
@RunWith(RobolectricTestRunner.class)
public class XEngineNativeActivityTest {
    /** Records what the game reports to UMeng, which the real SDK keeps to itself. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        /**
         * Static because the shadowed method is static, so it must be cleared before each test.
         */
        static final List<String> events = new ArrayList<>();
        static Context context;

        @Implementation
        protected static void onEvent(Context context, String eventId, String label) {
            // Only the most recent context is kept; the analytics test checks that it is the
            // activity.
            ShadowMobclickAgent.context = context;
            events.add(eventId + " " + label);
        }
    }

    /**
     * Holds everything the bridge prints, which is how its notifications reach the engine.
     */
    private final ByteArrayOutputStream engine = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    private XEngineNativeActivity activity;

    @Before
    public void startGame() {
        ShadowMobclickAgent.events.clear();
        activity = Robolectric.buildActivity(XEngineNativeActivity.class).setup().get();
        // Redirected only after setup, so output during activity creation is not captured;
        // autoflush makes each println visible at once.
        System.setOut(new PrintStream(engine, true, UTF_8));
    }

    @After
    public void restore() {
        System.setOut(stdout);
        // Returns both billing flags to their initial values, since tests change them.
        GameInterface.payResult = 2;
        GameInterface.isMusicEnabled = true;
    }

    @Test
    public void startsTheGame() {
        assertTrue(activity.getApplication() instanceof CmgameApplication);
        assertTrue(XEngineNativeActivity.payment instanceof GameBase);
        assertSame(activity, XEngineNativeActivity.payment.activity);
    }

    @Test
    public void purchaseReportsEachResultToTheEngine() {
        // With the starting payResult of 2, the engine is expected to see status -1; later,
        // payResult 1 gives 0 and 3 gives -2.
        XEngineNativeActivity.payment.startPayment(600, "gems", "U01", 1, 1);
        GameInterface.payResult = 1;
        XEngineNativeActivity.payment.startPayment(600, "gems", "U04", 1, 1);
        GameInterface.payResult = 3;
        XEngineNativeActivity.payment.startPayment(600, "gems", "U20", 1, 1);
        assertEquals("PaymentNotify U01 游戏基地 600 1 -1 0\nPaymentNotify U04 游戏基地 600 1 0 0\n"
                + "PaymentNotify U20 游戏基地 600 1 -2 0\n", engine.toString(UTF_8));
        // Only the purchase paid with result 1 adds a success event after its begin event.
        assertEquals(List.of("BuyPropBegin U01", "BuyPropSuccess 011", "BuyPropBegin U04", "BuyPropBegin U20"),
                ShadowMobclickAgent.events);
    }

    @Test
    public void soundFollowsTheMusicFlag() {
        // An enabled music flag yields 1 and a disabled one yields 2.
        assertEquals(1, XEngineNativeActivity.payment.enableSound());
        GameInterface.isMusicEnabled = false;
        assertEquals(2, XEngineNativeActivity.payment.enableSound());
    }

    @Test
    public void exitReachesTheEngineOnlyWhenConfirmed() {
        XEngineNativeActivity.payment.startExit();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs any work posted to the main thread by the dialog callback before output is checked.
        ShadowLooper.idleMainLooper();
        // Cancelling must leave the engine buffer empty.
        assertEquals("", engine.toString(UTF_8));
        XEngineNativeActivity.payment.startExit();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("EngineExit\n", engine.toString(UTF_8));
    }

    @Test
    public void analyticsEventIsReportedAgainstTheActivity() {
        XEngineNativeActivity.payment.MobclickAgentEvent("LevelUp", "3");
        assertEquals(List.of("LevelUp 3"), ShadowMobclickAgent.events);
        assertSame(activity, ShadowMobclickAgent.context);
    }
}
