package galbetor;

import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleBuildersKt;

/**
 * Holds one shared SerializersModule, the empty module of kotlinx.serialization (no contextual or
 * polymorphic serializers registered).
 */
public abstract class Defaults {
  private static final SerializersModule instance = SerializersModuleBuildersKt.EmptySerializersModule();

  public static final SerializersModule getDefault() {
    return instance;
  }
}
