package galbetor;

/**
 * Mutable record. Type, version, payload, offset and length have no setters and stay as
 * constructed.
 */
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
     * Twelve positional arguments, stored in the order they are given, so callers must keep that
     * order.
     */
    public EncodedRecord(int i, int i2, String str, byte[] bArr, int i3, int i4, String str2, int i5, int i6, int i7, int i8, int i9) {
        this.type = i;
        this.version = i2;
        this.label = str;
        this.payload = bArr;
        this.width = i3;
        this.height = i4;
        this.description = str2;
        this.flags = i5;
        this.frameCount = i6;
        this.quality = i7;
        this.offset = i8;
        this.length = i9;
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
     * Returns "" instead of null. The label gets no such default.
     */
    public String getDescription() {
        String str = this.description;
        return str == null ? "" : str;
    }

    /**
     * Returns the stored array itself, so changes by a caller show up in this record.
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

    public void setLabel(String str) {
        this.label = str;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setFlags(int i) {
        this.flags = i;
    }

    public void setFrameCount(int i) {
        this.frameCount = i;
    }

    public void setWidth(int i) {
        this.width = i;
    }

    public void setQuality(int i) {
        this.quality = i;
    }

    public void setHeight(int i) {
        this.height = i;
    }
}
