package unnamed

import java.io.File
import kotlin.io.FileWalkDirection

/**
 * Gets a sequence for traversing this directory and all its content, using the specified [direction] traverse order.
 *
 * @param direction traverse order. [FileWalkDirection.TOP_DOWN] by default.
 */
fun File.walk(direction: FileWalkDirection = FileWalkDirection.TOP_DOWN): FileWalk =
        FileWalk(this, direction)

/**
 * Gets a sequence for visiting this directory and all its content in top-down order.
 */
fun File.walkTopDown(): FileWalk =
        walk(FileWalkDirection.TOP_DOWN)

/**
 * Gets a sequence for visiting this directory and all its content in bottom-up order.
 */
fun File.walkBottomUp(): FileWalk =
        walk(FileWalkDirection.BOTTOM_UP)
