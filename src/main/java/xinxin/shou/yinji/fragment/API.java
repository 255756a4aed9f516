package xinxin.shou.yinji.fragment;

/**
 * Ad ids and timing. The ids are the app's own placeholders.
 */
public class API {

    /** Ad app id. */
    public static final String GGKS = "1000000001";
    /** Banner placement id. */
    public static final String hfKS = "2000000001";
    /** Interstitial placement id. */
    public static final String cpks = "3000000001";
    /** Milliseconds between interstitials. */
    public static final int TIMe = 60000;
}
