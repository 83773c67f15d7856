package ads_mobile_sdk;

/** Stand-in for the ads SDK's ad formats. */
public enum er2 {
    BANNER
}
