/*
 * An empty interface whose implementations ServiceLoader finds as providers.
 */
package fer.amiya.amiyahooks.core;

public interface LoggerService {}
