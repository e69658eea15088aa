// Stand-in for the ad service's library, which is not served here: a banner's height.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
