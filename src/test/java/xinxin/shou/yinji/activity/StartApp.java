package xinxin.shou.yinji.activity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import xinxin.shou.yinji.R;

/**
 * The start, not a test (the normal test run leaves it out): runs ListActivity under Robolectric
 * with the extras -Dname and -DlinkUrl, prints what the screen shows and the app's log, then taps
 * cell -Ditem if given and prints DetailsActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        ListActivity activity = ListActivityTest.load(System.getProperty("name"), System.getProperty("linkUrl"));
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.title_tv)).getText());
        List<TextView> cells = ListActivityTest.cells(activity);
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).performClick();
            String link = shadowOf(activity).getNextStartedActivity().getStringExtra("linkUrl");
            System.out.println("Item " + i + ": " + cells.get(i).getText() + "  " + link);
        }
        WebView webView = activity.findViewById(R.id.web_view_list);
        System.out.println("WebView HTML: " + shadowOf(webView).getLastLoadDataWithBaseURL().data);
        String item = System.getProperty("item");
        if (item != null) {
            cells.get(Integer.parseInt(item)).performClick();
            DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            System.out.println("Details title: " + ((TextView) details.findViewById(R.id.title_tv)).getText());
            WebView detailsWebView = details.findViewById(R.id.web_view_details);
            System.out.println("Details loads: " + shadowOf(detailsWebView).getLastLoadedUrl());
        }
        // Lets the first interstitials come: one at 10 s after start, the next 100 ms later.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11));
    }
}
