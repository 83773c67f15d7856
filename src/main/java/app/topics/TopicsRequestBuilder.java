/*
 * Extends TopicsManagerWrapper so that buildRequest picks its path by variant.
 */
package app.topics;

import adservices.TopicsRequests;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

/**
 * Builds the platform GetTopicsRequest; {@link #variant} selects whether the base
 * implementation is used.
 */
public final class TopicsRequestBuilder extends TopicsManagerWrapper {
    public final int variant;

    public TopicsRequestBuilder(TopicsManager topicsManager, int variant) {
        super(topicsManager);
        this.variant = variant;
    }

    @Override
    public GetTopicsRequest buildRequest(TopicsRequestOptions requestOptions) {
        // Variants 0 and 2 build the request through TopicsRequests, copying
        // shouldRecordObservation from the options. Any other value uses the superclass's
        // buildRequest.
        switch (variant) {
            case 0:
                return TopicsRequests.configure(TopicsRequests.newBuilder()).setShouldRecordObservation(requestOptions.shouldRecordObservation).build();
            case 2:
                return TopicsRequests.configure(TopicsRequests.newBuilder()).setShouldRecordObservation(requestOptions.shouldRecordObservation).build();
            default:
                return super.buildRequest(requestOptions);
        }
    }
}
