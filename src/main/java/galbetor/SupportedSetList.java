/*
 * Builds a list through CollectionUtils.listOf from 53 values, each returned by a separate
 * accessor call on Nc.OooOOO0.
 */
package galbetor;

import java.util.List;

public abstract class SupportedSetList {

    /**
     * Every call evaluates all accessors again and builds a new array, passed to listOf in the
     * written order.
     */
    public static final List OooO00o() {
        return CollectionUtils.listOf(new Nc[]{Nc.OooOOO0.OooO0o(), Nc.OooOOO0.OoooO0(), Nc.OooOOO0.Oooo00o(), Nc.OooOOO0.OooOoo0(), Nc.OooOOO0.OooO0oO(), Nc.OooOOO0.OooO0O0(), Nc.OooOOO0.OooOo0o(), Nc.OooOOO0.OooOo0O(), Nc.OooOOO0.Oooo0oO(), Nc.OooOOO0.OooOoo(), Nc.OooOOO0.OooOo00(), Nc.OooOOO0.OooOo0(), Nc.OooOOO0.OooOOoo(), Nc.OooOOO0.OooOO0O(), Nc.OooOOO0.Oooo0oo(), Nc.OooOOO0.OooOoOO(), Nc.OooOOO0.OoooOoO(), Nc.OooOOO0.OoooO00(), Nc.OooOOO0.OoooO0O(), Nc.OooOOO0.Oooo000(), Nc.OooOOO0.OooO0Oo(), Nc.OooOOO0.o000oOoO(), Nc.OooOOO0.OooOooo(), Nc.OooOOO0.OooOO0(), Nc.OooOOO0.OooOoO0(), Nc.OooOOO0.OooOOo(), Nc.OooOOO0.OooOo(), Nc.OooOOO0.Oooo0(), Nc.OooOOO0.Oooo0OO(), Nc.OooOOO0.OooO0o0(), Nc.OooOOO0.OooOOO0(), Nc.OooOOO0.OooOOOo(), Nc.OooOOO0.Oooo00O(), Nc.OooOOO0.OooOooO(), Nc.OooOOO0.Oooo0o0(), Nc.OooOOO0.OoooOOo(), Nc.OooOOO0.Oooo0o(), Nc.OooOOO0.OooO0oo(), Nc.OooOOO0.OoooOOO(), Nc.OooOOO0.OooOOo0(), Nc.OooOOO0.OooO(), Nc.OooOOO0.OoooO(), Nc.OooOOO0.OoooOo0(), Nc.OooOOO0.OoooOO0(), Nc.OooOOO0.Oooo0O0(), Nc.OooOOO0.OooOOOO(), Nc.OooOOO0.OooOoO(), Nc.OooOOO0.OooO0OO(), Nc.OooOOO0.Oooo(), Nc.OooOOO0.OooOO0o(), Nc.OooOOO0.Ooooo00(), Nc.OooOOO0.OoooOoo(), Nc.OooOOO0.OooOOO()});
    }
}
