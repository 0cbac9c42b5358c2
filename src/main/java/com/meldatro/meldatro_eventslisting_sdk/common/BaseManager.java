/*
 * Abstract base whose subclasses must each supply a cleanUp method.
 */
package com.meldatro.meldatro_eventslisting_sdk.common;

public abstract class BaseManager {

   public abstract void cleanUp();
}
