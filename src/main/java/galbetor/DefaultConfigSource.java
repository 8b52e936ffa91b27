/*
 * Builds an AdController3 from fixed AdShowController constants and a true flag.
 */
package galbetor;

public final class DefaultConfigSource extends AdController3 {

    public DefaultConfigSource() {
        super(AdShowController.INSTANCE.getAD_UNIT_ID_27389(), AdShowController.INSTANCE.getGROUP_FUN(), true);
    }
}
