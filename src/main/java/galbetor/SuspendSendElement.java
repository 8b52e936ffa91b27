/*
 * Pending send that holds one element and the continuation of the suspended sender. runTask
 * resumes that continuation with RESUME_TOKEN, attachHandle resumes it with a value built from the
 * closed channel's send exception, and takeResult hands back the stored element.
 */
package galbetor;
import kotlin.Unit;

import kotlin.Result;

import kotlinx.coroutines.internal.OooO0O0;

public class SuspendSendElement<E> extends PendingTask {
   private final E element;
   public final kt<Unit> continuation;

   public SuspendSendElement(E element, kt<? super Unit> cont) {
      this.element = element;
      this.continuation = (kt<Unit>)cont;
   }

   @Override
   public void runTask() {
      this.continuation.Oooo000(ResumeTokens.RESUME_TOKEN);
   }

   @Override
   public void attachHandle(ClosedChannel<?> closed) {
      CoroutineContinuation cont = this.continuation;
      Result.Companion companion = Result.Companion;
      cont.resumeWith((s23.OooO00o(closed.getSendException())));
   }

   @Override
   public E takeResult() {
      return this.element;
   }

   @Override
   public ResumeToken createDisposable(OooO0O0.OooO0O0_2 select) {
      Object token = this.continuation.OooO0OO(Unit.INSTANCE, null);
      // A null token from the continuation maps to null, and any other token maps to the shared
      // RESUME_TOKEN.
      return token == null ? null : ResumeTokens.RESUME_TOKEN;
   }

   @Override
   public String toString() {
      // Example: element 42 prints as SuspendSendElement@<identity hex>(42).
      return DebugNames.simpleClassName(this) + '@' + DebugNames.identityHashHex(this) + '(' + this.takeResult() + ')';
   }
}
