package galbetor;

/**
 * Vertex and texture coordinates for drawing a picture as one quad with OpenGL ES, and the
 * texture coordinates for a rotated or mirrored picture.
 */
public final class TextureCoords {

    /** The quad that fills the viewport, as triangle strip (x, y) pairs. */
    public static final float[] VERTEX_COORDS = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    /** Texture coordinates of the quad for an upright picture. */
    public static final float[] TEXTURE_COORDS = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
    };

    private static final float[] ROTATED_90 = {
            1.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            0.0f, 0.0f,
    };

    private static final float[] ROTATED_180 = {
            1.0f, 0.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f,
    };

    private static final float[] ROTATED_270 = {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f,
    };

    private TextureCoords() {
    }

    /**
     * Texture coordinates for a picture turned by rotation degrees (0, 90, 180 or 270; others
     * count as 0), then mirrored left-right and/or top-bottom.
     */
    public static float[] getTextureCoords(int rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] base;
        switch (rotation) {
            case 90:
                base = ROTATED_90;
                break;
            case 180:
                base = ROTATED_180;
                break;
            case 270:
                base = ROTATED_270;
                break;
            default:
                base = TEXTURE_COORDS;
                break;
        }
        float[] coords = base.clone();
        for (int i = 0; i < coords.length; i += 2) {
            if (flipHorizontal) coords[i] = 1.0f - coords[i];
            if (flipVertical) coords[i + 1] = 1.0f - coords[i + 1];
        }
        return coords;
    }
}
