package galbetor;

/**
 * Adds nothing to ListHolder and is visible only inside the galbetor package.
 */
class BaseListHolder extends ListHolder
{
}
