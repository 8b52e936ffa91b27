/*
 * Combines PageHost and ResultEvent into one type without adding methods.
 */
package galbetor;

public interface PrivacyDialogContract extends PageHost, ResultEvent {
}
