/*
 * Callback reporting either a result tagged with provider and key, or an error message.
 */
package galbetor;

public interface ResultCallback2 {
	void onSuccess(String provider, String key, Object result);

	void onFailure(String error);
}
