package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The ad an AdControllerWrapper hands its listeners: it stands for the wrapper and reads the
 * placement, count and request fields of the source, the delegate's ad whose event is being
 * forwarded (set before each event).
 */
public class AdControllerProxy extends AdRequestInfo {
    @NonNull
    private final AdControllerWrapper owner;
    @Nullable
    private AdRequestInfo source;

    public AdControllerProxy(@NonNull AdControllerWrapper owner) {
        super(null, null);
        this.owner = owner;
    }

    public void setSource(@Nullable AdRequestInfo source) {
        this.source = source;
    }

    @Nullable
    public AdRequestInfo getSource() {
        return source;
    }

    /**
     * The controller of the chain this ad belongs to: the wrapper.
     */
    @NonNull
    public AdControllerWrapper getOwner() {
        return owner;
    }

    @Override
    public String getPlacement() {
        return source != null ? source.getPlacement() : owner.getPlacement();
    }

    @Override
    public int getRetryCount() {
        return source != null ? source.getRetryCount() : owner.getRetryCount();
    }

    @Override
    public String getName() {
        return source != null ? source.getName() : null;
    }

    @Override
    public String getValue() {
        return source != null ? source.getValue() : null;
    }

    @Override
    public String getLabel() {
        return source != null ? source.getLabel() : null;
    }

    @Override
    public String getExtra() {
        return source != null ? source.getExtra() : null;
    }

    @Override
    public Integer getCount() {
        return source != null ? source.getCount() : null;
    }
}
