/*
 * Keeps a last-in-first-out list of FileModel entries and hands the current list to an optional
 * listener after every push, pop and truncate.
 */
package galbetor

class FileStack {
    private var fileModels: MutableList<FileModel> = arrayListOf()
    private var listener:Invokable2? = null

    fun push(fileModel: FileModel) {
        fileModels.add(fileModel)
        listener?.let {
            it.invoke(fileModels)

        }
    }

    fun peek(): FileModel? {
        if (fileModels.size > 0) {
            return fileModels[fileModels.size - 1]
        }
        return null
    }

    fun pop() {
        if (!fileModels.isEmpty()) {
            fileModels.removeAt(fileModels.size - 1)
        }
        // The listener is called even when pop had nothing to remove.
        listener?.let {
            it.invoke(fileModels)

        }
    }

    fun truncate(index: Int) {
        // Keeps entries 0 until index; five entries with index 2 leave two. Index must lie in
        // 0..size.
        fileModels=fileModels.subList(0, index)
        listener?.let {
            it.invoke(fileModels)

        }
    }


    fun size():Int{
        return  fileModels.size
    }

    fun setListener(listener: Invokable2?) {
        this.listener = listener
    }
}
