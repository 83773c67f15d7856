/*
 * Drives TopicsManagerWrapper.getTopics through every path: answered inside the platform call,
 * answered later through a captured receiver, and failing both at once and later. It also covers
 * the request variants and the value classes' equality and text. Continuations are plain Java
 * objects with an empty context, so no coroutine dispatcher is involved.
 */
package app.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;
import android.os.OutcomeReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    private static final String SDK = "com.google.android.libraries.ads.mobile.sdk";

    private static final GetTopicsResponse RESPONSE = new GetTopicsResponse.Builder(
            Arrays.asList(new android.adservices.topics.Topic(1, 2, 3))).build();

    /**
     * The TopicList that the single platform topic (1, 2, 3) in RESPONSE should convert to.
     */
    private static final TopicList TOPICS = new TopicList(new ArrayList<>(List.of(new Topic(1, 2, 3))));

    /** The caller's continuation: it keeps what the call resumes it with. */
    private static final class Caller implements Continuation<Object> {
        /**
         * Holds the last value passed to resumeWith: either the TopicList or a kotlin failure
         * wrapper.
         */
        Object result;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            this.result = result;
        }
    }

    /** A platform TopicsManager whose receiver is handed to the test. */
    private static TopicsManager manager(AtomicReference<OutcomeReceiver<GetTopicsResponse, Exception>> receiver) {
        TopicsManager manager = mock(TopicsManager.class);
        // Keeps the third argument, the OutcomeReceiver, and never answers. getTopics must
        // therefore suspend until the test calls the receiver itself.
        doAnswer(call -> {
            receiver.set(call.getArgument(2));
            return null;
        }).when(manager).getTopics(any(), any(), any());
        return manager;
    }

    @Test
    public void buildRequestVariants() {
        // Variant 0 is checked for the SDK name and no observation, variant 2 for no observation,
        // and variant 1 for the SDK name with observation recorded.
        TopicsRequestOptions noObservation = new TopicsRequestOptions(false);
        GetTopicsRequest request = new TopicsRequestBuilder(null, 0).buildRequest(noObservation);
        assertEquals(SDK, request.getAdsSdkName());
        assertFalse(request.shouldRecordObservation());
        assertFalse(new TopicsRequestBuilder(null, 2).buildRequest(noObservation).shouldRecordObservation());
        GetTopicsRequest base = new TopicsRequestBuilder(null, 1).buildRequest(noObservation);
        assertEquals(SDK, base.getAdsSdkName());
        assertTrue(base.shouldRecordObservation());
    }

    @Test
    public void getTopicsAnsweredAtOnce() {
        TopicsManager manager = mock(TopicsManager.class);
        // Answering inside the platform call resumes the SafeContinuation before getOrThrow, so
        // the TopicList comes back as the return value.
        doAnswer(call -> {
            call.<OutcomeReceiver<GetTopicsResponse, Exception>>getArgument(2).onResult(RESPONSE);
            return null;
        }).when(manager).getTopics(any(), any(), any());
        // TopicsRequestBuilder is passed as the owner, so its buildRequest makes the request.
        Object topics = TopicsManagerWrapper.getTopics(new TopicsRequestBuilder(manager, 0),
                new TopicsRequestOptions(true), new Caller());
        assertEquals(TOPICS, topics);
    }

    @Test
    public void getTopicsAnsweredLaterResumesTheCaller() {
        AtomicReference<OutcomeReceiver<GetTopicsResponse, Exception>> receiver = new AtomicReference<>();
        Caller caller = new Caller();
        Object suspended = TopicsManagerWrapper.getTopics(new TopicsRequestBuilder(manager(receiver), 1),
                new TopicsRequestOptions(true), caller);
        // With no answer yet, the call returns the suspended marker. The later onResult travels
        // through the frame to the Caller.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), suspended);
        receiver.get().onResult(RESPONSE);
        assertEquals(TOPICS, caller.result);
    }

    @Test
    public void getTopicsErrorReachesTheCaller() {
        // Uses the Robolectric environment's own TopicsManager and pins only that the call ends in
        // IllegalStateException.
        TopicsManager platform = RuntimeEnvironment.getApplication().getSystemService(TopicsManager.class);
        assertThrows(IllegalStateException.class, () -> TopicsManagerWrapper.getTopics(
                new TopicsRequestBuilder(platform, 0), new TopicsRequestOptions(true), new Caller()));
        AtomicReference<OutcomeReceiver<GetTopicsResponse, Exception>> receiver = new AtomicReference<>();
        Caller caller = new Caller();
        // The base wrapper with null options: the error arrives after suspension and reaches the
        // caller as a failure value, not as a throw.
        TopicsManagerWrapper.getTopics(new TopicsManagerWrapper(manager(receiver)), null, caller);
        IllegalStateException failure = new IllegalStateException();
        receiver.get().onError(failure);
        assertEquals(kotlin.ResultKt.createFailure(failure), caller.result);
    }

    @Test
    public void equalityHashAndText() {
        Topic topic = new Topic(1, 2, 3);
        Topic other = new Topic(1, 2, 4);
        // Topics compare on all three numbers.
        assertEquals(topic, new Topic(1, 2, 3));
        assertEquals(topic.hashCode(), new Topic(1, 2, 3).hashCode());
        assertNotEquals(topic, other);
        assertNotEquals(topic, new Topic(1, 3, 3));
        assertEquals("Topic { TaxonomyVersion=1, ModelVersion=2, TopicCode=3 }", topic.toString());
        TopicList list = new TopicList(new ArrayList<>(List.of(topic, other)));
        TopicList reversed = new TopicList(new ArrayList<>(List.of(other, topic)));
        // TopicList equality ignores order but not how often a topic occurs.
        assertEquals(list, reversed);
        assertEquals(list.hashCode(), reversed.hashCode());
        assertNotEquals(new TopicList(new ArrayList<>(List.of(topic, topic))), new TopicList(new ArrayList<>(List.of(topic))));
        assertEquals("Topics=[" + topic + ", " + other + "]", list.toString());
        assertEquals(new TopicsRequestOptions(true), new TopicsRequestOptions(true));
        assertEquals(new TopicsRequestOptions(true).hashCode(), new TopicsRequestOptions(true).hashCode());
        assertNotEquals(new TopicsRequestOptions(true), new TopicsRequestOptions(false));
        // Pins the exact toString text of TopicsRequestOptions.
        assertEquals("GetTopicsRequest: adsSdkName=" + SDK + ", shouldRecordObservation=false",
                new TopicsRequestOptions(false).toString());
    }
}
