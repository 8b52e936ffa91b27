/*
 * Walks a file tree as a lazy Sequence, using a stack of nodes with one node per directory.
 * WalkIterator asks the top node for its next file, pushes a new node for each subdirectory within
 * maxDepth and pops nodes that are exhausted. TopDownNode yields a directory before its children
 * and BottomUpNode yields it after them, and both call the optional onEnter, onLeave and onFail
 * hooks. A start that is neither a file nor a directory yields nothing.
 */
package galbetor

import java.io.File
import java.util.ArrayDeque
import kotlin.io.AccessDeniedException
import kotlin.io.FileWalkDirection

internal class FileTreeWalk private constructor(
    private val start: File,
    private val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    private val onEnter: Predicate2?,
    private val onLeave: Predicate2?,
    private val onFail: Function2?,
    private val maxDepth: Int = Int.MAX_VALUE,
) : Sequence<File> {

    /**
     * This constructor sets no hooks and leaves maxDepth at Int.MAX_VALUE, so the whole tree is
     * walked.
     */
    constructor(start: File, direction: FileWalkDirection) : this(start, direction, null, null, null)

    override fun iterator(): Iterator<File> = WalkIterator()

    private fun createNode(file: File): DirectoryNode = when (direction) {
        FileWalkDirection.TOP_DOWN -> TopDownNode(file)
        FileWalkDirection.BOTTOM_UP -> BottomUpNode(file)
    }

    private abstract class FileNode(val root: File) {
        abstract fun nextFile(): File?
    }

    private abstract class DirectoryNode(rootDir: File) : FileNode(rootDir)

    private inner class WalkIterator : AbstractIterator<File>() {
        private val stack = ArrayDeque<FileNode>()

        init {
            if (start.isDirectory) stack.push(createNode(start))
            else if (start.isFile) stack.push(SingleFileNode(start))
            else done()
        }

        private fun advance(): File? {
            var node = stack.peek() ?: return null
            while (true) {
                val next = node.nextFile()
                if (next == null) {
                    stack.pop()
                    node = stack.peek() ?: return null
                    continue
                }
                // A node returning its own root is reporting the directory itself, so that
                // directory must not be pushed again.
                if (next == node.root) return next
                // maxDepth counts stack entries. With maxDepth 1 only the start node sits on the
                // stack, so its subdirectories are returned but not entered.
                if (!next.isDirectory || stack.size >= maxDepth) return next
                stack.push(createNode(next))
                node = stack.peek() ?: return null
            }
        }

        override fun computeNext() {
            val next = advance()
            if (next != null) setNext(next) else done()
        }

        private inner class SingleFileNode(rootFile: File) : FileNode(rootFile) {
            private var visited = false

            override fun nextFile(): File? = if (visited) null else { visited = true; root }
        }

        private inner class TopDownNode(rootDir: File) : DirectoryNode(rootDir) {
            private var broadcast = false
            private var children: Array<File>? = null
            private var index = 0

            override fun nextFile(): File? {
                if (!broadcast) {
                    // When onEnter returns false, the directory and its whole subtree are skipped
                    // and onLeave is not called for it.
                    if (onEnter?.invoke(root) == false) return null
                    broadcast = true
                    return root
                }
                var current = children
                if (current == null) {
                    current = root.listFiles()
                    children = current
                    // A null listing is reported to onFail, and the node then ends as if it were
                    // empty, calling onLeave before it is popped.
                    if (current == null) onFail?.invoke(
                        root,
                        AccessDeniedException(root, reason = "Cannot list files in a directory")
                    )
                }
                // index advances after each child, so each entry of the listing is returned once,
                // in listFiles order.
                if (current != null && index < current.size) return current[index++]
                onLeave?.invoke(root)
                return null
            }
        }

        private inner class BottomUpNode(rootDir: File) : DirectoryNode(rootDir) {
            private var broadcast = false
            private var children: Array<File>? = null
            private var index = 0
            private var isFail = false

            override fun nextFile(): File? {
                // Children are listed on the first call. isFail stops a failed listing from being
                // retried, so the directory itself is still yielded once and then onLeave runs.
                if (!isFail && children == null) {
                    if (onEnter?.invoke(root) == false) return null
                    children = root.listFiles()
                    if (children == null) {
                        onFail?.invoke(
                            root,
                            AccessDeniedException(root, reason = "Cannot list files in a directory")
                        )
                        isFail = true
                    }
                }
                val current = children
                if (current != null && index < current.size) return current[index++]
                if (!broadcast) {
                    broadcast = true
                    return root
                }
                onLeave?.invoke(root)
                return null
            }
        }
    }
}
