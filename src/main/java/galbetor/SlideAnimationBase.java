package galbetor;

public abstract class SlideAnimationBase extends PageTransition {

    @Override
    public void onTransitionUpdate(float f) {
		// With distance 1000 and f 0.25, fromView moves to -250 and toView to 750.
		float f1 = (float) super.viewWidth * f;
		super.fromView.setTranslationX(-f1);
		super.toView.setTranslationX((float) super.viewWidth - f1);
		applyExitProgress(f);
	}

    @Override
    protected void applyProgress(float f) {
		float f1 = (float) super.viewWidth * f;
		// reverse runs the slide the other way, using applyEnterProgress instead of
		// applyProgress2.
		if (super.reverse) {
			super.fromView.setTranslationX((float) super.viewWidth - f1);
			super.toView.setTranslationX(-f1);
			applyEnterProgress(f);
		} else {
			super.fromView.setTranslationX(f1 - (float) super.viewWidth);
			super.toView.setTranslationX(f1);
			applyProgress2(f);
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
		// 8 is View.GONE. toView is hidden and every transform is reset to identity after each
		// transition.
		super.toView.setVisibility(8);
		super.toView.setTranslationX(0.0F);
	}

    public abstract void applyEnterProgress(float f);

    public abstract void applyExitProgress(float f);

    public abstract void applyProgress2(float f);
}
