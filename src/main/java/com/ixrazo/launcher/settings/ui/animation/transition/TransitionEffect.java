package com.ixrazo.launcher.settings.ui.animation.transition;

import galbetor.PageTransition;
import galbetor.SlideAnimationBase;

/**
 * The page transitions that the scroll previews play, by the name the settings store. The tree
 * holds the plain slide only ("NONE"); every other stored name plays it too.
 */
public enum TransitionEffect {
    NONE(Slide.class);

    public final Class<? extends PageTransition> mAnimClazz;

    TransitionEffect(Class<? extends PageTransition> animClazz) {
        mAnimClazz = animClazz;
    }

    public static TransitionEffect getTransitionEffect(String name) {
        for (TransitionEffect effect : values()) {
            if (effect.name().equals(name)) {
                return effect;
            }
        }
        return NONE;
    }

    /** The pages slide side by side, with nothing more. */
    public static class Slide extends SlideAnimationBase {
        @Override
        public void applyEnterProgress(float f) {
        }

        @Override
        public void applyExitProgress(float f) {
        }

        @Override
        public void applyProgress2(float f) {
        }
    }
}
