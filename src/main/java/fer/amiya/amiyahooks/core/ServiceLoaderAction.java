package fer.amiya.amiyahooks.core;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

/**
 * Used to lookup the installed services of type {@code LoggerService}.
 */
public final class ServiceLoaderAction implements PrivilegedAction {

  public final ClassLoader classLoader;

  public ServiceLoaderAction(final ClassLoader classLoader) {
    this.classLoader = classLoader;
  }

  @Override
  public final Object run() {
    return ServiceLoader.load(LoggerService.class, classLoader);
  }

}
