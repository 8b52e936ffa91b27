/*
 * Shows one image through the GL base view and can export it, filtered, at full resolution. The
 * image is supplied with setImage before the surface exists. onSurfaceCreated then decodes it if
 * only a path was given, uploads it as textureId, sizes the quad with CENTER_INSIDE, applies the
 * stored filterType and compiles the pass-through defaultProgram. Each frame draws that texture
 * with filterProgram, or with defaultProgram when no filter exists. captureBitmap renders the same
 * bitmap off-screen at image size and gives the pixels to a listener.
 */
package com.calculator.velrevel.soldemex.imageengine;

import galbetor.BufferUtil;
import galbetor.GpuFilter;
import galbetor.ImageUtils;
import galbetor.TextureCoords;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.AttributeSet;

import com.calculator.velrevel.soldemex.filter.MagiFilterType;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MagiImageView extends MagiGLSurfaceView {

    /**
     * imagePath and bitmap are read only in onSurfaceCreated; rotation is never changed in this
     * class, so it stays 0.
     */
    private String imagePath = null;
    private Bitmap bitmap = null;
    private int rotation = 0;
    /**
     * Read only in onSurfaceCreated.
     */
    private MagiFilterType filterType = MagiFilterType.NONE;

    public MagiImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        scaleType = ScaleType.CENTER_INSIDE;
    }

    /**
     * The whole capture runs on the GL thread, so the listener is called on that thread, not the
     * UI thread. It needs a non-null bitmap and the image size that onSurfaceCreated sets.
     */
    public void captureBitmap(final OnCaptureListener listener) {
        queueEvent(() -> {
            int[] frameBufferHandle = new int[1];
            int[] renderTextureHandle = new int[1];

            // A framebuffer with an empty image-sized RGBA texture as its colour attachment sends
            // the draw off-screen at full image resolution instead of view size.
            GLES20.glGenFramebuffers(
                    1, frameBufferHandle, 0);
            GLES20.glGenTextures(
                    1, renderTextureHandle, 0);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderTextureHandle[0]);

            // Null data allocates the texture storage without uploading pixels.
            GLES20.glTexImage2D(
                    GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, imageWidth, imageHeight,
                    0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);

            GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
                    GLES20.GL_LINEAR);
            GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                    GLES20.GL_LINEAR);
            GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
                    GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
                    GLES20.GL_CLAMP_TO_EDGE);

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferHandle[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, renderTextureHandle[0], 0);

            GLES20.glViewport(0, 0, imageWidth, imageHeight);
            // The bitmap is uploaded again as a separate texture, which is deleted below. The
            // unscaled quad makes the image fill the whole framebuffer, and the texture
            // coordinates differ from the view's in the third argument.
            int texture = BufferUtil.loadTexture(bitmap, -1, true);
            final FloatBuffer vertexBufferCopy = BufferUtil.toFloatBuffer(TextureCoords.VERTEX_COORDS);
            final FloatBuffer textureBufferCopy =
                    BufferUtil.toFloatBuffer(TextureCoords.getTextureCoords(180, true, false));

            if (filterProgram == null) {
                defaultProgram.draw(texture, vertexBufferCopy, textureBufferCopy);
            } else {
                filterProgram.draw(texture, vertexBufferCopy, textureBufferCopy);
            }
            // One int per pixel holds the four RGBA bytes that glReadPixels writes.
            IntBuffer buffer = IntBuffer.allocate(imageWidth * imageHeight);
            GLES20.glReadPixels(0, 0, imageWidth, imageHeight, GL10.GL_RGBA,
                    GL10.GL_UNSIGNED_BYTE, buffer);
            Bitmap capture = Bitmap.createBitmap(
                    imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            capture.copyPixelsFromBuffer(buffer);

            // Binding framebuffer 0 sends drawing back to the view surface before the temporary
            // objects are deleted; the view's viewport is restored afterwards.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
            GLES20.glDeleteFramebuffers(1, frameBufferHandle, 0);
            GLES20.glDeleteTextures(1, renderTextureHandle, 0);

            GLES20.glViewport(0, 0, viewWidth, viewHeight);
            listener.onBitmapCaptured(capture);
        });
    }

    /**
     * Only stores the inputs, which take effect at the next onSurfaceCreated; a given bitmap wins
     * over the path.
     */
    public void setImage(String imagePath, Bitmap bitmap) {
        this.imagePath = imagePath;
        this.bitmap = bitmap;

    }

    @Override
    public void onDrawFrame(GL10 gl) {
        super.onDrawFrame(gl);
        // filterProgram is null when no filter has been built or the factory returned none.
        if (filterProgram == null) {
            defaultProgram.draw(textureId, vertexBuffer, textureBuffer);
        } else {
            filterProgram.draw(textureId, vertexBuffer, textureBuffer);
        }
    }


    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);
        // Recomputes the fit now that the view size is known. rotation stays 0.
        updateBuffers(rotation, false, false);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        // The path is decoded only when no bitmap was given. If decoding yields null, textureId
        // stays -1 and the image size keeps its previous values.
        if (bitmap == null) {
            bitmap = ImageUtils.decodeRotatedBitmap(imagePath);
        }
        if (bitmap != null) {
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            textureId = BufferUtil.loadTexture(bitmap, -1,false);
        }
        // Must follow the image size assignment because the fit ratios divide by it;
        // onSurfaceChanged recomputes once the view size is known.
        updateBuffers(rotation, false, false);

        // setFilter queues its work, so the filter is built after this callback returns.
        setFilter(filterType);
        requestRender();
        defaultProgram.initProgram();
    }


    /**
     * Only stores the type for the next surface creation; setFilter changes the filter at once.
     */
    public void setFilterType(MagiFilterType filterType) {
        this.filterType = filterType;
    }

    public interface OnCaptureListener {

        void onBitmapCaptured(Bitmap btp);
    }


    /**
     * Pass-through program: the vertex shader copies position and transforms the texture
     * coordinate by textureTransform; the fragment shader outputs the sampled texel unchanged.
     */
    private final GpuFilter defaultProgram = new GpuFilter("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nuniform mat4 textureTransform;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = (textureTransform * inputTextureCoordinate).xy;\n}",
            "#extension GL_OES_EGL_image_external : require\nvarying highp vec2 textureCoordinate;\n \nuniform samplerExternalOES inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}",
            true);
}
