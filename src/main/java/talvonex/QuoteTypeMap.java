/*
 * Fills a table from QuestionQuoteType ordinals to case numbers: QUOTE 1, BILL 2, NONE 3.
 */
package talvonex;

import lu.pelralio.claim.newclaim.data.model.questionType.QuestionQuoteType;

public abstract class QuoteTypeMap {

    // Ordinal lookup table for switch statements over QuestionQuoteType.
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionQuoteType;

    static {
        // Any ordinal not written here reads 0.
        int[] mapping = new int[QuestionQuoteType.values().length];
        // A NoSuchFieldError from a constant absent at run time is caught per entry and leaves
        // that slot at 0.
        try {
            mapping[QuestionQuoteType.QUOTE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionQuoteType.BILL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[QuestionQuoteType.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$questionType$QuestionQuoteType = mapping;
    }
}
