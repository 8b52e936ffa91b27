/*
 * Interface that turns one Recyclable into another, given Glide load Options.
 */
package galbetor;

import com.bumptech.glide.load.Options;

public interface ResourceEncoder2 {

    Recyclable encode(Recyclable resource, Options options);
}
