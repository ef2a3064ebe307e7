/*
 * Starts a background task on the given scope against the repository, then opens a picker through
 * the result launcher. Kind 0 asks for an image through a MediaRequest, and any other kind passes
 * an array of MIME types. The picker opens right after launch returns, without waiting for the
 * task. The completion handler updates the shared state when the task ends.
 */
package app.claim.flow;

import app.activity.PickerSupport;

import app.dispatch.StateCompletionHandler;

import app.media.MediaRequest;
import app.media.type.DefaultMediaType;
import app.media.type.ImageMediaType;

import app.result.ResultLauncher;

import app.ui.SuspendingSource;
import app.ui.SwitchSuspendLambda;

import app.ui.lambdas2.MutableState;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExportAction implements Function0 {
   public final int kind;
   public final CoroutineScope scope;
   public final ResultLauncher onResult;
   public final SuspendingSource repository;
   public final MutableState state;

   public ExportAction(CoroutineScope scope, ResultLauncher onResult, SuspendingSource repository, MutableState state, int kind) {
      this.kind = kind;
      this.scope = scope;
      this.onResult = onResult;
      this.repository = repository;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0: {
            SwitchSuspendLambda task = new SwitchSuspendLambda(repository, null, 18);
            // The handler is attached to the job that launch returns, so state changes only when
            // that task ends, whenever that happens relative to the picker.
            CoroutineBuilders.launch(scope, null, null, task, 3).invokeOnCompletion(new StateCompletionHandler(state, 17));
            PickerSupport.prepare();
            PickerSupport.prepare();
            MediaRequest request = new MediaRequest();
            request.mediaType = DefaultMediaType.INSTANCE;
            PickerSupport.prepare();
            // The request sent carries the last value assigned, ImageMediaType.
            request.mediaType = ImageMediaType.INSTANCE;
            onResult.launch(request);
            return Unit.INSTANCE;
         }
         default: {
            SwitchSuspendLambda task = new SwitchSuspendLambda(repository, null, 19);
            CoroutineBuilders.launch(scope, null, null, task, 3).invokeOnCompletion(new StateCompletionHandler(state, 16));
            // In this branch the launcher takes a MIME type array, so only PDF files are offered.
            String[] mimeTypes = {"application/pdf"};
            onResult.launch(mimeTypes);
            return Unit.INSTANCE;
         }
      }
   }
}
