package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

/**
 * Logger that can report which log levels are enabled.
 */
public interface Logger {
  /** @return {@code true} if verbose messages are loggable, {@code false} otherwise. */
  boolean isVerboseEnabled();

  /** @return {@code true} if debug messages are loggable, {@code false} otherwise. */
  boolean isDebugEnabled();

  /** @return {@code true} if trace messages are loggable, {@code false} otherwise. */
  boolean isTraceEnabled();

  /** @return {@code true} if informational messages are loggable, {@code false} otherwise. */
  boolean isInfoEnabled();

  /** @return {@code true} if warning messages are loggable, {@code false} otherwise. */
  boolean isWarnEnabled();

  /**
   * Writes a simple message into the log.
   *
   * @param message
   *           The message to log.
   */
  void logMessage(String message);

  /**
   * Writes a message and an exception into the log.
   *
   * @param message
   *           The message to log.
   * @param throwable
   *           The exception to log.
   */
  void logException(String message, Throwable throwable);

  /**
   * @param level
   *           The log level to test.
   * @return {@code true} if messages of the specified log {@code level} are loggable, {@code false} otherwise.
   */
  default boolean isLoggable(final int level) {
    switch (LogLevel.toValue(level)) {
      case 0:
        return isVerboseEnabled();
      case 10:
        return isDebugEnabled();
      case 20:
        return isTraceEnabled();
      case 30:
        return isInfoEnabled();
      case 40:
        return isWarnEnabled();
      default:
        final StringBuilder builder = new StringBuilder(Base64.decode(new byte[] { }));

        switch (level) {
          case 1:
            builder.append(Base64.decode(new byte[] { }));
            break;
          case 2:
            builder.append(Base64.decode(new byte[] { }));
            break;
          case 3:
            builder.append(Base64.decode(new byte[] { }));
            break;
          case 4:
            builder.append(Base64.decode(new byte[] { }));
            break;
          case 5:
            builder.append(Base64.decode(new byte[] { }));
            break;
          default:
            builder.append(Base64.decode(new byte[] { }));
        }

        builder.append(Base64.decode(new byte[] { }));

        throw new IllegalArgumentException(builder.toString());
    }
  }
}
