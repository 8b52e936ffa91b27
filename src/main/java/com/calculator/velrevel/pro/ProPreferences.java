/*
 * Extends PreferenceStore only to supply one fixed preference name and adds no other members.
 */
package com.calculator.velrevel.pro;

import com.calculator.velrevel.base.PreferenceStore;

public final class ProPreferences extends PreferenceStore {

    @Override
    public String getPreferenceName() {
        return "sp_velrevel_pro.sp";
    }
}
