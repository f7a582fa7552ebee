package unnamed

import java.io.File
import kotlin.io.FileWalkDirection
import kotlin.io.walk as stdlibWalk

/** The files of a directory tree from [start], visited in [direction] order (the standard library's tree walk). */
class FileWalk(start: File, direction: FileWalkDirection) : Sequence<File> by start.stdlibWalk(direction)
