/*
 * Date validator that accepts times inside an inclusive range, where a null bound leaves that side
 * open.
 */
package app.ui.compose;

import app.ui.DateValidator;

import claims.ClaimFormData;

public final class TimeRangeFilter implements DateValidator {
    public final ClaimFormData start;
    public final ClaimFormData end;

    public TimeRangeFilter(ClaimFormData start, ClaimFormData end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean isValid(long time) {
        ClaimFormData start = this.start;
        boolean afterEnd = true;
        // With start 1000 and end 2000, both 1000 and 2000 pass, while 999 and 2001 fail.
        boolean notBeforeStart = start == null || time >= start.toMillis();
        ClaimFormData end = this.end;
        if (end == null || time <= end.toMillis()) {
            afterEnd = false;
        }
        return notBeforeStart && !afterEnd;
    }
}
