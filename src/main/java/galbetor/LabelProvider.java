package galbetor;

/**
 * The theme's source of icons and labels for folders and shortcuts, as ThemeResources.getIconSource()
 * returns it. No theme supplies one yet, so callers get null and keep the launcher's own icons.
 */
public interface LabelProvider {
}
