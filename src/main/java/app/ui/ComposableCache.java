/*
 * Builds one shared q1.b_2 from d1.l2_2.y with the key -91331245 when the class loads.
 */
package app.ui;

public abstract class ComposableCache {
    public static final q1.b_2 EmptyContent;

    static {
        d1.l2_2 lambda = d1.l2_2.y;
        q1.b_2 composableLambda = new q1.b_2(-91331245, false, lambda);
        EmptyContent = composableLambda;
    }
}
