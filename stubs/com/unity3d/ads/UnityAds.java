// Stand-in for the Unity Ads SDK, which no registry here serves and whose ad server can't be
// reached: only the call the app makes. There is no ad to load, so nothing is loaded.
package com.unity3d.ads;

public final class UnityAds {

    /**
     * Ignores placementId, where the SDK requests an ad for it.
     */
    public static void load(String placementId) {
    }
}
