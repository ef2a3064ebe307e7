/*
 * Checks and submits a pair of dates and a note for one step of a claim. The check needs both
 * instants to be non-null and, when requiresText is set, a non-empty text field. If either part
 * fails, the submitting state is set to true and nothing else changes. If both pass, submitting
 * becomes false and type.addResult builds a new request from the presenter's current one, the
 * dates and the note. The presenter stores that request, and a summary route for it is pushed.
 * Finally onComplete receives type.nextStep().
 */
package app.claim.flow;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlinx.datetime.Instant;
import claim.model.ClaimRequest;
import claim.model.Condition;

import synomex.ClaimViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lu.pelralio.claim.newclaim.data.model.NewClaimCancelDatesType;

public final class SubmitCancelDatesAction implements Function0 {
   public final Instant firstDate;
   public final Instant secondDate;
   public final boolean requiresText;
   public final ClaimViewModel presenter;
   public final NewClaimCancelDatesType type;
   public final Function1 onComplete;
   public final MutableState textState;
   /**
    * Becomes true when the check fails and false when it passes; on success this is set before the
    * request changes.
    */
   public final MutableState submitting;

   public SubmitCancelDatesAction(Instant firstDate, Instant secondDate, boolean requiresText, ClaimViewModel presenter, NewClaimCancelDatesType type, Function1 onComplete, MutableState textState, MutableState submitting) {
      this.firstDate = firstDate;
      this.secondDate = secondDate;
      this.requiresText = requiresText;
      this.presenter = presenter;
      this.type = type;
      this.onComplete = onComplete;
      this.textState = textState;
      this.submitting = submitting;
   }

   @Override
   public final Object invoke() {
      boolean isDateValid = firstDate != null && secondDate != null;
      // When requiresText is false the text is not checked at all; with requiresText true, the
      // text "" fails.
      boolean isTextValid = !requiresText || ((TextFieldValue) textState.getValue()).getText().length() > 0;
      Boolean submittingValue;
      if (!isDateValid || !isTextValid) {
         submittingValue = true;
         submitting.setValue(submittingValue);
         return Unit.INSTANCE;
      } else {
         submittingValue = false;
         submitting.setValue(submittingValue);
         ClaimViewModel presenter = this.presenter;
         ClaimRequest requestCopy = presenter.getRequest();
         // Both dates are passed as Instant.toString output, which is ISO-8601 text, not as
         // Instant objects.
         String firstText = firstDate.toString();
         String secondText = secondDate.toString();
         // The note is read even when requiresText is false, so it may be empty.
         String note = ((TextFieldValue) textState.getValue()).getText();
         presenter.setRequest(type.addResult(requestCopy, firstText, secondText, note));
         // summary reads getRequest after setRequest, so it sees the updated request; swapping
         // these two steps would summarise the old request.
         presenter.pushRoute(type.summary(presenter.getRequest()));
         Condition condition = type.nextStep();
         onComplete.invoke(condition);
         return Unit.INSTANCE;
      }
   }
}
