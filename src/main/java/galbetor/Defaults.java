package galbetor;

/**
 * Holds one shared SerializerModule, built once at class load from five default tasks.
 */
public abstract class Defaults {
  private static final SerializerModule instance =
      new TokenStore(
          AbstractBaseTask.createDefault(),
          AbstractBaseTask.createDefault(),
          AbstractBaseTask.createDefault(),
          AbstractBaseTask.createDefault(),
          AbstractBaseTask.createDefault());

  public static final SerializerModule getDefault() {
    return instance;
  }
}
