/*
 * Robolectric tests of the log, toast, snackbar and frame-posting helpers that inspect captured
 * log items, toasts, broadcasts and on-screen text. Tests switch Config debug flags off along the
 * way, and tearDown turns all three back on so no test inherits another's state.
 */
package com.dorletor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dorletor.guoyuanaccountopening.ui.activity.SetUpActivity;
import com.dorletor.ui.view.imageview.SDK16;
import com.dorletor.utils.log.L;
import com.dorletor.utils.log.S;
import com.dorletor.utils.log.T;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @After
    public void tearDown() {
        Config.lIsDebug = Config.sIsDebug = Config.tIsDebug = true;
    }

    /**
     * Robolectric records every broadcast sent; the last one comes from the most recent helper
     * call.
     */
    private static Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void logWritesWhileSwitchedOn() {
        L.d("a", "d");
        L.e("a", null);
        L.e("a", "e");
        L.i("", "i");
        L.w(null, "w");
        // The null message is not logged, so tag a holds exactly two items: d, then e.
        assertEquals(Log.DEBUG + "d" + Log.ERROR + "e", log("a", 0) + log("a", 1));
        assertEquals(2, ShadowLog.getLogsForTag("a").size());
        // An empty or null tag falls back to the default tag K L X A I R.
        assertEquals(Log.INFO + "i" + Log.WARN + "w", log("K L X A I R", 0) + log("K L X A I R", 1));
        Config.lIsDebug = false;
        L.e("b", "e");
        L.eSendBroadcast("b", "e");
        // With lIsDebug off, neither plain logging nor eSendBroadcast writes anything.
        assertTrue(ShadowLog.getLogsForTag("b").isEmpty());

        // eAll still logs while the flag is off, splitting 7000 characters into pieces of at most
        // 3072: 3072 + 3072 + 856.
        L.eAll("all", new String(new char[7000]).replace('\0', 'x'));
        List<ShadowLog.LogItem> all = ShadowLog.getLogsForTag("all");
        assertEquals("3072 3072 856", all.get(0).msg.length() + " " + all.get(1).msg.length() + " " + all.get(2).msg.length());
        Config.lIsDebug = true;
        L.eSendBroadcast("c", "sent");
        assertEquals(Log.ERROR + "sent", log("c", 0));
        // With the flag back on, eSendBroadcast both logs and broadcasts the text under the extra
        // named text.
        assertEquals("com.dorletor.log", lastBroadcast().getAction());
        assertEquals("sent", lastBroadcast().getStringExtra("text"));
    }

    private static String log(String tag, int index) {
        ShadowLog.LogItem item = ShadowLog.getLogsForTag(tag).get(index);
        return item.type + item.msg;
    }

    @Test
    public void toastShowsAndBroadcastsWhileSwitchedOn() {
        T.showS("短");
        assertEquals("短", ShadowToast.getTextOfLatestToast());
        assertEquals("com.dorletor.toast", lastBroadcast().getAction());
        T.showL("长");
        // T keeps a reference to its last Toast, which must be the one Robolectric saw shown.
        assertSame(ShadowToast.getLatestToast(), T.getToast());
        assertEquals("长", lastBroadcast().getStringExtra("text"));
        Config.tIsDebug = false;
        T.showS("关");
        // With tIsDebug off, showS neither shows a toast nor broadcasts, so both still carry the
        // earlier text.
        assertEquals("长", ShadowToast.getTextOfLatestToast());
        assertEquals("长", lastBroadcast().getStringExtra("text"));
    }

    private static boolean showing(View root, String text) {
        // Snackbars appear asynchronously, so one second of main-looper time runs before the text
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(root).innerText().contains(text);
    }

    @Test
    public void snackbarShowsOnAView() {
        Activity activity = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        TextView view = new TextView(activity);
        activity.setContentView(view);
        S.showL(null, "无");
        S.showS(view, null);
        S.showL(view, "无", null, null);
        // None of the three calls above shows 无: one has a null view, one null text, and one a
        // null action label and listener.
        assertFalse(showing(root, "无"));
        S.showL(view, "长");
        assertTrue(showing(root, "长"));
        S.showS(view, "短", "操作", v -> { });
        // The action overload shows its button label as well.
        assertTrue(showing(root, "操作"));
    }

    @Test
    public void postOnAnimationRunsAtTheNextFrame() {
        View view = Robolectric.buildActivity(Activity.class).setup().get().getWindow().getDecorView();
        final boolean[] ran = {false};
        SDK16.postOnAnimation(view, () -> ran[0] = true);
        // The runnable is not run synchronously; 50 ms of looper time covers the next animation
        // frame.
        assertFalse(ran[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(ran[0]);
    }
}
