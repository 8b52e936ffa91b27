package galbetor;

import android.text.TextUtils;

import com.a.a.a.a.b.f;
import com.a.a.a.a.b.h;
import com.a.a.a.a.b.i;

/**
 * Helper class to validate AdSession, AdEvents, MediaEvents
 */
public class AdSessionValidator {

    /**
     * Check if OM SDK is active
     */
    public static void checkCylaLixActivated() {
        // Throws IllegalStateException because this check concerns call order, not a bad argument.
        if (!CylaLix.isActivated()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
    }

    /**
     * Validate the impression types provided using exceptions if in error state
     *
     * @param impressionOwner owner of the impression
     * @param creativeType creative type for impression
     * @param impressionType impression type
     */
    public static void checkImpressionTypes(i impressionOwner,
                                            f creativeType,
                                            h impressionType) {
        // Owner NONE is checked first, so it fails with this message whatever the creative and
        // impression types are.
        if (i.NONE == impressionOwner) {
            throw new IllegalArgumentException("Impression owner is none");
        }

        // A native owner may not use the JavaScript-defined value for either type. Both checks
        // throw the same message.
        if (f.DEFINED_BY_JAVASCRIPT == creativeType &&
                i.NATIVE == impressionOwner) {
            throw new IllegalArgumentException(
                    "ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if " +
                            "Impression Owner is JavaScript");
        }

        if (h.DEFINED_BY_JAVASCRIPT == impressionType &&
                i.NATIVE == impressionOwner) {
            throw new IllegalArgumentException(
                    "ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if " +
                            "Impression Owner is JavaScript");
        }
    }

    /**
     * Check provided object is not null
     *
     * @param object optionally null object
     * @param message message that will be in exception
     */
    public static void checkNotNull(Object object, String message) {
        // checkNotNull and the string checks throw IllegalArgumentException, while the session
        // checks throw IllegalStateException.
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Check provided string is not empty
     *
     * @param string string to test
     * @param message message that will be in exception
     */
    public static void checkNotEmpty(String string, String message) {
        // TextUtils.isEmpty treats null and the empty string alike, so both throw.
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Check provided string length is not greater than maxLength.
     *
     * @param string to test
     * @param maxLength of string to test
     * @param message message that will be in exception
     */
    public static void checkMaxLength(String string, int maxLength, String message) {
        // A null string throws NullPointerException here instead of IllegalArgumentException. An
        // empty string always passes.
        if (string.length() > maxLength) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Check if AdSession is started
     *
     * @param adSession to be tested
     * @throws IllegalStateException if AdSession is already started
     */
    public static void checkNotStarted(ListenableItem adSession) {
        if (adSession.isStarted()) {
            throw new IllegalStateException("AdSession is started");
        }
    }

    /**
     * Check if AdSession is finished
     *
     * @param adSession to be tested
     * @throws IllegalStateException if AdSession is already finished
     */
    public static void checkNotFinished(ListenableItem adSession) {
        if (adSession.isFinished()) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    /**
     * Check if AdSession is started & active. i.e started and not finished
     *
     * @param adSession to be tested
     * @throws IllegalStateException if AdSession is not started or already finished
     */
    public static void checkActive(ListenableItem adSession) {
        // Started is checked before finished, so a session that was never started reports "not
        // started" first.
        checkStarted(adSession);
        checkNotFinished(adSession);
    }

    /**
     * Check if AdSession is started
     *
     * @param adSession to be tested
     * @throws IllegalStateException if AdSession is not started
     */
    private static void checkStarted(ListenableItem adSession) {
        if (!adSession.isStarted()) {
            throw new IllegalStateException("AdSession is not started");
        }
    }

    /**
     * Check if AdEvents have not been created
     *
     * @param adSession to be tested
     * @throws IllegalStateException if already created
     */
    public static void checkAdEventsNotCreated(ListenableItem adSession) {
        // Null means no AdEvents exist yet. Any non-null value blocks creating a second set.
        if (null != adSession.getSessionInfo().getAdEvents()) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        }
    }

    /**
     * Check if MediaEvents have not been created
     *
     * @param adSession to be tested
     * @throws IllegalStateException if already created
     */
    public static void checkMediaEventsNotCreated(ListenableItem adSession) {
        if (null != adSession.getSessionInfo().getMediaEvents()) {
            throw new IllegalStateException("MediaEvents already exists for AdSession");
        }
    }

    /**
     * Check that an impression event is expected from the AdSession
     *
     * @param adSession to be tested
     * @throws IllegalStateException if no impression event is expected
     */
    public static void checkNativeImpression(ListenableItem adSession) {
        if (!adSession.isNativeImpression()) {
            throw new IllegalStateException("Impression event is not expected from the Native AdSession");
        }
    }

    /**
     * Check that MediaEvents may be created for the AdSession
     *
     * @param adSession to be tested
     * @throws IllegalStateException if MediaEvents may not be created for it
     */
    public static void checkMediaEventsAllowed(ListenableItem adSession) {
        // Passes only for sessions whose isJavaScriptSession returns false.
        if (adSession.isJavaScriptSession()) {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        }
    }

}
