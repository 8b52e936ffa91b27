/*
 * Builds DomainError instances tagged with the domain "GMA", a GMAEvent, a message and an argument
 * list. Each static factory fixes the event for one failure case and chooses the arguments;
 * several pass the request's name and value followed by the message again.
 */
package galbetor;

import com.unity3d.scar.adapter.common.GMAEvent;

public class GmaError extends DomainError {

    public GmaError(GMAEvent event, String message, Object... args) {
        super(event, message, args);
    }

    public GmaError(GMAEvent event, Object... args) {
        // Passes a null message, so every argument goes into the varargs.
        super(event, null, args);
    }

    @Override
    public String getDomain() {
        return "GMA";
    }

    public static GmaError adNotLoaded(AdRequestInfo requestInfo) {
        // A request named banner_1 gives "Cannot show ad that is not loaded for placement
        // banner_1"; getName is read twice, once for this text and once as an argument.
        String message = String.format("Cannot show ad that is not loaded for placement %s", requestInfo.getName());
        return new GmaError(GMAEvent.AD_NOT_LOADED_ERROR,
                message,
                requestInfo.getName(),
                requestInfo.getValue(),
                message);
    }

    public static GmaError scarUnsupported(String message) {
        // Two arguments fit both constructors, and Java picks the more specific (GMAEvent, String,
        // Object...), so message becomes the message and the argument list is empty.
        return new GmaError(GMAEvent.SCAR_UNSUPPORTED,
                message);
    }

    public static GmaError internalLoadError(AdRequestInfo AdRequestinfo, String message) {
        return new GmaError(GMAEvent.INTERNAL_LOAD_ERROR,
                message,
                AdRequestinfo.getName(),
                AdRequestinfo.getValue(),
                message);
    }

    public static GmaError internalShowError(AdRequestInfo AdRequestinfo, String message) {
        return new GmaError(GMAEvent.INTERNAL_SHOW_ERROR,
                message,
                AdRequestinfo.getName(),
                AdRequestinfo.getValue(),
                message);
    }

    public static GmaError noAdError(String callback, String bannerType, String message) {
        return new GmaError(GMAEvent.NO_AD_ERROR,
                message,
                callback,
                bannerType,
                message);
    }

    public static GmaError internalSignalsError(String message) {
        // Resolves to the same constructor, so message is both the message and the only argument.
        return new GmaError(GMAEvent.INTERNAL_SIGNALS_ERROR,
                message,
                message);
    }

}
