/*
 * Robolectric tests that launch MainActivity and drive the home page: news grid, banner posters,
 * account opening and tile navigation. A MockWebServer answers every HTTP request and records each
 * request target in asked; its dispatcher returns the news body, the current account-opening
 * response, or a delayed 404 for anything else, such as image URLs. Tests set news, cfmmc or the
 * shared posters before launching, then poll with waitFor, which advances the main looper and
 * sleeps so that background callbacks can land.
 */
package com.dorletor.guoyuanaccountopening;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cfmmc.app.cfmmckh.activity.CfmmcMainActivity;
import com.cfmmc.app.sjkh.SjkhMainActivity;
import com.dorletor.Config;
import com.dorletor.guoyuanaccountopening.bean.UserInfoBase;
import com.dorletor.guoyuanaccountopening.ui.activity.*;
import com.dorletor.ui.view.banner.transformer.ZoomOutTranformer;
import com.dorletor.utils.parser.GsonUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.*;

/** Starts the app as its launcher does; a local server plays news.example (through the proxy settings) and CFMMC. */
@RunWith(RobolectricTestRunner.class)
public class HomePageNewFragmentTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Written on the server's thread and read by test polls, so it needs a concurrent list; one
     * test also adds a crash marker to it.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * The default news body has an empty list under error code 10000, which the tests treat as
     * success; tests override it before start.
     */
    private String news = "{'error':'10000','errmsg':[]}";
    /**
     * Set by openAccount for each account-opening attempt.
     */
    private MockResponse cfmmc;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Proxied requests carry the absolute URL in the request line, so the target is a
                // full URL for proxied hosts and a bare path for direct ones.
                String target = request.getRequestLine().split(" ")[1];
                asked.add(target);
                if (target.equals("http://news.example:8967/homeapi/datajson")) {
                    return new MockResponse().setBody(news);
                }
                // Anything else, for example a picture URL, gets a 404 after one second, which is
                // why images end up on their error drawable.
                return target.startsWith("/cfmmc") ? cfmmc : new MockResponse().setResponseCode(404).setHeadersDelay(1, TimeUnit.SECONDS);
            }
        });
        server.start();
        // Plain-HTTP traffic is routed through the server as a proxy, so example host names reach
        // it without DNS.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // Points the account-opening lookup at the server's /cfmmc path.
        System.setProperty("cfmmc.url", server.url("/cfmmc").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 500 times, each time advancing 10 ms of looper time and sleeping 10 ms of real
     * time, so it waits about five seconds before failing.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        boolean met = condition.call();
        for (int i = 0; i < 500 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
            met = condition.call();
        }
        assertTrue(met);
    }

    private static Activity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The banner's first child is its ViewPager; returns the page at index, or null if there is
     * none.
     */
    private static View page(Activity activity, int index) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0)).getChildAt(index);
    }

    /**
     * Replaces the shared posters before start by wrapping the array as the poster list of a
     * single json entry.
     */
    private static void posters(String json) {
        CommNames.setUserInfoBase(GsonUtil.getObjectException("{'json':[{'poster':" + json + "}]}", UserInfoBase.class));
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void startShowsTheHomePage() {
        Activity activity = start();
        assertEquals(activity.getApplication(), Config.context);
        for (int id : new int[]{R.id.ll_open, R.id.ll_morning_paper, R.id.ll_weekly, R.id.ll_question, R.id.ll_setting, R.id.gv_goods}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // With the startup poster data the banner has no pages.
        assertNull(page(activity, 0));
    }

    @Test
    public void newsListShowsAndOpensItems() throws Exception {
        // The first item lacks a publish time and a picture; the second has all four fields.
        news = "{'error':'10000','errmsg':[{'title':'开盘'},{'pubTime':'10:00','title':'午评','crawlingnewsPho':'http://pic.example/2.png','crawlingnewsContentHtml':'<p>2</p>'}]}";
        Activity activity = start();
        final GridView grid = activity.findViewById(R.id.gv_goods);
        // News arrives asynchronously, so the test waits until both rows are laid out.
        waitFor(() -> grid.getChildCount() == 2);
        View item = grid.getChildAt(1);
        assertEquals("10:00", text(item.findViewById(R.id.tv_content_time)));
        assertEquals("午评", text(item.findViewById(R.id.tv_content)));
        final ImageView picture = item.findViewById(R.id.iv_pho);
        // Before the picture request is answered, the row shows the ic_launcher placeholder.
        assertEquals(R.drawable.ic_launcher, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // After the server's delayed 404, the ic_empty error drawable replaces it.
        waitFor(() -> asked.contains("http://pic.example/2.png") && shadowOf(picture.getDrawable()).getCreatedFromResId() == R.drawable.ic_empty);

        // Tapping a row opens AgentWebActivity with that item's title and HTML content.
        grid.performItemClick(item, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), intent.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(AgentWebActivity.class, intent).setup().get();
        assertEquals("午评", text(web.findViewById(R.id.tv_title)));
        // Tyep is absent, so Content is loaded as HTML data rather than as a URL.
        assertEquals("<p>2</p>", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);

        // The same intent, switched to URL mode and with the title hidden.
        intent.putExtra("Tyep", 1).putExtra("Content", "http://h5.example/a").putExtra("TitleVisibility", View.GONE);
        web = Robolectric.buildActivity(AgentWebActivity.class, intent).setup().get();
        assertEquals(View.GONE, web.findViewById(R.id.tv_title).getVisibility());
        assertEquals("http://h5.example/a", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void newsErrorsShowToasts() throws Exception {
        // Each case pairs a news body with its expected toast: a non-success code is shown as it
        // is, unparsable text gives the data-failure message, and a stopped server gives the
        // network-failure one.
        String[][] cases = {{"{'error':'20001'}", "20001"}, {"<html>", "数据请求失败，请稍后"}, {null, "网络连接失败，请检查网络"}};
        for (final String[] c : cases) {
            news = c[0];
            if (c[0] == null) {
                // Shutting the server down makes the proxied request fail to connect.
                server.shutdown();
            }
            start();
            waitFor(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void bannerPlaysThePosters() throws Exception {
        posters("[{'picaddress':'http://pic.example/a.png'},{'picaddress':'http://pic.example/b.png'}]");
        ViewPager pager = (ViewPager) page(start(), 0).getParent();
        assertEquals(2, pager.getAdapter().getCount());
        // Reads ViewPager's private field to confirm the zoom-out transformer was installed.
        assertTrue(ReflectionHelpers.getField(pager, "mPageTransformer") instanceof ZoomOutTranformer);
        // The pager is still on page 0 at 4.9 s and on page 1 at 5 s, so the configured interval
        // is five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, pager.getCurrentItem());
        // Both poster images were requested through the proxy.
        waitFor(() -> asked.contains("http://pic.example/a.png") && asked.contains("http://pic.example/b.png"));
    }

    @Test
    public void bannerTapsOpenThePosters() {
        posters("[{'sign':0,'h5':'http://h5.example/a'},{'sign':1,'text':'<p>公告</p>'}]");
        Activity activity = start();
        // A sign 0 poster opens its h5 link as a URL page with a visible title and a progress bar
        // in the primary colour.
        page(activity, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://h5.example/a", intent.getStringExtra("Content"));
        assertEquals(1, intent.getIntExtra("Tyep", 0));
        assertEquals(0, intent.getIntExtra("TitleVisibility", -1));
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), intent.getIntExtra("IndicatorColor", 0));
        // A sign 1 poster opens its text as HTML under the 最新资讯 title.
        page(activity, 1).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("<p>公告</p>", intent.getStringExtra("Content"));
        assertEquals("最新资讯", intent.getStringExtra("Title"));

        // An empty h5 link or missing text makes the taps start nothing.
        posters("[{'sign':0,'h5':''},{'sign':1}]");
        activity = start();
        page(activity, 0).performClick();
        page(activity, 1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private ActivityController<MainActivity> openAccount(String body, int code) {
        // Each call builds a new screen and answers the lookup with the given body and status
        // after a 100 ms delay.
        cfmmc = new MockResponse().setResponseCode(code).setBody(body).setHeadersDelay(100, TimeUnit.MILLISECONDS);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().findViewById(R.id.ll_open).performClick();
        // Tapping ll_open shows a dialog, and its bt_information button starts the lookup.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_information).performClick();
        return screen;
    }

    @Test
    public void openAccountStartsTheSdk() throws Exception {
        for (Class<?> screen : new Class<?>[]{CfmmcMainActivity.class, SjkhMainActivity.class}) {
            // flag 5 must start CfmmcMainActivity and flag 4 SjkhMainActivity, each passing on the
            // returned url.
            final Activity activity = openAccount("{'flag':'" + (screen == CfmmcMainActivity.class ? 5 : 4) + "','url':'http://kh.example'}", 200).get();
            // The dialog closes at once, before the answer arrives.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            final Intent[] started = new Intent[1];
            waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
            assertEquals(screen.getName(), started[0].getComponent().getClassName());
            assertEquals(CommNames.QBBH, started[0].getStringExtra("brokerId"));
            assertEquals("http://kh.example", started[0].getStringExtra("cfmmcUrl"));
            assertEquals(CommNames.YYBBH, started[0].getStringExtra("channel"));
            // The lookup is a GET that sends the broker id as a query parameter.
            assertTrue(asked.contains("/cfmmc?brokerId=" + CommNames.QBBH));
        }
    }

    @Test
    public void openAccountCancelAndOtherAnswers() throws Exception {
        start().findViewById(R.id.ll_open).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // tv_cancel closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        for (int code : new int[]{200, 500}) {
            // An unsupported flag with status 200, or any answer with status 500, brings up the
            // unavailable dialog.
            openAccount("{'flag':'3'}", code);
            waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
            assertEquals("暂时无法在线开户，请稍后再试", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
        }
        // A JSON null body leads to the empty-address toast.
        openAccount("null", 200);
        waitFor(() -> "获取访问地址为空".equals(ShadowToast.getTextOfLatestToast()));

        // Records any uncaught exception on any thread, so the loop below can show that a late
        // answer after teardown causes no crash.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> asked.add("crash"));
        for (int code : new int[]{200, 500}) {
            // The screen is torn down while the answer is still about 100 ms away, and the sleep
            // lets it arrive.
            openAccount("{'flag':'5'}", code).pause().stop().destroy();
            Thread.sleep(500);
        }
        assertFalse(asked.contains("crash"));
    }

    @Test
    public void tilesOpenTheirScreens() {
        Activity activity = start();
        Object[][] tiles = {{R.id.ll_morning_paper, ZhiTongCheActivity.class, "早报"}, {R.id.ll_weekly, ZhouBaoActivity.class, "周报"},
                {R.id.ll_question, OpinionActivity.class, "问题"}, {R.id.ll_setting, SetUpActivity.class, "设置"}};
        for (Object[] tile : tiles) {
            View view = activity.findViewById((Integer) tile[0]);
            view.performClick();
            // Two quick taps must start exactly one screen, so the second getNextStartedActivity
            // call has to return null.
            view.performClick();
            Class<? extends Activity> screen = (Class<? extends Activity>) tile[1];
            assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(tile[2], Robolectric.buildActivity(screen).setup().get().getTitle().toString());
        }
    }
}
