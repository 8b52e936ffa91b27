/*
 * Preferences subclass whose only change is the fixed store name basis_track.
 */
package galbetor;

public final class BasisTrack extends BasePreferences {
	@Override
	public String getPrefsName() {
		return "basis_track";
	}
}
