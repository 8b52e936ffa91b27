/*
 * Defines six BracketedText constants naming channel operation outcomes; each is created once when
 * the class loads and shared by every user.
 */
package galbetor;

public final class ChannelStatus {
	public static final BracketedText EMPTY = new BracketedText("EMPTY");
	public static final BracketedText OFFER_SUCCESS = new BracketedText("OFFER_SUCCESS");
	public static final BracketedText OFFER_FAILED = new BracketedText("OFFER_FAILED");
	public static final BracketedText POLL_FAILED = new BracketedText("POLL_FAILED");
	public static final BracketedText ENQUEUE_FAILED = new BracketedText("ENQUEUE_FAILED");
	public static final BracketedText ON_CLOSE_HANDLER_INVOKED = new BracketedText("ON_CLOSE_HANDLER_INVOKED");
}
