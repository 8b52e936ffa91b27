/*
 * Wraps a presenter as a Kotlin no-argument function whose result is what the static
 * getFinishAction helper returns for that presenter.
 */
package com.file.explorer.clean.ui;

import kotlin.jvm.functions.Function0;

public final class PermissionDeniedAction implements Function0<Object> {
    public final CleanPresenter presenter;

    public PermissionDeniedAction(CleanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        return CleanPresenter.getFinishAction(presenter);
    }
}
