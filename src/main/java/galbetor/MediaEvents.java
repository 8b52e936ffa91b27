/*
 * Reports media playback events for one ad session. createMediaEvents runs validator checks on the
 * session, builds the reporter and registers it on the session's state publisher. After that, each
 * method checks that the session is active and publishes a named event, some with a JSON payload.
 * Duration and volume arguments are range-checked before the activity check. Events that carry a
 * player volume also attach the device volume read from OmidSessionManager.
 */
package galbetor;

import com.a.a.a.a.b.a.c;

import org.json.JSONObject;

public final class MediaEvents {
   private final ListenableItem adSession;

   private MediaEvents(ListenableItem adSession) {
      this.adSession = adSession;
   }

   public static MediaEvents createMediaEvents(AdSession adSession) {
      // Casting null succeeds in Java, so a null session still reaches checkNotNull on the next
      // line.
      ListenableItem internalAdSession = (ListenableItem)adSession;
      AdSessionValidator.checkNotNull(adSession, "AdSession is null");
      AdSessionValidator.checkMediaEventsAllowed(internalAdSession);
      AdSessionValidator.checkNotStarted(internalAdSession);
      AdSessionValidator.checkNotFinished(internalAdSession);
      AdSessionValidator.checkMediaEventsNotCreated(internalAdSession);
      MediaEvents mediaEvents = new MediaEvents(internalAdSession);
      internalAdSession.getStatePublisher().setMediaEvents(mediaEvents);
      return mediaEvents;
   }

   private void validateDuration(float duration) {
      // Zero and negative durations are rejected: 0.0F throws, while a positive value such as 0.5F
      // passes.
      if (duration <= 0.0F) {
         throw new IllegalArgumentException("Invalid Media duration");
      }
   }

   private void validateVolume(float volume) {
      // Accepts the closed range 0 to 1, so 0.0F and 1.0F pass, while 1.01F or -0.1F throw
      // IllegalArgumentException.
      if (volume < 0.0F || volume > 1.0F) {
         throw new IllegalArgumentException("Invalid Media volume");
      }
   }

   /**
    * Each event without a payload differs only in its event name. This class enforces no ordering
    * among quartile, midpoint or completion events.
    */
   public void thirdQuartile() {
      AdSessionValidator.checkActive(this.adSession);
      this.adSession.getStatePublisher().publishEvent("thirdQuartile");
   }

   public void firstQuartile() {
      AdSessionValidator.checkActive(this.adSession);
      this.adSession.getStatePublisher().publishEvent("firstQuartile");
   }

   public void volumeChange(float volume) {
      // The range check runs before the activity check, so an out-of-range volume throws
      // IllegalArgumentException whatever the session's state.
      this.validateVolume(volume);
      AdSessionValidator.checkActive(this.adSession);
      JSONObject data = new JSONObject();
      ViewStateUtils.putSafely(data, "mediaPlayerVolume", volume);
      // deviceVolume comes from the singleton session manager, not from the argument, so the
      // payload carries both the player's level and the device's level.
      ViewStateUtils.putSafely(data, "deviceVolume", OmidSessionManager.getInstance().getVolume());
      this.adSession.getStatePublisher().publishEventWithData("volumeChange", data);
   }

   public void start(float duration, float volume) {
      // Duration is checked first and volume second, so a call with both values invalid, such as
      // start(0F, 2F), reports the duration error.
      this.validateDuration(duration);
      this.validateVolume(volume);
      AdSessionValidator.checkActive(this.adSession);
      JSONObject data = new JSONObject();
      ViewStateUtils.putSafely(data, "duration", duration);
      ViewStateUtils.putSafely(data, "mediaPlayerVolume", volume);
      ViewStateUtils.putSafely(data, "deviceVolume", OmidSessionManager.getInstance().getVolume());
      this.adSession.getStatePublisher().publishEventWithData("start", data);
   }

   public void playerStateChange(c playerState) {
      AdSessionValidator.checkNotNull(playerState, "PlayerState is null");
      AdSessionValidator.checkActive(this.adSession);
      JSONObject data = new JSONObject();
      // The state object goes into the payload under the key state with no conversion in this
      // method.
      ViewStateUtils.putSafely(data, "state", playerState);
      this.adSession.getStatePublisher().publishEventWithData("playerStateChange", data);
   }

   public void adUserInteraction(com.a.a.a.a.b.a.a interactionType) {
      AdSessionValidator.checkNotNull(interactionType, "InteractionType is null");
      AdSessionValidator.checkActive(this.adSession);
      JSONObject data = new JSONObject();
      // The interaction object goes into the payload under the key interactionType, unchanged.
      ViewStateUtils.putSafely(data, "interactionType", interactionType);
      this.adSession.getStatePublisher().publishEventWithData("adUserInteraction", data);
   }

   public void midpoint() {
      AdSessionValidator.checkActive(this.adSession);
      this.adSession.getStatePublisher().publishEvent("midpoint");
   }

   public void complete() {
      AdSessionValidator.checkActive(this.adSession);
      this.adSession.getStatePublisher().publishEvent("complete");
   }

   public void pause() {
      AdSessionValidator.checkActive(this.adSession);
      this.adSession.getStatePublisher().publishEvent("pause");
   }

   public void bufferStart() {
      AdSessionValidator.checkActive(this.adSession);
      this.adSession.getStatePublisher().publishEvent("bufferStart");
   }

   public void resume() {
      AdSessionValidator.checkActive(this.adSession);
      this.adSession.getStatePublisher().publishEvent("resume");
   }

   public void bufferFinish() {
      AdSessionValidator.checkActive(this.adSession);
      this.adSession.getStatePublisher().publishEvent("bufferFinish");
   }

   public void skipped() {
      AdSessionValidator.checkActive(this.adSession);
      this.adSession.getStatePublisher().publishEvent("skipped");
   }
}
