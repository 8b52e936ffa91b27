/*
 * Holds one shared BracketedText constant labeled RESUME_TOKEN, created at class load.
 */
package galbetor;

public final class ResumeTokens {
    public static final BracketedText RESUME_TOKEN;

    static {
        RESUME_TOKEN = new BracketedText("RESUME_TOKEN");
    }
}
