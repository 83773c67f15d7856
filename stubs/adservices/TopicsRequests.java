package adservices;

import android.adservices.topics.GetTopicsRequest;

/** Stand-in for the ads SDK's topics request helper: the request carries the SDK's name. */
public final class TopicsRequests {

    public static GetTopicsRequest.Builder newBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static GetTopicsRequest.Builder configure(GetTopicsRequest.Builder builder) {
        return builder.setAdsSdkName("com.google.android.libraries.ads.mobile.sdk");
    }
}
