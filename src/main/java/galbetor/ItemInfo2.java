/*
 * Plain mutable holder for an item's package name, title, subtitle, icon URL and enabled flag.
 */
package galbetor;

public class ItemInfo2 {

    public String packageName;
    public String title;
    public String subtitle;
    public String iconUrl;
    public boolean enabled;
}
