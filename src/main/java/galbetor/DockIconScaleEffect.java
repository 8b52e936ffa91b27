/*
 * Scale transition that only resets X scale to 1: on the outgoing view at start and on the
 * incoming view at end, while every progress callback does nothing.
 */
package galbetor;

public class DockIconScaleEffect extends ScaleTransition {


    @Override
    public void onTransitionStart() {
        fromView.setScaleX(1f);
    }

    @Override
    public void onProgressChanged(float percentage) {

    }

    @Override
    public void onEnterProgress(float percentage) {
    }

    @Override
    public void onExitProgress(float percentage) {
    }

    @Override
    public void onTransitionEnd() {
        toView.setScaleX(1f);

    }
}
