/*
 * Glide key subclass whose equality also requires the other object to be a GlideCacheKey, while
 * hashing stays the superclass's.
 */
package galbetor;

public final class GlideCacheKey extends com.bumptech.glide.OooO0oo {
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof GlideCacheKey)) {
			return false;
		}
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}
}
