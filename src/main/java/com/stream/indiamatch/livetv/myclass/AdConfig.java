package com.stream.indiamatch.livetv.myclass;

/**
 * Settings read across the app. Not final: tests and the start command set them, e.g. apiUrl and
 * apiKey to point the app at a local TMDB server.
 */
public class AdConfig
{
    /** 1: an ad follows the back and tab-change actions that check it. */
    public static int adLevel = 1;
    /** 1: the app's own custom ads stand in when an ad fails to load. */
    public static int customAdEnabled = 1;
    /** 1: an app-open ad is tried when the app comes to the foreground; otherwise the custom ad dialog. */
    public static int appOpenAdEnabled = 1;

    public static String customAdUrl = "https://example.com/custom-ad";
    public static String privacyPolicyUrl = "https://example.com/privacy-policy";

    public static String appOpenAdId = "YOUR_APP_OPEN_AD_ID";
    public static String appOpenBackupAdId = "YOUR_APP_OPEN_BACKUP_AD_ID";
    public static String interstitialAdId = "YOUR_INTERSTITIAL_AD_ID";
    public static String bannerAdId = "YOUR_BANNER_AD_ID";

    /** The TMDB API root, ending in a slash; paths such as "movie/popular" follow it. */
    public static String apiUrl = "https://api.themoviedb.org/3/";
    public static String apiKey = "YOUR_TMDB_API_KEY";
}
