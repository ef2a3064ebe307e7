package app.claim;

public interface ClaimDisplayInfo {
    String getClaimId();

    /**
     * Boxed, so an implementation may return null when there is no description.
     */
    Integer getDescriptionRes();

    int getIconRes();

    int getTitleRes();
}
