/*
 * Keeps FileModel entries as a last-in-first-out stack on a list and calls an optional listener
 * with the backing list itself after each push, pop and truncate. peek and size do not call the
 * listener.
 */
package galbetor;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

public final class FileHistoryStack {
    private List<FileModel> fileStack = new ArrayList<>();
    private UnaryFunction<? super List<FileModel>, Unit> onChanged;

    public FileHistoryStack() {
    }

    public final void push(FileModel fileModel) {
        Intrinsics.checkNotNullParameter(fileModel, "fileModel");
        this.fileStack.add(fileModel);
        UnaryFunction<? super List<FileModel>, Unit> unaryFunction = this.onChanged;
        if (unaryFunction != null) {
            unaryFunction.invoke(this.fileStack);
        }
    }

    public final FileModel peek() {
        List<FileModel> files = this.fileStack;
        // Returns the top entry, or null when the stack is empty.
        return files.size() > 0 ? files.get(files.size() - 1) : null;
    }

    /**
     * On an empty stack nothing is removed, but the listener is still called.
     */
    public final void pop() {
        if (!this.fileStack.isEmpty()) {
            List<FileModel> files = this.fileStack;
            files.remove(files.size() - 1);
        }
        UnaryFunction<? super List<FileModel>, Unit> unaryFunction = this.onChanged;
        if (unaryFunction != null) {
            unaryFunction.invoke(this.fileStack);
        }
    }

    /**
     * Keeps the first size entries; List.subList throws IndexOutOfBoundsException if size is
     * negative or larger than the current size.
     */
    public final void truncate(int size) {
        this.fileStack = this.fileStack.subList(0, size);
        UnaryFunction<? super List<FileModel>, Unit> unaryFunction = this.onChanged;
        if (unaryFunction != null) {
            unaryFunction.invoke(this.fileStack);
        }
    }

    public final int size() {
        return this.fileStack.size();
    }

    /**
     * Only one listener is held, so a new one replaces the old; passing null stops notifications.
     */
    public final void setOnChangedListener(UnaryFunction<? super List<FileModel>, Unit> onChanged) {
        this.onChanged = onChanged;
    }
}
