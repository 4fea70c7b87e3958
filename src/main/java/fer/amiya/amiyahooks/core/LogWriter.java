package fer.amiya.amiyahooks.core;

import android.util.Log;

import fer.amiya.amiyahooks.utils.Base64;

import java.io.Writer;

/**
 * A custom Writer which sends each line of text to the Android log.
 */
public final class LogWriter extends Writer {
  /** The tag to use in the call to {@code Log.d}. */
  public final String tag;

  /** The Builder is used to build up a line of text until it is sent to the log. */
  public final StringBuilder buffer;

  public LogWriter() {
    super();

    buffer = new StringBuilder(128);
    tag = Base64.decode(new byte[] { });
  }

  @Override
  public final void close() {
    flushBuffer();
  }

  @Override
  public final void flush() {
    flushBuffer();
  }

  @Override
  public final void write(final char[] chars, final int offset, final int length) {
    for (int index = 0; index < length; index++) {
      final char ch = chars[offset + index];

      if (ch == '\n') {
        flushBuffer();

      } else {
        buffer.append(ch);
      }
    }
  }

  public final void flushBuffer() {
    if (buffer.length() > 0) {
      Log.d(tag, buffer.toString());

      buffer.delete(0, buffer.length());
    }
  }
}
