/*
 * Abstract base implementing Task2 that adds only a public no-argument constructor.
 */
package galbetor;

public abstract class AbstractMarker implements Task2 {

	public AbstractMarker() {
	}
}
