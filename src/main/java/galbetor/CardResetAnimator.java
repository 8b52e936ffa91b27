/*
 * Ignores every progress and reveal callback and acts only when hiding ends. At that point it puts
 * contentView back to zero X translation and zero Y rotation and leaves it invisible.
 */
package galbetor;

import android.view.View;

public class CardResetAnimator extends FlipSlideAnimation {
    @Override
    public void onTranslateProgress(float progress) {
    }

    @Override
    public void onFlipProgress(float progress) {
    }

    @Override
    public void onRevealEnd() {
    }

    @Override
    public void onHideEnd() {
        contentView.setTranslationX(0f);
        contentView.setVisibility(View.INVISIBLE);
        contentView.setRotationY(0f);
    }

    @Override
    public void onSlideProgress(float progress) {

    }
}
