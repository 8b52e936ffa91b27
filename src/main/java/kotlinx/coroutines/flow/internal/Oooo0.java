/*
 * Integer-typed subclass of o00O00 that also implements o00O00OO, built by passing 0, 0 and null
 * to the superclass.
 */
package kotlinx.coroutines.flow.internal;

import kotlinx.coroutines.flow.o00O00;
import kotlinx.coroutines.flow.o00O00OO;

final class Oooo0 extends o00O00<Integer> implements o00O00OO<Integer> {
    protected Oooo0() {
        super(0, 0, null);
    }

    public final boolean o000oOoO(int i) {
        throw null;
    }

}
