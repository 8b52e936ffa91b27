/*
 * Glide Target base whose three drawable callbacks and onDestroy do nothing, so subclasses
 * override only the callbacks they actually need.
 */
package galbetor;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;

public abstract class DrawableTarget3 implements Target {

    @Override
    public void OooO(Drawable drawable) {
    }

    @Override
    public void OooO0oo(Drawable drawable) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void OooO0OO(Drawable drawable) {
    }
}
