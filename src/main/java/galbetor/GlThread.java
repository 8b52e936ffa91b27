/*
 * Runs a GL render loop on its own thread for a SurfaceHolder surface, driving a renderer through
 * surface-created, surface-changed and draw-frame calls. Callers on other threads change the
 * shared flags (surface present, paused, size, exit) only while holding MGR, and they call
 * notifyAll. The loop in guardedRun waits on MGR and reads those flags under the same lock. It
 * then creates the EGL surface and draws outside the lock. Drawing cannot start until
 * surfaceCreated has supplied a holder. requestExitAndWait and surfaceDestroyed block their caller
 * until the loop has reacted.
 */
package galbetor;

import android.view.SurfaceHolder;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

class GlThread extends Thread {
        private boolean contextOwned;
        private boolean surfaceReleased;
        private EglHelper eglHelper;
        private boolean eglReleaseRequested;
        /**
         * Starts true so the first drawn pass builds the EGL surface and reports the size to the
         * renderer.
         */
        private boolean sizeChanged = true;
        /**
         * Pending events, taken by takeEvent under this thread's own monitor rather than MGR.
         */
        private ArrayList<Runnable> eventQueue = new ArrayList<>();
        public boolean exitRequested = false;
        private int width = 0;
        private int height = 0;
        private boolean renderNeeded = true;
        /**
         * With renderMode 1 a frame is drawn on every pass that the surface, context and size
         * allow; with any other value a frame is drawn only when renderNeeded is set, as after
         * onResume or a new context.
         */
        private int renderMode = 1;
        /**
         * Used to synchronize access to state shared across {@link GlThread}
         * (such as querying state before performing an operation). This is also used as an
         * object monitor for threads to wait on until an expected state is reached.
         * Object监视器:用来锁定各种可以修改的变量,来达到统一.用于当前线程
         */
        private class GlThreadManager {
            /**
             * Releases the GL context if it is held by the given {@link GlThread}.
             */
            public synchronized void releaseEglOwner(GlThread glThread) {
                    // Ownership is cleared only if this thread holds it, but waiters are woken
                    // either way so they recheck their conditions.
                    if (eglOwner == glThread) {
                        eglOwner = null;
                    }
                    this.notifyAll();
                }

            /**
             * Request the {@link GlThread} to stop.
             */
            public synchronized void requestExit(GlThread glThread) {
                    glThread.exitRequested = true;
                    if (eglOwner == glThread) {
                        eglOwner = null;
                    }
                    this.notifyAll();
                }

            /**
             * Requests from {@link GlThread} to acquire the GL context in order to render a frame.
             * @return true if {@link GlThread} acquired the GL context or false if another thread holds it.
             */
            public synchronized boolean tryAcquireEgl(GlThread glThread) {
                    // Ownership is granted when it is free or already held by the caller, so
                    // repeated calls from the owner keep succeeding.
                    if (eglOwner == glThread || eglOwner == null) {
                        eglOwner = glThread;
                        this.notifyAll();
                        return true;
                    }
                    return false;
                }
        }

        /**
         * MGR's monitor is the lock for every flag shared with the GL loop and the object the loop
         * waits on.
         */
        private final GlThreadManager MGR = new GlThreadManager();

        private boolean hasSurface;
        /**
         * The {@link GlThread} that has the EGL context.
         */
        private GlThread eglOwner;
        private boolean renderRequested;

        private GlWallpaperService.GlRenderer renderer;
        private EglConfigChooser2 configChooser;
        private EglContextFactory contextFactory;
        private EglSurfaceFactory windowSurfaceFactory;

        /**
         * Set by surfaceCreated and passed to createSurface when the loop builds the EGL surface.
         */
        public SurfaceHolder surfaceHolder;
        GlThread(GlWallpaperService.GlRenderer renderer,  EglConfigChooser2 configChooser,
                EglContextFactory contextFactory,
                EglSurfaceFactory windowSurfaceFactory,
                Marker2 host) {
            this.renderer = renderer;
            this.configChooser = configChooser;
            this.contextFactory = contextFactory;
            this.windowSurfaceFactory = windowSurfaceFactory;
        }

        /**
         * Removes and returns the oldest event, or null when the queue is empty.
         */
        private Runnable takeEvent() {
            synchronized(this) {
                if (eventQueue.size() > 0) {
                    return eventQueue.remove(0);
                }

            }
            return null;
        }

        /**
         * Each outer pass first decides under MGR whether to draw or to run events, waiting until
         * something changes. It then does the GL work without the lock, so callers are not blocked
         * while a frame is drawn. An InterruptedException from wait or sleep propagates to run and
         * ends the thread.
         */
        private void guardedRun() throws InterruptedException {
            GL10 gl = null;
            eglHelper = new EglHelper(configChooser, contextFactory, windowSurfaceFactory,null);
            try {
                boolean createEglContext = true;
                // This local shadows the field. The field marks a pending size from onWindowResize; the
                // local marks that onSurfaceChanged must be called on this pass.
                boolean sizeChanged = true;
                outer:
                while(true) {
                    if (isExitRequested()) {
                        return;
                    }
                    boolean contextAcquired;
                    boolean runEvents;
                    int w;
                    int h;
                    boolean createEglSurface;
                    synchronized(MGR) {
                        contextAcquired = false;
                        while (true) {

                            // While a render request is set, the EGL surface and context are
                            // dropped. Drawing stays paused until onResume.
                            if (renderRequested) {
                                stopEgl();
                            }
                            if (!hasSurface) {
                                if (!surfaceReleased) {
                                    stopEgl();
                                    surfaceReleased = true;

                                    MGR.notifyAll();
                                }
                            } else if (!contextOwned && MGR.tryAcquireEgl(this)) {
                                contextOwned = true;
                                eglHelper.start();
                                renderNeeded = true;
                                contextAcquired = true;
                            }
                            // Exit is checked after the surface and context updates, so a pending
                            // surface loss still releases EGL before returning.
                            if (exitRequested) {
                                return;
                            }
                            if (!eglReleaseRequested) {
                                boolean surface = hasSurface;
                                // Example: after a resize to 1080 by 1920, with a surface and an
                                // owned context and not paused, the pass leaves with w 1080 and h
                                // 1920. While width is still 0 it waits instead.
                                if (!renderRequested && surface && contextOwned
                                        && width > 0 && height > 0 && (renderNeeded || renderMode == 1)) {
                                    w = width;
                                    h = height;
                                    // The size flag is taken and cleared under the lock, so an
                                    // onWindowResize that arrives after this point is kept for the next
                                    // pass.
                                    createEglSurface = this.sizeChanged;
                                    this.sizeChanged = false;
                                    renderNeeded = false;
                                    // When the surface had been released and is now back, the
                                    // release flag is cleared, surfaceDestroyed waiters are woken
                                    // and a new EGL surface is forced.
                                    if (surface && surfaceReleased) {
                                        surfaceReleased = false;
                                        MGR.notifyAll();
                                        createEglSurface = true;
                                    }
                                    runEvents = false;
                                    break;
                                }
                                // Waits for any notifyAll from the setters or the manager, then
                                // rechecks every condition from the top.
                                MGR.wait();
                                continue ;
                            }
                            // When eglReleaseRequested is set, the flag is cleared and this pass
                            // runs queued events instead of drawing.
                            eglReleaseRequested = false;
                            runEvents = true;
                            w = 0;
                            h = 0;
                            createEglSurface = false;
                            break;

                        }
                    }

                    if (runEvents) {
                        // Run queued events until the queue is empty or exit is requested
                        do {
                            Runnable event = takeEvent();
                            if (event == null) {
                                // An empty queue sends control back to the top of the outer loop.
                                continue outer;
                            }
                            event.run();
                        } while (!isExitRequested());
                        return;
                    }
                    // A newly acquired context needs both a fresh surface and a new
                    // onSurfaceCreated call.
                    if (contextAcquired) {
                        createEglContext = true;
                        createEglSurface = true;
                    }
                    if (createEglSurface) {
                        gl = (GL10)eglHelper.createSurface(surfaceHolder);
                        // Every new surface is followed by an onSurfaceChanged call with the
                        // current size.
                        sizeChanged = true;
                    }
                    if (createEglContext) {
                        renderer.onSurfaceCreated(gl, eglHelper.config);
                        createEglContext = false;
                    }
                    if (sizeChanged) {
                        renderer.onSurfaceChanged(gl, w, h);
                        sizeChanged = false;
                    }
                    if (w > 0 && h > 0) {
                        renderer.onDrawFrame(gl);

                        eglHelper.swap();

                        // The 10 ms pause after each swap keeps the loop below about 100 passes a
                        // second.
                        Thread.sleep(10);
                    }
                }
            } finally {
                // Runs on every way out, including exceptions, and holds MGR so teardown does not
                // overlap with callers reading the flags.
                synchronized(MGR) {
                    stopEgl();
                    eglHelper.finish();
                }
            }
        }

        private boolean isExitRequested() {
            synchronized(MGR) {
                return exitRequested;
            }
        }

        /**
         * Acts only while this thread owns the context: it destroys the EGL surface and releases
         * ownership, which wakes threads waiting on MGR.
         */
        private void stopEgl() {

            if (contextOwned) {
                contextOwned = false;
                eglHelper.destroySurface();
                MGR.releaseEglOwner(this);
            }

        }

        /**
         * Sets the exit flag, wakes the loop and joins the thread. If the caller is interrupted
         * while joining, it restores its interrupt flag and returns without waiting further.
         */
        public void requestExitAndWait() {
            synchronized(MGR) {
                exitRequested = true;
                MGR.notifyAll();
            }

            try {
                join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }

        }
        /**
         * Makes the loop drop its EGL surface and context and stop drawing until onResume.
         */
        public void onPause() {
            synchronized(MGR) {
                renderRequested = true;
                MGR.notifyAll();
            }
        }
        /**
         * Sets renderNeeded so at least one frame is drawn even when renderMode is not 1.
         */
        public void onResume() {
            synchronized(MGR) {
                renderRequested = false;
                renderNeeded = true;
                MGR.notifyAll();
            }
        }

        /**
         * The new size takes effect on the next drawn pass, which recreates the surface and calls
         * onSurfaceChanged.
         */
        public void onWindowResize(int w, int h) {
            synchronized(MGR) {
                this.width = w;
                this.height = h;
                this.sizeChanged = true;
                MGR.notifyAll();
            }
        }
        /**
         * The holder is stored before taking the lock; setting hasSurface then wakes the loop so
         * it can acquire a context.
         */
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceHolder=holder;
            synchronized(MGR) {
                hasSurface = true;
                MGR.notifyAll();
            }
        }

        /**
         * Blocks the caller until the loop has released EGL for the lost surface, unless the
         * thread has ended or exit was requested. An interrupt restores the flag and the wait
         * repeats.
         */
        public void surfaceDestroyed() {
            synchronized(MGR) {
                hasSurface = false;
                MGR.notifyAll();

                while(!surfaceReleased && this.isAlive() && !exitRequested) {
                    try {
                        MGR.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }

            }
        }

        @Override
        public void run() {
            // Uses the thread id in the name so each GL thread is distinct in thread dumps.
            setName("GLThread " + this.getId());

            try {

                this.guardedRun();
            } catch (InterruptedException e) {

                // fall thru and exit normally
            } finally {

                // Marks exit and drops ownership on every way out, which also releases anyone
                // blocked in surfaceDestroyed.
                MGR.requestExit(this);

            }

        }
    }
