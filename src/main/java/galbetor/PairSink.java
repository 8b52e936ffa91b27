package galbetor;

/**
 * A callback that receives a name and value pair of strings.
 */
public interface PairSink extends ContentSource {

    void accept(String name, String value);

}
