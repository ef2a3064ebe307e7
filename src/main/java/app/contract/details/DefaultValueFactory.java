/*
 * Returns one value per call, chosen by the kind fixed at construction. The value may be an object
 * built around a serializer singleton, an enum or companion serializer, an existing static field,
 * an empty map or Unit. Nothing is cached: cases that construct objects build a fresh one on every
 * invoke, while cases that read static fields return the same shared object each time.
 */
package app.contract.details;

import app.agency.AdvisorSerializer;

import app.claim.ClaimSerializer;

import contractmodel.ContractSerializer;
import contractmodel.ContractType;

import app.serializers.DocumentSerializer;

import entries.EntrySerializer;

import app.ui.lambdas2.d3_2;

import java.lang.annotation.Annotation;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lu.pelralio.claim.newclaim.mobility.data.model.NewClaimVehicleDamageType;
import lu.pelralio.domain.entities.document.DocumentType;

import navigation.NewClaimDriverInformationRoute;

public final class DefaultValueFactory implements Function0 {

    /**
     * Selects the branch of invoke. Values above 28, and any negative value, reach the default
     * branch.
     */
    public final int kind;

    public DefaultValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Cases 0 to 6 and 13 to 16 each pass a serializer singleton and 0 to a new
                // lk.d_2. Cases 4 and 14 both build from ClaimSerializer.
                return new lk.d_2(RiskThirdPartySerializer.instance, 0);
            case 1:
                return new lk.d_2(lk.r1_2.a, 0);
            case 2:
                return new lk.d_2(DocumentSerializer.INSTANCE, 0);
            case 3:
                return new lk.d_2(VehicleRiskSerializer.instance, 0);
            case 4:
                return new lk.d_2(ClaimSerializer.INSTANCE, 0);
            case 5:
                return new lk.d_2(FormulaSerializer.instance, 0);
            case 6:
                return new lk.d_2(MobilityRiskThirdPartySerializer.INSTANCE, 0);
            case 7:
                // Separate calls get separate empty maps, which keep insertion order.
                return new LinkedHashMap();
            case 8:
                // Cases 8 to 12 return static fields, so every call hands back the same object.
                return mk.c0_2.b;
            case 9:
                return mk.v_2.b;
            case 10:
                return mk.s_2.b;
            case 11:
                return mk.z_2.b;
            case 12:
                return mk.f_2.b;
            case 13:
                return new lk.d_2(AdvisorSerializer.INSTANCE, 0);
            case 14:
                return new lk.d_2(ClaimSerializer.INSTANCE, 0);
            case 15:
                return new lk.d_2(ContractSerializer.instance, 0);
            case 16:
                return new lk.d_2(EntrySerializer.INSTANCE, 0);
            case 17:
                // Cases 17 to 20 have no value to give, but a Function0 must still return an
                // object, so they return Unit.
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                // Built from the route's fully qualified name, the route singleton and an empty
                // annotation array.
                return new lk.z_2("lu.pelralio.claim.newclaim.mobility.navigation.NewClaimDriverInformationRoute",
                        NewClaimDriverInformationRoute.INSTANCE, new Annotation[0]);
            case 22:
                // Passes the enum's qualified name together with all its constants, which values()
                // returns in declaration order.
                return lk.d1_2.d("lu.pelralio.claim.newclaim.mobility.data.model.NewClaimVehicleDamageType",
                        NewClaimVehicleDamageType.values());
            case 23:
                return ContractType.Companion.serializer();
            case 24:
                return lk.d1_2.d("lu.pelralio.domain.entities.document.DocumentType", DocumentType.values());

            // Case 25 reads o0.t_2.a and then returns null, so callers of this kind get null.
            case 25:
                d3_2 local = o0.t_2.a;
                return null;

            case 26:
                // Cases 26 and 27 each create a new o3.j from 0L.
                return new o3.j(0L);

            case 27:
                return new o3.j(0L);
            // Case 28 and every other kind return i1.b_2.k applied to Boolean.FALSE.
            case 28:
                return i1.b_2.k(Boolean.FALSE);
            default:
                return i1.b_2.k(Boolean.FALSE);
        }
    }
}
