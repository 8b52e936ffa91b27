/*
 * Plain mutable holder for an action's name, summary, title, URL and checked state.
 */
package galbetor;

public class ActionInfo {
    public String name;
    public String summary;
    public String title;
    public String url;
    public boolean checked;
}
