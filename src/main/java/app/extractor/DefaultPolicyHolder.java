package app.extractor;

/**
 * Holds the shared {@link app.data.mapping.EntityMapper} instance.
 */
public final class DefaultPolicyHolder {

  /**
   * Built once at class load with a null argument and shared by all callers.
   */
  public static final app.data.mapping.EntityMapper defaultPolicy = new app.data.mapping.EntityMapper(null);
}
