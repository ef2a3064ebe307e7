/*
 * Takes the URI returned by a picker, reads the bytes behind it through
 * NewClaimScreens.readUriBytes and passes them to the callback. Kind 0 tags the content as IMAGE
 * and any other kind as DOCUMENT. A null URI or a null byte result ends the call without calling
 * the callback, and the call returns Unit either way.
 */
package app.claim.flow;

import android.content.Context;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import lu.pelralio.claim.newclaim.data.model.NewClaimFileType;
import lu.pelralio.claim.newclaim.presentation.ui.NewClaimScreens;

public final class FilePickHandler implements Function1 {
   public final int kind;
   public final Context context;
   /**
    * Called with three arguments in this order: the bytes, the source Uri, then the
    * NewClaimFileType.
    */
   public final Function3 callback;

   public FilePickHandler(Context context, Function3 callback, int kind) {
      this.kind = kind;
      this.context = context;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object value) {
      switch (kind) {
         case 0: {
            Uri uri = (Uri) value;
            if (uri != null) {
               Function3 callback = this.callback;
               byte[] content = NewClaimScreens.readUriBytes(context, uri);
               if (content != null) {
                  NewClaimFileType type = NewClaimFileType.IMAGE;
                  callback.invoke(content, uri, type);
               }
            }

            return Unit.INSTANCE;
         }
         default: {
            Uri uri = (Uri) value;
            if (uri != null) {
               Function3 callback = this.callback;
               byte[] content = NewClaimScreens.readUriBytes(context, uri);
               if (content != null) {
                  NewClaimFileType type = NewClaimFileType.DOCUMENT;
                  callback.invoke(content, uri, type);
               }
            }

            return Unit.INSTANCE;
         }
      }
   }
}
