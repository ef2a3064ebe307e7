/*
 * Holds a deferred click action that either hands a claim to a click handler or opens a pending
 * document's URL in an external viewer. The target and argument fields change type with kind, so
 * each constructor call must pair them to match.
 */
package app.claim.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.claim.Claim;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.serializers.PendingDocument;

public final class ActionRunner implements Function0 {
    // 0 passes the claim to a click handler, anything else opens a document's URL
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionRunner(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke((Claim) this.argument);
                return Unit.INSTANCE;
            default:
                // The URL is parsed into a VIEW intent and started from the Context held in
                // argument, so argument must be a Context whenever kind is not 0.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(((PendingDocument) this.target).getUrl()));
                ((Context) this.argument).startActivity(intent);
                return Unit.INSTANCE;
        }
    }
}
