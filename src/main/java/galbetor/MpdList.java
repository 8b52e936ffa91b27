/*
 * Immutable value holder that pairs a host URL with a list of AdaptationSet objects. Its equality,
 * hash and string form are all computed from both fields. The constructor rejects null for either
 * argument through Intrinsics checks, and only the adaptation sets have a getter.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MpdList {
    private final String hostUrl;
    private final List<AdaptationSet> adaptationSets;

    public MpdList(String hostUrl, List<AdaptationSet> adaptationSets) {
        Intrinsics.checkNotNullParameter(hostUrl, "hostUrl");
        Intrinsics.checkNotNullParameter(adaptationSets, "adaptationSets");
        this.hostUrl = hostUrl;
        this.adaptationSets = adaptationSets;
    }

    public final List<AdaptationSet> getAdaptationSets() {
        return this.adaptationSets;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MpdList)) {
            return false;
        }
        MpdList mpdList = (MpdList) obj;
        return Intrinsics.areEqual(this.hostUrl, mpdList.hostUrl) && Intrinsics.areEqual(this.adaptationSets, mpdList.adaptationSets);
    }

    public int hashCode() {
        // Uses both fields with the usual multiplier of 31, so two objects that equals finds equal
        // always hash the same.
        return (this.hostUrl.hashCode() * 31) + this.adaptationSets.hashCode();
    }

    public String toString() {
        return "MPDList(hostUrl=" + this.hostUrl + ", adaptationSets=" + this.adaptationSets + ')';
    }
}
