/*
 * Holds one shared ProvidableLocal, created with a DefaultFactory given the argument 2.
 */
package app.codec;

import app.ui.lambdas2.ProvidableLocal;

import defaults.DefaultFactory;

public abstract class CodecHolder {
    public static final ProvidableLocal codec = new ProvidableLocal(new DefaultFactory(2));
}
