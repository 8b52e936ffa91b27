/*
 * Mutable holder for twelve values, all set through the constructor and read through getters. Only
 * label, description, flags, frameCount, width, height and quality can be changed afterwards;
 * type, version, payload, offset and length keep their constructed values. Nothing is validated,
 * so any int, null string or null array is accepted.
 */
package galbetor;

public class EncodedRecord {
    private int type;
    private int version;
    private String label;
    private byte[] payload;
    private int width;
    private int height;
    private String description;
    private int flags;
    private int frameCount;
    private int quality;
    private int offset;
    private int length;

    /**
     * Stores every argument as given; the payload array is kept by reference, not copied.
     */
    public EncodedRecord(int type, int version, String label, byte[] payload, int width, int height, String description, int flags, int frameCount, int quality, int offset, int length) {
        this.type = type;
        this.version = version;
        this.label = label;
        this.payload = payload;
        this.width = width;
        this.height = height;
        this.description = description;
        this.flags = flags;
        this.frameCount = frameCount;
        this.quality = quality;
        this.offset = offset;
        this.length = length;
    }

    public int getQuality() {
        return this.quality;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getLength() {
        return this.length;
    }

    /**
     * Maps a null description to an empty string, unlike getLabel, which returns null as stored.
     */
    public String getDescription() {
        String str = this.description;
        return str == null ? "" : str;
    }

    /**
     * Returns the stored array itself, so changes the caller makes show up in this record.
     */
    public byte[] getPayload() {
        return this.payload;
    }

    public String getLabel() {
        return this.label;
    }

    public int getType() {
        return this.type;
    }

    public int getFlags() {
        return this.flags;
    }

    public int getFrameCount() {
        return this.frameCount;
    }

    public int getVersion() {
        return this.version;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
