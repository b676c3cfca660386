/*
 * Holds the app ids, ad unit ids and SDK key that the wrappers pass to their network SDKs at init
 * or load time.
 */
package okhttp3.internal.ads;

/**
 * Ad network ids.
 */
public class SetAds {
    //Admob :
    public static final String ID_ADMOB="YOUR_ADMOB_APP_ID";
    public static final String ID_POPUP_ADMOB="YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static final String ID_VIDEO_ADMOB="YOUR_ADMOB_REWARDED_UNIT_ID";

    //Unity
    public static final String ID_UNITY_AD="YOUR_UNITY_GAME_ID";

    // StartApp
    public static final String ID_STARTAPP_AD="YOUR_STARTAPP_APP_ID";

    // Tapjoy
    public static final String ID_TAPJOY_AD="YOUR_TAPJOY_SDK_KEY";

}
