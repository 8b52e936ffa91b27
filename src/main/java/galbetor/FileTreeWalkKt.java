/*
 * Static helpers that start a Kotlin FileTreeWalk from a file in a given direction after null
 * checks on the arguments. walkBottomUp calls walk with BOTTOM_UP, so a directory's contents are
 * visited before the directory itself.
 */
package galbetor;


import kotlin.io.FileTreeWalk;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import kotlin.io.FileWalkDirection;

class FileTreeWalkKt extends FileTextIo {
   public static final FileTreeWalk walk(File file, FileWalkDirection direction) {
      Intrinsics.checkNotNullParameter(file, "<this>");
      Intrinsics.checkNotNullParameter(direction, "direction");
      return new FileTreeWalk(file, direction);
   }

   public static final FileTreeWalk walkBottomUp(File file) {
      Intrinsics.checkNotNullParameter(file, "<this>");
      return walk(file, FileWalkDirection.BOTTOM_UP);
   }
}
