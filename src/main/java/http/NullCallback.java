/*
 * Implements MobilityRiskThirdParty with an empty body, adding no members of its own.
 */
package http;

import app.actions.MobilityRiskThirdParty;

public final class NullCallback implements MobilityRiskThirdParty {
}
