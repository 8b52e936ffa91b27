package galbetor;

import android.view.View;

public abstract class SlideAnimationBase extends PageTransition {

    @Override
    public void onTransitionUpdate(float progress) {
		// With distance 1000 and progress 0.25, fromView moves to -250 and toView to 750.
		float offset = (float) super.viewWidth * progress;
		super.fromView.setTranslationX(-offset);
		super.toView.setTranslationX((float) super.viewWidth - offset);
		applyExitProgress(progress);
	}

    @Override
    protected void applyProgress(float progress) {
		float offset = (float) super.viewWidth * progress;
		// reverse runs the slide the other way, using applyEnterProgress instead of
		// applyProgress2.
		if (super.reverse) {
			super.fromView.setTranslationX((float) super.viewWidth - offset);
			super.toView.setTranslationX(-offset);
			applyEnterProgress(progress);
		} else {
			super.fromView.setTranslationX(offset - (float) super.viewWidth);
			super.toView.setTranslationX(offset);
			applyProgress2(progress);
		}
	}

    @Override
    protected void onTransitionEnd() {
		super.onTransitionEnd();
		super.fromView.setScaleX(1.0F);
		super.fromView.setScaleY(1.0F);
		super.fromView.setRotationX(0.0F);
		super.fromView.setRotationY(0.0F);
		super.fromView.setTranslationX(0.0F);
		super.toView.setScaleX(1.0F);
		super.toView.setScaleY(1.0F);
		super.toView.setRotationX(0.0F);
		super.toView.setRotationY(0.0F);
		// toView is hidden and every transform is reset to identity after each transition.
		super.toView.setVisibility(View.GONE);
		super.toView.setTranslationX(0.0F);
	}

    public abstract void applyEnterProgress(float progress);

    public abstract void applyExitProgress(float progress);

    public abstract void applyProgress2(float progress);
}
