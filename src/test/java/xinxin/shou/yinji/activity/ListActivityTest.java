/*
 * Drives ListActivity end to end under Robolectric against a local HTTP server whose pages carry a
 * chosen number of station links plus a detail block. serve starts the server once per class and
 * sets base, which both the handler and the tests read. load builds an activity and pumps the main
 * looper until the worker's result has installed the grid adapter. cells lays the grid out in
 * full, and titles chains both. The tests cover filtering per station name, a failed fetch,
 * WebView cleanup, navigation and ad timing.
 */
package xinxin.shou.yinji.activity;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.banner.BannerView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import xinxin.shou.yinji.R;
import xinxin.shou.yinji.fragment.API;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    /** Serves at /N a category page whose div#list holds N links, s0 to s(N-1), and a detail block. */
    static String base;

    @BeforeClass
    public static void serve() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default;
        // base must be set before start because every link the handler writes embeds it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            StringBuilder page = new StringBuilder("<html><body><div id=\"list\"><ul>");
            // The path after its leading slash must be a decimal count: /8 yields the links s0 to
            // s7, and a non-numeric path throws inside the handler.
            int n = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
            for (int i = 0; i < n; i++) {
                page.append("<li><a href=\"").append(base).append("/s").append(i).append("\">s").append(i).append("</a></li>");
            }
            // The relative link, the image, the share div and the script give the cleanup test in
            // detailBlockIsCleanedIntoWebView something to rewrite or drop.
            page.append("</ul></div><div id=\"pdjs\"><p>Station detail <a href=\"/more\">more</a></p>"
                    + "<img src=\"/logo.png\"><div id=\"bdshare\">share</div><script>alert(1)</script></div></body></html>");
            byte[] body = page.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // Sending the exact byte length gives the client a fixed-length body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    /** Starts ListActivity as Android would and waits until the worker's message has built the screen. */
    static ListActivity load(String name, String linkUrl) throws InterruptedException {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class, intent(name, linkUrl)).setup().get();
        RecyclerView grid = activity.findViewById(R.id.list_recycler);
        // Up to 200 rounds of 50 ms, about 10 s; each idle runs whatever the worker has posted to
        // the main looper. On timeout the activity is returned anyway, so a missing adapter shows
        // up in the caller's assertions.
        for (int i = 0; i < 200 && grid.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return activity;
    }

    static Intent intent(String name, String linkUrl) {
        return new Intent(RuntimeEnvironment.getApplication(), ListActivity.class)
                .putExtra("name", name).putExtra("linkUrl", linkUrl);
    }

    /** The grid's cells, laid out tall enough that every one is shown, as scrolling would. */
    static List<TextView> cells(ListActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.list_recycler);
        // An exact height of 10000 px makes the RecyclerView lay out every cell, because
        // getChildCount below counts only laid-out children.
        grid.measure(makeMeasureSpec(320, EXACTLY), makeMeasureSpec(10000, EXACTLY));
        grid.layout(0, 0, 320, 10000);
        List<TextView> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            cells.add((TextView) grid.getChildAt(i).findViewById(R.id.item_title_tv));
        }
        return cells;
    }

    static List<String> titles(String name, int links) throws InterruptedException {
        List<String> titles = new ArrayList<>();
        // Each call starts a fresh activity and a fresh request, so rules are checked
        // independently.
        for (TextView cell : cells(load(name, base + "/" + links))) {
            titles.add(cell.getText().toString());
        }
        return titles;
    }

    @Test
    public void categoryPageFillsTwoColumnGrid() throws Exception {
        ListActivity activity = load("北京广播", base + "/8");
        RecyclerView grid = activity.findViewById(R.id.list_recycler);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        List<TextView> cells = cells(activity);
        // Of the eight links, this name keeps indices 1, 4 and 7 (1 + 3k for k = 0, 1, 2), so
        // three cells.
        assertEquals(3, cells.size());
        for (int k = 0; k < 3; k++) {
            String station = "s" + (1 + 3 * k);
            assertEquals(station, cells.get(k).getText().toString());
            grid.getChildAt(k).performClick();
            // A click must start an activity whose linkUrl is the absolute href of that cell's
            // link.
            assertEquals(base + "/" + station, shadowOf(activity).getNextStartedActivity().getStringExtra("linkUrl"));
        }
        // Once the grid is built, the last dialog shown must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void screenDataRules() throws Exception {
        // A keep-list rule adds only what it names; a skip-list rule adds all but what it names.
        assertEquals(Arrays.asList("s2"), titles("天津广播", 50));
        // With 5 links this name skips only index 2.
        assertEquals(Arrays.asList("s0", "s1", "s3", "s4"), titles("青海广播", 5));
        // The first matching key wins: 北京广播 is tested before 天津广播.
        assertEquals(Arrays.asList("s1", "s4"), titles("天津广播 北京广播", 6));
        // "> 11" and "> 43" keep their own index; ">= 11" drops it.
        assertEquals(Arrays.asList("s0", "s1", "s2", "s8", "s11"), titles("云南广播", 50));
        // From 50 links the last title kept is s43, so index 43 itself stays and nothing after it
        // does.
        List<String> traffic = titles("交通电台", 50);
        assertEquals("s43", traffic.get(traffic.size() - 1));
        // Indices 6 and 8 are dropped and nothing past 9 is kept.
        assertEquals(Arrays.asList("s0", "s1", "s2", "s3", "s4", "s5", "s7", "s9"), titles("广西广播", 50));
        // A name that matches no rule keeps nothing.
        assertTrue(titles("未知频道", 50).isEmpty());
    }

    @Test
    public void unreachablePageStillBuildsScreen() throws Exception {
        // Nothing is expected to listen on port 1 of the loopback address, so the fetch fails.
        ListActivity activity = load("重庆广播", "http://127.0.0.1:1/");
        RecyclerView grid = activity.findViewById(R.id.list_recycler);
        // getAdapter must not be null here: even a failed fetch has to install an adapter, just an
        // empty one.
        assertEquals(0, grid.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void detailBlockIsCleanedIntoWebView() throws Exception {
        ListActivity activity = load("北京广播", base + "/3");
        // The cleaned block reaches the WebView through loadDataWithBaseURL, whose data argument
        // the shadow records.
        String html = shadowOf((WebView) activity.findViewById(R.id.web_view_list)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Station detail"));
        // The cleaned HTML must contain a div carrying the hidden attribute.
        assertTrue(html, html.contains("<div hidden>"));
        // The relative /more is resolved against the page's host and styled black without
        // underline.
        assertTrue(html, html.contains("<a href=\"" + base + "/more\" style=\"color:black;text-decoration:none;\">"));
        assertTrue(html, html.contains("<img src=\"" + base + "/logo.png\">"));
        // The script and its content are removed.
        assertFalse(html, html.contains("alert"));
    }

    @Test
    public void toolbarShowsNameAndUpCloses() throws Exception {
        ListActivity activity = load("北京广播", base + "/3");
        assertEquals("北京广播", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        // The toolbar's up arrow arrives as android.R.id.home, faked here with RoboMenuItem.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingCellOpensDetails() throws Exception {
        ListActivity activity = load("北京广播", base + "/8");
        // The second cell of eight links holds s4.
        cells(activity).get(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Builds DetailsActivity from the very intent ListActivity started, as Android would.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        assertEquals("s4", ((TextView) details.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(base + "/s4", shadowOf((WebView) details.findViewById(R.id.web_view_details)).getLastLoadedUrl());
    }

    @Test
    public void bannerAndInterstitials() throws Exception {
        // Only create() runs here, so start below is read right after onCreate posted the timer.
        ActivityController<ListActivity> controller = Robolectric.buildActivity(ListActivity.class, intent("北京广播", base + "/3")).create();
        // The interstitial timer is posted at the end of onCreate.
        long start = SystemClock.uptimeMillis();
        ListActivity activity = controller.start().resume().visible().get();
        FrameLayout ban = activity.findViewById(R.id.ban);
        // The banner is attached as the first child of the ban container.
        assertTrue(ban.getChildAt(0) instanceof BannerView);
        // Interstitials shown by each time after start: none before 10 s, then 100 ms later, then every API.INTERSTITIAL_INTERVAL.
        long[] times = {9999, 10000, 10099, 10100, 10099 + API.INTERSTITIAL_INTERVAL, 10100 + API.INTERSTITIAL_INTERVAL};
        // Paired with times: none at 9999 ms, the first at 10000, the second at 10100, then one
        // more per INTERSTITIAL_INTERVAL, so the third comes at 10100 + 60000 = 70100 ms.
        int[] shown = {0, 1, 1, 2, 2, 3};
        for (int k = 0; k < times.length; k++) {
            // Advances the paused main looper to start + times[k] rather than by a fixed step, so
            // earlier idling does not shift later targets.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(start + times[k] - SystemClock.uptimeMillis()));
            assertEquals(shown[k], interstitials());
        }
        // Leaving the screen ends the cycle, whether it has begun or not.
        controller.pause().stop().destroy();
        // This second activity is torn down right after setup, before its 10 s delay runs out.
        Robolectric.buildActivity(ListActivity.class, intent("北京广播", base + "/3")).setup().pause().stop().destroy();
        // Runs the clock past two more intervals; the count staying at 3 shows that neither
        // activity posts anything further.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10100 + 2 * API.INTERSTITIAL_INTERVAL));
        assertEquals(3, interstitials());
    }

    static long interstitials() {
        // Counts each interstitial received through the app's listener, which logs onADReceive
        // under the tag AD_DEMO.
        return ShadowLog.getLogsForTag("AD_DEMO").stream().filter(l -> l.msg.equals("onADReceive")).count();
    }
}
