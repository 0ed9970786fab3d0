/*
 * A final class with no fields, methods or declared constructors.
 */
package valrarix._engine30;

public final class EmptyHolder {}
