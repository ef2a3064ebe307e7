/*
 * Implements c_2 with no members, fields or state of its own.
 */
package app.loaders;

import app.loaders.c_2;

public final class DefaultLoader implements c_2 {}
