package galbetor;

/**
 * Empty abstract base. Subclasses inherit no state or behaviour.
 */
public abstract
class BaseViewHolder
{
}
