/*
 * FloatControlBase subclass whose speed, pitch and volume callbacks do nothing, so subclasses can
 * override only what they need.
 */
package galbetor;

public class FloatControlAdapter extends FloatControlBase {
    @Override
    public void onSpeedChanged(float speed) {

    }

    @Override
    public void onPitchChanged(float pitch) {

    }

    @Override
    public void onVolumeChanged(float volume) {

    }
}
