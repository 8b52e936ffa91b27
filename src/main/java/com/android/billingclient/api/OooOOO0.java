/*
 * Holds a SKU type and a SKU list, set only through the nested builder, which copies the list when
 * it is given and refuses to build until both values are present. The builder fills the fields
 * through the static package-level setters.
 */
package com.android.billingclient.api;

import galbetor.CloseableUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class OooOOO0 {
    private String OooO00o;
    private List OooO0O0;
    
    @NonNull
    public static OooO00o OooO0OO() {
        return new OooO00o(null);
    }
    
    // Package-private setters used by the builder
    static void OooO0Oo(OooOOO0 params, String skuType) {
        params.OooO00o = skuType;
    }
    
    static void OooO0o0(OooOOO0 params, List skuList) {
        params.OooO0O0 = skuList;
    }
    
    @NonNull
    public String OooO00o() {
        return this.OooO00o;
    }
    
    @NonNull
    public List<String> OooO0O0() {
        return this.OooO0O0;
    }
    
    public static class OooO00o {
        private String OooO00o;
        private List OooO0O0;
        
        OooO00o(CloseableUtils marker) {
        }
        
        @NonNull
        public OooOOO0 OooO00o() {
            // The type is checked before the list, so when both are missing the error names the
            // type.
            String type = this.OooO00o;
            if (type == null) {
                throw new IllegalArgumentException("SKU type must be set");
            } else if (this.OooO0O0 == null) {
                throw new IllegalArgumentException("SKU list must be set");
            } else {
                // The params receive the builder's own list instance, not another copy, so two
                // builds from one builder share it.
                OooOOO0 params = new OooOOO0();
                OooOOO0.OooO0Oo(params, type);
                OooOOO0.OooO0o0(params, this.OooO0O0);
                return params;
            }
        }
        
        @NonNull
        public OooO00o OooO0O0(@NonNull List<String> skuList) {
            // Copying keeps later changes to the caller's list out of the builder, and a null list
            // throws NullPointerException here.
            this.OooO0O0 = new ArrayList<>(skuList);
            return this;
        }
        
        @NonNull
        public OooO00o OooO0OO(@NonNull String skuType) {
            this.OooO00o = skuType;
            return this;
        }
    }
}
