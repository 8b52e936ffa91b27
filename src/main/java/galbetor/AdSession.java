/*
 * Abstract ad session whose createSession checks activation, then that the configuration and
 * context are non-null, before returning a SessionRequest over both; subclasses supply starting,
 * finishing, ad-view and obstruction registration, and the session id.
 */
package galbetor;

import android.view.View;

import androidx.annotation.Nullable;

import com.measurement.sdk.library.ads.session.ObstructionPurpose;

public abstract class AdSession {

   public static AdSession createSession(EventPayload configuration, AdSessionContext adSessionContext) {
      // Activation is checked before either null check runs.
      AdSessionValidator.checkCylaLixActivated();
      AdSessionValidator.checkNotNull(configuration, "AdSessionConfiguration is null");
      AdSessionValidator.checkNotNull(adSessionContext, "AdSessionContext is null");
      return new SessionRequest(configuration, adSessionContext);
   }

   public abstract void start();

   public abstract void finish();

   public abstract void registerAdView(View adView);

   public abstract void addFriendlyObstruction(View view, ObstructionPurpose reason, @Nullable String desc);

   public abstract String getAdSessionId();
}
