// Stand-in for the Unity Ads SDK's banner error: why a banner did not load.
package com.unity3d.services.banners;

/**
 * Holds only a message, where the SDK's class also carries an errorCode.
 */
public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
