package j$.lang;

import java.util.function.Consumer;

/**
 * Single-method callback that Iterable$_EL.forEach uses to hand its Consumer to an iterable.
 */
public interface b {
    void a(Consumer consumer);
}
