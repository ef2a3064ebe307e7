/*
 * Fills a table sized to NewClaimParticipantListType's constant count once at class load.
 * PARTICIPANT_LIST's slot gets 1 and every other slot stays 0, as does that slot if the constant
 * is missing at run time.
 */
package claim.model;

import lu.pelralio.claim.newclaim.data.model.NewClaimParticipantListType;

// Maps participant list type ordinals to switch case numbers.
public abstract class ParticipantListTypeSwitchMap {
    public static final int[] $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimParticipantListType;

    static {
        int[] table = new int[NewClaimParticipantListType.values().length];
        try {
            table[NewClaimParticipantListType.PARTICIPANT_LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lu$pelralio$claim$newclaim$data$model$NewClaimParticipantListType = table;
    }
}
