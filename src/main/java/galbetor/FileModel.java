/*
 * Describes one file or folder as a value record: fourteen fields set once in the constructor and
 * read through getters, with equals, hashCode and toString covering all of them. The nested
 * factory builds a record from a java.io.File, taking mime type, category, size, child count and
 * modification time from the file itself, while storage-side fields such as id, parent id, recycle
 * and backup state start at zero or empty. The bitmask constructor and create$default fill omitted
 * arguments: each set bit in the mask replaces the matching argument with its default before the
 * full constructor runs.
 */
package galbetor;

import java.io.File;

public final class FileModel {

    public static final FileModelFactory FACTORY = new FileModelFactory(null);
    private String backupDriveId;
    private int backupState;
    private long fileSize;
    private int fileType;
    private long id;
    private boolean isDownload;
    private long lastUpdate;
    private String mimeType;
    private String name;
    private String path;
    private long parentId;
    private int recycle;
    private int sourceFrom;
    private int subFiles;

    public static final class FileModelFactory {
        private FileModelFactory() {
        }

        public FileModelFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Fills omitted arguments before delegating: bit 2 of i turns name into null and bit 4
         * turns subFiles into null, and create then replaces them with the file's own name and
         * child count. For example, a mask of 4 keeps the given name but recounts the children.
         */
        public static FileModel create$default(FileModelFactory fileModelFactory, File file, String str, Integer num, int i, Object obj) {
            if ((i & 2) != 0) {
                str = null;
            }
            if ((i & 4) != 0) {
                num = null;
            }
            return fileModelFactory.create(file, str, num);
        }

        public final FileModel create(File file, String name, Integer subFiles) {
            Intrinsics.checkNotNullParameter(file, "file");
            // Directories get a fixed folder mime type; for anything else the type is resolved
            // from the file name by MimeTypes.Helper.
            String mimeType = file.isDirectory() ? "velreVel/folder" : MimeTypes.Helper.getMimeType(file.getName());
            File[] listFiles = file.listFiles();
            // listFiles returns null for a plain file or an unreadable directory, so the child
            // count falls back to 0 in those cases.
            int fileChildSize = listFiles != null ? listFiles.length : 0;
            // A caller-supplied subFiles always wins over the counted children, including an
            // explicit 0.
            int fileCurSubFiles = subFiles != null ? subFiles.intValue() : fileChildSize;
            if (name == null) {
                name = file.getName();
            }
            Intrinsics.checkNotNullExpressionValue(name, "name?:file.name");
            String path = file.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "file.path");
            // sourceFrom is fixed at 1 and id and parentId at 0. The mask 15360 is
            // 1024+2048+4096+8192, so recycle, backupState, backupDriveId and isDownload take the
            // defaults 0, 0, "" and false; the null passed for backupDriveId therefore becomes "".
            // Bits 64, 128 and 512 are clear, so subFiles, lastUpdate and parentId pass through as
            // given.
            return new FileModel(name, path, mimeType, FileUtilsKt.getFileCategory(file), 1, file.length(), fileCurSubFiles, file.lastModified(), 0L, 0L, 0, 0, null, false, 15360, null);
        }
    }

    /**
     * name, path and mimeType must be non-null, because checkNotNullParameter throws otherwise;
     * backupDriveId is the only reference field allowed to be null.
     */
    public FileModel(String name, String path, String mimeType, int fileType, int sourceFrom, long fileSize, int subFiles, long lastUpdate, long id, long parentId, int recycle, int backupState, String backupDriveId, boolean isDownload) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        this.name = name;
        this.path = path;
        this.mimeType = mimeType;
        this.fileType = fileType;
        this.sourceFrom = sourceFrom;
        this.fileSize = fileSize;
        this.subFiles = subFiles;
        this.lastUpdate = lastUpdate;
        this.id = id;
        this.parentId = parentId;
        this.recycle = recycle;
        this.backupState = backupState;
        this.backupDriveId = backupDriveId;
        this.isDownload = isDownload;
    }

    /**
     * Default-filling constructor: bits 64, 128, 512, 1024, 2048, 4096 and 8192 of i6 replace
     * subFiles, lastUpdate, parentId, recycle, backupState, backupDriveId and isDownload with 0,
     * 0L, 0L, 0, 0, "" and false. No bit covers id or the first six arguments, so these are always
     * used as passed.
     */
    public FileModel(String str, String str2, String str3, int i, int i2, long j, int i3, long j2, long j3, long j4, int i4, int i5, String str4, boolean z, int i6, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, str2, str3, i, i2, j, (i6 & 64) != 0 ? 0 : i3, (i6 & 128) != 0 ? 0L : j2, j3, (i6 & 512) != 0 ? 0L : j4, (i6 & 1024) != 0 ? 0 : i4, (i6 & 2048) != 0 ? 0 : i5, (i6 & 4096) != 0 ? "" : str4, (i6 & 8192) != 0 ? false : z);
    }

    public final long getParentId() {
        return this.parentId;
    }

    public final String getBackupDriveId() {
        return this.backupDriveId;
    }

    public final int getBackupState() {
        return this.backupState;
    }

    public final long getFileSize() {
        return this.fileSize;
    }

    public final int getFileType() {
        return this.fileType;
    }

    public final long getLastUpdate() {
        return this.lastUpdate;
    }

    public final long getId() {
        return this.id;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPath() {
        return this.path;
    }

    public final int getRecycle() {
        return this.recycle;
    }

    public final int getSourceFrom() {
        return this.sourceFrom;
    }

    public final boolean isDownload() {
        return this.isDownload;
    }

    public final int getSubFiles() {
        return this.subFiles;
    }

    /**
     * Compares all fourteen fields, with strings compared through Intrinsics.areEqual so a null
     * backupDriveId matches only another null. Two records for the same path are unequal if
     * anything else differs, for example lastUpdate.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileModel)) {
            return false;
        }
        FileModel model = (FileModel) other;
        if (!Intrinsics.areEqual(getName(), model.getName())) {
            return false;
        }
        if (!Intrinsics.areEqual(getPath(), model.getPath())) {
            return false;
        }
        if (!Intrinsics.areEqual(getMimeType(), model.getMimeType())) {
            return false;
        }
        if (getFileType() != model.getFileType()) {
            return false;
        }
        if (getSourceFrom() != model.getSourceFrom()) {
            return false;
        }
        if (getFileSize() != model.getFileSize()) {
            return false;
        }
        if (this.subFiles != model.subFiles) {
            return false;
        }
        if (getLastUpdate() != model.getLastUpdate()) {
            return false;
        }
        if (getId() != model.getId()) {
            return false;
        }
        if (getParentId() != model.getParentId()) {
            return false;
        }
        if (getRecycle() != model.getRecycle()) {
            return false;
        }
        if (getBackupState() != model.getBackupState()) {
            return false;
        }
        if (!Intrinsics.areEqual(getBackupDriveId(), model.getBackupDriveId())) {
            return false;
        }
        if (isDownload() != model.isDownload()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the 31-multiplier chain over the same fields in the same order as equals, so equal
        // records hash alike. Longs go through Long.hashCode, and a null backupDriveId contributes
        // 0.
        int hashCode = ((((((((((((((((((((((((getName().hashCode() * 31) + getPath().hashCode()) * 31) + getMimeType().hashCode()) * 31) + getFileType()) * 31) + getSourceFrom()) * 31) + Long.hashCode(getFileSize())) * 31) + this.subFiles) * 31) + Long.hashCode(getLastUpdate())) * 31) + Long.hashCode(getId())) * 31) + Long.hashCode(getParentId())) * 31) + getRecycle()) * 31) + getBackupState()) * 31) + (getBackupDriveId() == null ? 0 : getBackupDriveId().hashCode())) * 31;
        boolean isDownload = isDownload();
        // isDownload adds 1 when true and 0 when false as the final term.
        int i = isDownload ? 1 : 0;
        if (isDownload) {
            i = 1;
        }
        return hashCode + i;
    }

    /**
     * Prints every field in constructor order, reading subFiles directly from the field.
     */
    public String toString() {
        return "FileModel(name=" + getName() + ", path=" + getPath() + ", mimeType=" + getMimeType() + ", fileType=" + getFileType() + ", sourceFrom=" + getSourceFrom() + ", fileSize=" + getFileSize() + ", subFiles=" + this.subFiles + ", lastUpdate=" + getLastUpdate() + ", id=" + getId() + ", parentId=" + getParentId() + ", recycle=" + getRecycle() + ", backupState=" + getBackupState() + ", backupDriveId=" + getBackupDriveId() + ", isDownload=" + isDownload() + ')';
    }
}
