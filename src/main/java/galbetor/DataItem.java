package galbetor;

/**
 * A list item that carries a typed piece of data (a file, an album) with the checked and expanded
 * states of Toggleable.
 */
public interface DataItem<T> extends Toggleable {

  @Override
  T getData();
}
