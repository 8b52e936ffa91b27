/*
 * Contract for a network source of hot words that also reports its engine type.
 */
package com.renrafen.lib.search.core.impl.hotword;

import android.content.Context;

import java.util.List;

public interface IHotWordEngine<Task> {
    public List<Task> fetchHotWordByNet(Context context);
    public int getEngineType();
}
