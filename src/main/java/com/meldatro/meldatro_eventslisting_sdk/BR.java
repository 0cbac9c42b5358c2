/*
 * Three fixed int constants, 0 through 2, named _all, image and object.
 */
package com.meldatro.meldatro_eventslisting_sdk;

public class BR {
  public static final int _all = 0;

  public static final int image = 1;

  public static final int object = 2;
}
