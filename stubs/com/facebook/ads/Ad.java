// Stand-in for the ad service's library, which is not served here: an ad, as its listeners receive it.
package com.facebook.ads;

public interface Ad {
}
