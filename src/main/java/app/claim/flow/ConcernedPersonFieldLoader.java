/*
 * Creates the starting state for one text field about the person concerned by a claim, taking the
 * value from the presenter's current claim request. The constructor fixes which field through
 * kind. Each invoke calls personType.loadData on presenter.request, picks one string and uses an
 * empty string when it is missing. It then wraps that string in mutable state: kinds 0 to 2 put it
 * in a FieldHolder first, and every other kind wraps the bare string.
 */
package app.claim.flow;

import claim.model.ClaimRequest;
import claim.model.OtherInsuredInfo;

import synomex.ClaimViewModel;

import app.ui.lambdas2.ComposerUtils;

import textinput.FieldHolder;

import kotlin.jvm.functions.Function0;

import lu.pelralio.claim.newclaim.data.model.NewClaimConcernedPersonType;

public final class ConcernedPersonFieldLoader implements Function0 {
   /**
    * Chooses the value: 0 is firstName, 1 is lastName, 2 is parentalBond, and any other number is
    * address.
    */
   public final int kind;
   public final NewClaimConcernedPersonType personType;
   public final ClaimViewModel presenter;

   public ConcernedPersonFieldLoader(NewClaimConcernedPersonType personType, ClaimViewModel presenter, int kind) {
      this.kind = kind;
      this.personType = personType;
      this.presenter = presenter;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0: {
            ClaimRequest request = this.presenter.request;
            // Both a null result from loadData and a null value inside it give an empty field
            // rather than an exception.
            OtherInsuredInfo data = this.personType.loadData(request);
            String firstName = data != null ? data.firstName : null;
            if (firstName == null) {
               firstName = "";
            }

            // The FieldHolder cases use the same constructor arguments; only the text differs.
            FieldHolder field = new FieldHolder(firstName, 6, 0L);
            return ComposerUtils.mutableStateOf(field);
         }
         case 1: {
            ClaimRequest request = this.presenter.request;
            OtherInsuredInfo data = this.personType.loadData(request);
            String lastName = data != null ? data.lastName : null;
            if (lastName == null) {
               lastName = "";
            }

            FieldHolder field = new FieldHolder(lastName, 6, 0L);
            return ComposerUtils.mutableStateOf(field);
         }
         case 2: {
            ClaimRequest request = this.presenter.request;
            OtherInsuredInfo data = this.personType.loadData(request);
            String parentalBond = data != null ? data.parentalBond : null;
            if (parentalBond == null) {
               parentalBond = "";
            }

            FieldHolder field = new FieldHolder(parentalBond, 6, 0L);
            return ComposerUtils.mutableStateOf(field);
         }
         default: {
            ClaimRequest request = this.presenter.request;
            OtherInsuredInfo data = this.personType.loadData(request);
            String address = data != null ? data.address : null;
            if (address == null) {
               address = "";
            }

            // The address is stored as a plain String, not a FieldHolder, so code reading this
            // state must not cast it to FieldHolder.
            return ComposerUtils.mutableStateOf(address);
         }
      }
   }
}
