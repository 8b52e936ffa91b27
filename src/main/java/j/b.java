package j$.lang;

import j$.util.function.Consumer;

public interface b {
    void a(Consumer consumer);
}
