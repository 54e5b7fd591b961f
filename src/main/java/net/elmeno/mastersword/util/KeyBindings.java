/*
 * Empty class with no fields, methods or key bindings declared yet.
 */
package net.elmeno.mastersword.util;

public class KeyBindings {
}
