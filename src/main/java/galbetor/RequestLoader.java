/*
 * Runs TextLoader requests on a shared background pool and hands each one a handler bound to the
 * main looper. A single instance is created lazily through Companion.getInstance, with
 * double-checked locking on the volatile field and the lock object. It keeps the application
 * context rather than the context the caller passes.
 */
package galbetor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RequestLoader {

    private final Context appContext;
    private ThreadPoolExecutor executor;
    private final Handler mainHandler;
    public static final Companion Companion = new Companion((ReservedSlot80) null);
    @SuppressLint({"StaticFieldLeak"})
    private static volatile RequestLoader instance;
    private static final Object lock = new Object();



    private RequestLoader(Context context) {
        this.appContext = context;
        // Core threads time out after a one-minute keep-alive, so no threads are kept once the pool is idle.
        this.executor = new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors(), Runtime.getRuntime().availableProcessors(), 1, TimeUnit.MINUTES, new LinkedBlockingQueue(), new ThreadFactoryBuilder().setNameFormat("load-thread-%d").build());
        this.executor.allowCoreThreadTimeOut(true);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public RequestLoader(Context context, ReservedSlot80 reservedSlot80) {
        this(context);
    }
    public static final class Companion {
        private Companion() {
        }
        public Companion(ReservedSlot80 reservedSlot80) {
            this();
        }

       @NotNull
       public final RequestLoader getInstance(@NotNull Context context) {
            // The outer check skips the lock once the instance exists; the inner check under the
            // lock stops two threads from both constructing it.
            if (RequestLoader.getInstance() == null) {
                synchronized (RequestLoader.getLock()) {
                    if (RequestLoader.getInstance() == null) {
                        RequestLoader.setInstance(new RequestLoader(context.getApplicationContext(), null));
                     }
                }
           }
            RequestLoader instance = RequestLoader.getInstance();
            return instance;
        }
    }
    /**
     * Returns null until Companion.getInstance has created the instance.
     */
    public static final RequestLoader getInstance() {
        return instance;
    }

    public static final Object getLock() {
        return lock;
    }

    public static final void setInstance(RequestLoader requestLoader) {
        instance = requestLoader;
    }

    private static void load$lambda$0(TextLoader request, RequestLoader this$0) {
        request.execute(this$0.mainHandler);
    }


    /**
     * Returns at once; the request's execute later runs on a pool thread with the main-looper
     * handler.
     */
    public final void load(@NotNull TextLoader<?> request) {
        RequestLoader requestLoader = this;
        this.executor.execute(() -> load$lambda$0(request, requestLoader));
    }
}
