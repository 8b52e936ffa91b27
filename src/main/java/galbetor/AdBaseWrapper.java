package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.excetion.AdException;

public abstract class AdBaseWrapper extends ControllerChainNode {

    @Nullable
    private AdRequestInfo listener;

    protected AdBaseWrapper(@NonNull PageHost pageHost, @NonNull AdInfo2 adInfo)
            throws AdException {
        super(pageHost, adInfo);
    }

    @Nullable
    @Override
    public AdRequestInfo getListener() {
        return listener;
    }

    @Override
    public void setListener(@NonNull AdRequestInfo listener) {
        this.listener = listener;
    }

}
