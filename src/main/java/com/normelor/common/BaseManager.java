/*
 * Base type whose subclasses each supply a cleanUp method.
 */
package com.normelor.common;

public
abstract class BaseManager {

    public abstract void cleanUp();
}
