/*
 * Value object pairing a host URL with a list of AdaptationSetVariant. It is compared, hashed and
 * printed by both fields.
 */
package galbetor;

import java.util.List;

public final class MpdManifestList {
    private final List<AdaptationSetVariant> adaptationSets;
    private final String hostUrl;

    public MpdManifestList(String hostUrl, List<AdaptationSetVariant> adaptationSets) {
        // Both arguments must be non-null; a null throws here.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostUrl, "hostUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adaptationSets, "adaptationSets");
        this.hostUrl = hostUrl;
        // The list is kept as passed, so later changes by the caller show through
        // getAdaptationSets and alter the equals and hashCode results.
        this.adaptationSets = adaptationSets;
    }

    public final List<AdaptationSetVariant> getAdaptationSets() {
        return this.adaptationSets;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MpdManifestList)) {
            return false;
        }
        MpdManifestList mpdManifestList = (MpdManifestList) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.hostUrl, mpdManifestList.hostUrl)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.adaptationSets, mpdManifestList.adaptationSets);
    }

    @Override
    public int hashCode() {
        // Host hash times 31 plus list hash. With a host hash of 2 and a list hash of 1, the
        // result is 63.
        return (this.hostUrl.hashCode() * 31) + this.adaptationSets.hashCode();
    }

    @Override
    public String toString() {
        return "MPDList(hostUrl=" + this.hostUrl + ", adaptationSets=" + this.adaptationSets + ")";
    }
}
