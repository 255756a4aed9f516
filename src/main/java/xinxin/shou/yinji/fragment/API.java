package xinxin.shou.yinji.fragment;

/**
 * Ad ids and timing. The ids are the app's own placeholders.
 */
public class API {

    /** Ad app id. */
    public static final String APP_ID = "1000000001";
    /** Banner placement id. */
    public static final String BANNER_POS_ID = "2000000001";
    /** Interstitial placement id. */
    public static final String INTERSTITIAL_POS_ID = "3000000001";
    /** Milliseconds between interstitials. */
    public static final int INTERSTITIAL_INTERVAL = 60000;
}
