package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import q.a_2;

/**
 * Record support for JVMs without records: no class is reported as a record, and every other
 * call throws an {@link UnsupportedOperationException}.
 */
public final class NoRecordReflection extends a_2 {

  /**
   * Passes null to the superclass; nothing here depends on it.
   */
  public NoRecordReflection() {
    super(null);
  }

  /**
   * Always false, so callers that check g first never reach the methods below, each of which
   * throws.
   */
  @Override
  public final boolean g(Class type) {
    return false;
  }

  @Override
  public final String[] f(Class type) {
    throw new UnsupportedOperationException(
        "Records are not supported on this JVM, this method should not be called");
  }

  @Override
  public final Method d(Class type, Field field) {
    throw new UnsupportedOperationException(
        "Records are not supported on this JVM, this method should not be called");
  }

  @Override
  public final Constructor e(Class type) {
    throw new UnsupportedOperationException(
        "Records are not supported on this JVM, this method should not be called");
  }
}
