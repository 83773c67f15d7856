/*
 * Wraps one platform TopicsManager and turns its callback-based query into a suspending call that
 * converts each platform topic into the package's own Topic inside a TopicList. The wrapper holds
 * nothing but the manager. All progress of a call lives in its TopicsContinuation frame.
 */
package app.topics;

import adservices.TopicsRequests;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;
import android.os.OutcomeReceiver;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Asks the platform's TopicsManager for the topics, as a suspending call.
 */
public class TopicsManagerWrapper {
    public final TopicsManager topicsManager;

    public TopicsManagerWrapper(TopicsManager topicsManager) {
        this.topicsManager = topicsManager;
    }

    /**
     * The base request carries the ads SDK's name and no observation flag.
     */
    public GetTopicsRequest buildRequest(TopicsRequestOptions requestOptions) {
        return TopicsRequests.configure(TopicsRequests.newBuilder()).build();
    }

    /**
     * Returns the TopicList, or COROUTINE_SUSPENDED when the platform answers later; then
     * TopicsContinuation resumes this call with the answer and hands the TopicList on. A platform
     * error is thrown to the caller.
     */
    public static Object getTopics(TopicsManagerWrapper owner, TopicsRequestOptions requestOptions, Continuation continuation) {
        TopicsContinuation frame;
        // A TopicsContinuation with its sign bit set is this call's own frame coming back on
        // resume. Any other continuation, including a frame without the bit, is wrapped in a new
        // frame.
        if (continuation instanceof TopicsContinuation && (((TopicsContinuation) continuation).resultState & Integer.MIN_VALUE) != 0) {
            frame = (TopicsContinuation) continuation;
            // Clearing the bit leaves the plain label, so the switch sees 1 and does not start a
            // second request.
            frame.resultState -= Integer.MIN_VALUE;
        } else {
            frame = new TopicsContinuation(owner, continuation);
        }
        Object result = frame.result;
        switch (frame.resultState) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.resultState = 1;
                // SafeContinuation lets the receiver resume it before or after getOrThrow. The
                // direct executor Runnable::run runs the receiver on whatever thread the platform
                // calls back on.
                SafeContinuation<Object> answer = new SafeContinuation<>(IntrinsicsKt.intercepted(frame));
                owner.topicsManager.getTopics(owner.buildRequest(requestOptions), Runnable::run,
                        new OutcomeReceiver<GetTopicsResponse, Exception>() {
                            @Override
                            public void onResult(GetTopicsResponse response) {
                                answer.resumeWith(response);
                            }

                            @Override
                            public void onError(Exception error) {
                                answer.resumeWith(ResultKt.createFailure(error));
                            }
                        });
                // If the receiver already ran, getOrThrow returns the response or throws the
                // platform error. Otherwise it yields the suspended marker, which is passed up
                // unchanged.
                result = answer.getOrThrow();
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                // On resume the result is either the response or a failure, which throwOnFailure
                // rethrows to the caller.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Topics keep the response's order, and an empty response gives an empty TopicList.
        ArrayList<Topic> topics = new ArrayList<>();
        for (android.adservices.topics.Topic topic : ((GetTopicsResponse) result).getTopics()) {
            topics.add(new Topic(topic.getTaxonomyVersion(), topic.getModelVersion(), topic.getTopicId()));
        }
        return new TopicList(topics);
    }
}
