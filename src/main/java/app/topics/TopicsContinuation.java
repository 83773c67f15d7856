/*
 * Resumes TopicsManagerWrapper.getTopics after suspension: invokeSuspend stores the result, sets
 * the sign bit of resultState, and calls getTopics again with this continuation.
 */
package app.topics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that resumes the suspending topics call of a TopicsManagerWrapper.
 */
public final class TopicsContinuation extends ContinuationImpl {
   public TopicsManagerWrapper delegate;
   public Object result;
   public int resultState;
   public final TopicsManagerWrapper owner;

   public TopicsContinuation(final TopicsManagerWrapper owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resultState |= Integer.MIN_VALUE;
      return TopicsManagerWrapper.getTopics(this.owner, null, this);
   }
}
