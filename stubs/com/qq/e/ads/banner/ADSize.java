/* Stand-in for the ad SDK's banner size, which is not served here: no ads are fetched. */
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
