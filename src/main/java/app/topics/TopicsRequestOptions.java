/*
 * Holds the single flag for whether a topics request records an observation; equality and hash
 * depend on that flag alone.
 */
package app.topics;

/**
 * Options for a topics request.
 */
public final class TopicsRequestOptions {
    public final boolean shouldRecordObservation;

    public TopicsRequestOptions(boolean shouldRecordObservation) {
        this.shouldRecordObservation = shouldRecordObservation;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TopicsRequestOptions)) {
            return false;
        } else {
            TopicsRequestOptions options = (TopicsRequestOptions)other;
            return this.shouldRecordObservation == options.shouldRecordObservation;
        }
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. The constant is added to both,
        // so the two hashes stay distinct.
        return Boolean.hashCode(this.shouldRecordObservation) - 1244118056;
    }

    public final String toString() {
        return "GetTopicsRequest: adsSdkName=com.google.android.libraries.ads.mobile.sdk, shouldRecordObservation=" + this.shouldRecordObservation;
    }
}
