/*
 * Wraps a presenter as a Kotlin no-argument function; invoking it returns the static
 * getStartCleaningAction helper's result for that presenter.
 */
package com.file.explorer.clean.ui;

import kotlin.jvm.functions.Function0;

public final class PermissionGrantedAction implements Function0<Object> {
    public final CleanPresenter presenter;

    public PermissionGrantedAction(CleanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        return CleanPresenter.getStartCleaningAction(presenter);
    }
}
