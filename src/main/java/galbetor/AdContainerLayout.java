package galbetor;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The layout an ad view is shown in. Loaders that swap ads in place share one of these and add each
 * new ad view centred in it; the consent gates remove it together with an ad that may not be shown.
 */
public class AdContainerLayout extends RelativeLayout {

    public AdContainerLayout(Context context) {
        super(context);
    }
}
