/*
 * Detects dead WebSocket connections on a timer. startConnectionLostTimer schedules a task on a
 * single-thread executor that first runs one pongTimeoutNanos (60 seconds) after starting and then
 * repeats at that period. Each round takes a snapshot of the subclass's getConnections, closes
 * with code 1006 any WebSocketEngine whose last pong is older than 1.5 timeouts, and pings the
 * open ones that are still fresh. Starting and stopping are serialized on lock, and a new start
 * cancels the previous executor first; connectionOpen and lostConnection are plain flags that this
 * class does not read itself.
 */
package galbetor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Base class that implements managed ping/pong timeouts for its connections.
 */
public abstract class ConnectionLostChecker
        extends BaseSessionHandler {

    private final TraceLogger logger = TraceLoggerFactory.getLogger(ConnectionLostChecker.class);

    private long pongTimeoutNanos = TimeUnit.SECONDS.toNanos(60);

    private ScheduledExecutorService checkerExecutor;

    private ScheduledFuture checkerTask;

    private boolean connectionOpen;

    private boolean lostConnection;

    private boolean timerActive = false;

    private final Object lock = new Object();

    /**
     * shutdownNow interrupts a round that is in progress, while cancel(false) on the task does not
     * interrupt; both references are nulled so a later start or stop sees nothing scheduled.
     */
    private void cancelChecker() {
        if (checkerExecutor != null) {
            checkerExecutor.shutdownNow();
            checkerExecutor = null;
        }
        if (checkerTask != null) {
            checkerTask.cancel(false);
            checkerTask = null;
        }
    }

    private void checkConnection(WebSocketConnection connection, long l) {

        // Connections of any other type are neither pinged nor closed.
        if (!(connection instanceof WebSocketEngine)) {
            return;
        }

        WebSocketEngine conn = (WebSocketEngine) connection;
        // l is a nanoTime cutoff, so a last pong before it means no pong for more than 1.5
        // timeouts, which is 90 seconds with the 60-second default.
        if (conn.getLastPongTime() < l) {

            logger.trace(
                    "Closing connection due to no pong received: {}", conn);

            conn.closeWithReason(1006,
                    "The connection was closed because the other endpoint did not respond with a pong in time. For more information check: https://github.com/TooTallNate/Java-WebSocket/wiki/Lost-connection-detection");
            return;
        } else {
            // A connection that is still fresh but not open is only logged, never pinged.
            if (conn.isOpen()) {

                conn.sendPing();
                return;
            }

            logger.trace("Trying to ping a non open connection: {}", conn);
        }
    }

    private void scheduleConnectionChecks() {

        cancelChecker();
        checkerExecutor = Executors.newSingleThreadScheduledExecutor(
                new NamedThreadFactory("connectionLostChecker"));

        Runnable runnable = new Runnable() {
            private ArrayList connections = new ArrayList();

            @Override
            public void run() {
                connections.clear();
                long l;

                try {
                    // The round works on a copy taken at its start rather than on the subclass's
                    // collection.
                    connections.addAll(getConnections());
                    // With the 60-second default the cutoff is the current nanoTime minus 90
                    // seconds.
                    l = (long) ((double) System.nanoTime() - (double) pongTimeoutNanos * 1.5D);

                    for (WebSocketConnection i: (ArrayList<WebSocketConnection>) connections) {
                        // Each connection's exceptions are caught separately, so one failing
                        // connection does not stop checks on the rest.
                        try {
                            checkConnection(i, l);
                        } catch (Exception e) {
                            logger.trace("Exception during connection lost check: {}", e);
                        }
                    }

                } catch (Exception e) {
                    logger.trace("Exception during connection lost check round: {}", e);
                }
                // Clearing after the round keeps the list from holding connection references until
                // the next round.
                connections.clear();
            }
        };

        // Initial delay and period are both the timeout, so no check runs during the first 60
        // seconds after starting.
        checkerTask = checkerExecutor.scheduleAtFixedRate(
                runnable,
                pongTimeoutNanos,
                pongTimeoutNanos,
                TimeUnit.NANOSECONDS);
    }

    protected abstract Collection getConnections();

    public boolean getConnectionOpen() {
        return connectionOpen;
    }

    public boolean getLostConnection() {
        return lostConnection;
    }

    public void setConnectionOpen(boolean flag) {
        connectionOpen = flag;
    }

    public void setLostConnection(boolean flag) {
        lostConnection = flag;
    }

    protected void startConnectionLostTimer() {
        synchronized (lock) {
            // A timeout of zero or less leaves timerActive unchanged and schedules nothing.
            if (pongTimeoutNanos <= 0L) {

                logger.trace("Connection lost timer deactivated");
                return;
            }

            logger.trace("Connection lost timer started");
            timerActive = true;
            scheduleConnectionChecks();

        }
    }

    protected void stopConnectionLostTimer() {
        synchronized (lock) {
            // Stopping when neither the executor nor the task is set does nothing, and timerActive
            // keeps its current value.
            if (checkerExecutor != null || checkerTask != null) {
                timerActive = false;
                logger.trace("Connection lost timer stopped");
                cancelChecker();

            }
        }
    }
}
