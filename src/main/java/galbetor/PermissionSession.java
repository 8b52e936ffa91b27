/*
 * Holds one permission session as a value object: a port, a context helper, a chain, five
 * callbacks and a block. Only the constructor assigns the fields. It checks the first three for
 * null and accepts null callbacks and a null block. Every field except block has a getter. equals,
 * hashCode and toString all cover the same nine fields, so two sessions are equal only when each
 * pair of fields is equal by its own equals.
 */
package galbetor;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import app.arch.permissions.PermissionResult;

public final class PermissionSession {

    /**
     * Not final, yet within this class only the constructor writes it.
     */
    private PermissionPort sessionPort;

    private final AbstractContextHelper target;

    private final PermissionChain chain;

    /**
     * Holds the constructor argument with its wildcard bounds removed; the other four callback
     * fields below are stored the same way.
     */
    private final Function3<Integer, List<String>, Boolean, Unit> grantedCall;

    private final Function3<Integer, List<String>, List<String>, Unit> deniedCall;

    private final Function1<PermissionResult, Unit> finishCall;

    private final Function1<PermissionChain, Unit> allowRationaleCall;

    private final Function1<PermissionChain, Unit> refuseRationaleCall;

    /**
     * Has no getter; it takes part only in equals, hashCode and toString.
     */
    private final Function0<Unit> block;

    /**
     * The wildcard parameter types let callers pass callbacks that accept supertypes, for example
     * a Function1 taking Object as finishCall.
     */
    public PermissionSession(
            PermissionPort sessionPort,
            AbstractContextHelper target,
            PermissionChain chain,
            Function3<? super Integer, ? super List<String>, ? super Boolean, Unit> grantedCall,
            Function3<? super Integer, ? super List<String>, ? super List<String>, Unit> deniedCall,
            Function1<? super PermissionResult, Unit> finishCall,
            Function1<? super PermissionChain, Unit> allowRationaleCall,
            Function1<? super PermissionChain, Unit> refuseRationaleCall,
            Function0<Unit> block) {
        // Only these three arguments are checked, and each throws on null; the callbacks and block
        // may be null, which equals and hashCode tolerate.
        Intrinsics.checkNotNullParameter(sessionPort, "sessionPort");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(chain, "chain");
        this.sessionPort = sessionPort;
        this.target = target;
        this.chain = chain;
        // Casting through raw Function3 drops the wildcard bounds. This is unchecked, so nothing is
        // verified at run time.
        this.grantedCall = (Function3<Integer, List<String>, Boolean, Unit>) (Function3) grantedCall;
        this.deniedCall = (Function3<Integer, List<String>, List<String>, Unit>) (Function3) deniedCall;
        this.finishCall = (Function1<PermissionResult, Unit>) finishCall;
        this.allowRationaleCall = (Function1<PermissionChain, Unit>) allowRationaleCall;
        this.refuseRationaleCall = (Function1<PermissionChain, Unit>) refuseRationaleCall;
        this.block = block;
    }

    public final Function1<PermissionChain, Unit> getAllowRationaleCall() {
        return this.allowRationaleCall;
    }

    public final PermissionChain getChain() {
        return this.chain;
    }

    public final Function3<Integer, List<String>, List<String>, Unit> getDeniedCall() {
        return this.deniedCall;
    }

    public final Function1<PermissionResult, Unit> getFinishCall() {
        return this.finishCall;
    }

    public final Function1<PermissionChain, Unit> getRefuseRationaleCall() {
        return this.refuseRationaleCall;
    }

    public final Function3<Integer, List<String>, Boolean, Unit> getGrantedCall() {
        return this.grantedCall;
    }

    public final PermissionPort getSessionPort() {
        return this.sessionPort;
    }


    public final AbstractContextHelper getTarget() {
        return this.target;
    }

    @Override
    public boolean equals(Object obj) {
        // A call with the same reference returns true at once; otherwise the instanceof test also
        // rejects null before any field is compared.
        if (this != obj) {
            if (!(obj instanceof PermissionSession)) {
                return false;
            }
            PermissionSession other = (PermissionSession) obj;
            // Intrinsics.areEqual is null-safe, so two null callbacks compare equal, while null
            // against non-null compares unequal.
            if (!Intrinsics.areEqual(this.sessionPort, other.sessionPort) ||
                    !Intrinsics.areEqual(this.target, other.target) ||
                    !Intrinsics.areEqual(this.chain, other.chain) ||
                    !Intrinsics.areEqual(this.grantedCall, other.grantedCall) ||
                    !Intrinsics.areEqual(this.deniedCall, other.deniedCall) ||
                    !Intrinsics.areEqual(this.finishCall, other.finishCall) ||
                    !Intrinsics.areEqual(this.allowRationaleCall, other.allowRationaleCall) ||
                    !Intrinsics.areEqual(this.refuseRationaleCall, other.refuseRationaleCall) ||
                    !Intrinsics.areEqual(this.block, other.block)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step adds the next field's hash to the running total and multiplies the sum by 31,
        // and a null field counts as 0. The first field is therefore multiplied eight times, and
        // block is added last without a multiplier. Int overflow simply wraps. If only
        // refuseRationaleCall is non-null, with hash 5, the result is 31 * 5 = 155; if only block
        // is non-null, the result is its hash.
        PermissionPort port = this.sessionPort;
        // Stays 0 when block is null, so a null block adds nothing to the final sum.
        int i = 0;
        int hashCode = 31 * (port != null ? port.hashCode() : 0);
        AbstractContextHelper targetHelper = this.target;
        int hashCode2 =
                31 * (hashCode + (targetHelper != null ? targetHelper.hashCode() : 0));
        PermissionChain chainValue = this.chain;
        int hashCode3 =
                31 * (hashCode2 + (chainValue != null ? chainValue.hashCode() : 0));
        Function3<Integer, List<String>, Boolean, Unit> granted = this.grantedCall;
        int hashCode4 =
                31 * (hashCode3 + (granted != null ? granted.hashCode() : 0));
        Function3<Integer, List<String>, List<String>, Unit> denied = this.deniedCall;
        int hashCode5 =
                31 * (hashCode4 + (denied != null ? denied.hashCode() : 0));
        Function1<PermissionResult, Unit> finish = this.finishCall;
        int hashCode6 =
                31 * (hashCode5 + (finish != null ? finish.hashCode() : 0));
        Function1<PermissionChain, Unit> allowRationale = this.allowRationaleCall;
        int hashCode7 =
                31 * (hashCode6 + (allowRationale != null ? allowRationale.hashCode() : 0));
        Function1<PermissionChain, Unit> refuseRationale = this.refuseRationaleCall;
        int hashCode8 =
                31 * (hashCode7 + (refuseRationale != null ? refuseRationale.hashCode() : 0));
        Function0<Unit> blockValue = this.block;
        if (blockValue != null) {
            i = blockValue.hashCode();
        }
        return hashCode8 + i;
    }

    @Override
    public String toString() {
        // The label starts with "Session" rather than the class name, and null callbacks print as
        // "null".
        return "Session(sessionPort=" +
                this.sessionPort +
                ", target=" +
                this.target +
                ", chain=" +
                this.chain +
                ", grantedCall=" +
                this.grantedCall +
                ", deniedCall=" +
                this.deniedCall +
                ", finishCall=" +
                this.finishCall +
                ", allowRationaleCall=" +
                this.allowRationaleCall +
                ", refuseRationaleCall=" +
                this.refuseRationaleCall +
                ", block=" +
                this.block +
                ")";
    }
}
