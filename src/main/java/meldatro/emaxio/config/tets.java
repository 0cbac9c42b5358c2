/*
 * A public class that declares no fields, constructors or methods.
 */
package meldatro.emaxio.config;

public class tets {
}
