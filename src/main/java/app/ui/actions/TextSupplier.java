/*
 * Builds a value from the captured string each time it is invoked, with kind choosing the form.
 */
package app.ui.actions;

import h3.v_2;

import kotlin.jvm.functions.Function0;

import v5.t_2;

public final class TextSupplier implements Function0 {

    public final int kind;
    public final String text;

    public TextSupplier(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch(this.kind){
            case 0:
                String text = this.text;
                // Kind 0 turns a null string into an empty one, whereas kind 1 passes this.text on
                // as it is, null included.
                if (text == null) {
                    text = "";
                }
                return i1.b_2.k(new v_2(text, 6,0L));
            case 1:
                return i1.b_2.k(new v_2(this.text, 6, 0L));
            default:
                // Any other kind wraps the text in a new v5.t_2 rather than going through
                // i1.b_2.k.
                return new t_2(this.text);
        }
    }
}
