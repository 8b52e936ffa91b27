/*
 * Gives view-binding fragments a single setup hook, onContentReady, which runs right after the
 * parent class finishes onViewCreated, so the views already exist when subclass setup runs.
 */
package com.calculator.velrevel.filemgr.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment;

public abstract class FilemgrBaseFragment <T extends ViewBinding> extends BackPressDispatcherFragment<T> {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onContentReady();
    }

    abstract protected void onContentReady();
}
