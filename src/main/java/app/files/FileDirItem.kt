/*
 * Describes one file or folder and orders items by the process-wide sortMode bit mask. Folders
 * always come before files. Within the same kind, compareTo takes one key from the mask, and bit
 * 0x400 reverses it. Because sortMode lives in the companion, it has to be set before sorting, and
 * changing it affects every later sort.
 */
package app.files

import app.sort.NaturalComparator

open class FileDirItem constructor(
    val path: String,
    val name: String,
    var isDirectory: Boolean,
    var childCount: Int,
    var size: Long,
    var modified: Long
) : Comparable<FileDirItem> {
    companion object {
        @JvmField
        var sortMode = 0
    }

    /**
     * For a folder the whole name is returned. For a file it is the text after the last dot, or
     * empty when there is no dot; for example, "a.tar.gz" gives "gz".
     */
    val extension: String
        get() {
            return if (isDirectory) {
                name
            } else {
                name.substringAfterLast('.', "")
            }
        }

    /**
     * Bit 1 (name) takes precedence over bit 4 (size). Without either bit, bit 2 chooses
     * modification time over extension. For example, 0x405 sorts by name descending, and folders
     * still come first because the reversal is applied only inside this branch.
     */
    override fun compareTo(other: FileDirItem): Int {
        return if (isDirectory && !other.isDirectory) {
            -1
        } else if (!isDirectory && other.isDirectory) {
            1
        } else {
            var result = when {
                // flag 1: by name, flag 0x8000: natural order
                sortMode and 1 != 0 -> when {
                    sortMode and 0x8000 != 0 -> NaturalComparator().compare(
                        name.toLowerCase(),
                        other.name.toLowerCase()
                    )
                    else -> name.toLowerCase().compareTo(other.name.toLowerCase())
                }
                // flag 4: by size
                sortMode and 4 != 0 -> when {
                    size != other.size -> if (size > other.size) 1 else -1
                    else -> 0
                }
                // without flag 2: by extension, with it: by modification time
                sortMode and 2 == 0 -> extension.toLowerCase().compareTo(other.extension.toLowerCase())
                else -> when {
                    modified != other.modified -> if (modified > other.modified) 1 else -1
                    else -> 0
                }
            }

            // flag 0x400: descending
            if (sortMode and 0x400 != 0) {
                result *= -1
            }
            result
        }
    }

    override fun toString(): String {
        return "FileDirItem(path=$path, name=$name, isDirectory=$isDirectory, children=$childCount, size=$size, modified=$modified)"
    }


}
