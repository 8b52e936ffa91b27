/*
 * Lets a handler act once a target's Size and ImageRequest are known, returning its result through
 * a Continuation.
 */
package galbetor;

import kotlin.coroutines.Continuation;

import coil.request.ImageRequest;
import coil.size.Size;

public interface SizeReadyHandler {

  public interface TargetInfo {
    Size getSize();

    ImageRequest getRequest();
  }

  public abstract Object onSizeReady(TargetInfo info, Continuation continuation);

}
