package galbetor;

public interface ResourceEncoder2 {

    /**
     * Takes a resource and decode options and returns a Recyclable.
     */
    Recyclable encode(Recyclable resource, DecodeOptions options);
}
