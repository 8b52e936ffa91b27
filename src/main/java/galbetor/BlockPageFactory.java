/*
 * Maps an integer block type to a download task object through the companion's createBlockPage,
 * logging an analytics event for types 1 and 5.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BlockPageFactory {
   public static final Companion COMPANION = new Companion(null);

   public static final class Companion {
      private Companion() {
      }

      /**
       * Ignores its marker and delegates to the private constructor.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final SuspendOperation<DownloadTask3> createBlockPage(int blockType) {
         BaseDownloadTask page;
         // Type 2 and any unlisted value share the default branch, so 0 or 9 both yield a
         // BackgroundHelper.
         switch (blockType) {
            case 1:
               BrowserAnalytics.INSTANCE.logDownloadStart();
               page = new StartAction();
               break;
            case 2:
            default:
               page = new BackgroundHelper();
               break;
            case 3:
               page = new PauseAction();
               break;
            case 4:
               page = new ErrorActionExecutor();
               break;
            case 5:
               BrowserAnalytics.INSTANCE.logDownloadSuccess();
               page = new CompleteAction();
         }

         return page;
      }
   }
}
