/*
 * Reports impression and load signals for an ad session. createVideoEvents checks the session and
 * registers the new instance on its state publisher. The later methods check the session's state
 * and then record directly on the session rather than publishing through the publisher.
 */
package galbetor;

import androidx.annotation.NonNull;

public final class VideoEvents {
    private final ListenableItem adSession;

    private VideoEvents(ListenableItem listenableItem) {
        this.adSession = listenableItem;
    }

    public static VideoEvents createVideoEvents(AdSession adSession) {
        ListenableItem internalAdSession = (ListenableItem) adSession;
        AdSessionValidator.checkNotNull(adSession, "AdSession is null");
        AdSessionValidator.checkAdEventsNotCreated(internalAdSession);
        AdSessionValidator.checkNotFinished(internalAdSession);
        VideoEvents videoEvents = new VideoEvents(internalAdSession);
        internalAdSession.getStatePublisher().setVideoEvents(videoEvents);
        return videoEvents;
    }

    public void impressionOccurred() {
        AdSessionValidator.checkNotFinished(this.adSession);
        AdSessionValidator.checkNativeImpression(this.adSession);
        // Starts the session on demand and swallows any failure. The impression is then recorded
        // only if the session reports that it started, so a failed start silently drops the
        // impression.
        if (!this.adSession.isStarted()) {
            try {
                this.adSession.start();
            } catch (Exception ignored) {
            }
        }
        if (this.adSession.isStarted()) {
            this.adSession.recordImpression();
        }
    }

    public void loaded(@NonNull VastProperties vastProperties) {
        AdSessionValidator.checkNotNull(vastProperties, "VastProperties is null");
        AdSessionValidator.checkActive(this.adSession);
        AdSessionValidator.checkNativeImpression(this.adSession);
        // The properties are converted to JSON before recording, whereas signalReady records a
        // load with no properties.
        this.adSession.recordLoadedWithProperties(vastProperties.toJson());
    }

    public void signalReady() {
        AdSessionValidator.checkActive(this.adSession);
        AdSessionValidator.checkNativeImpression(this.adSession);
        this.adSession.recordLoaded();
    }
}
