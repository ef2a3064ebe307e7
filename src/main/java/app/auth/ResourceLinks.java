/*
 * Holds nine named link entries, each an ap.x_2, built from a field-presence mask. self and prev
 * are required. The other seven are null when their bit is clear. Its companion is
 * TokenPayloadCompanion.
 */
package app.auth;

import lk.d1_2;

@hk.g_2
public final class ResourceLinks {
    public static final TokenPayloadCompanion Companion = new TokenPayloadCompanion();
    public final ap.x_2 delete;
    public final ap.x_2 edit;
    public final ap.x_2 first;
    public final ap.x_2 last;
    public final ap.x_2 next;
    public final ap.x_2 prev;
    public final ap.x_2 profile;
    public final ap.x_2 related;
    public final ap.x_2 self;

    public ResourceLinks(int mask, ap.x_2 self, ap.x_2 first, ap.x_2 prev, ap.x_2 next, ap.x_2 last, ap.x_2 related, ap.x_2 edit, ap.x_2 delete, ap.x_2 profile) {
        // Bits 0 and 2 mark self and prev, which are required.
        if (5 != (mask & 5)) {
            // For example mask 0x03 has first but not prev: 3 & 5 = 1, so this branch runs.
            d1_2.h(mask, 5, ResourceLinksSerializer.INSTANCE.d());
            throw null;
        }
        this.self = self;
        // Bits follow parameter order: 1 self, 2 first, 4 prev, 8 next, 0x10 last, 0x20 related,
        // 0x40 edit, 0x80 delete, 0x100 profile; mask 0x10D keeps self, prev, next and profile.
        if ((mask & 2) == 0) {
            this.first = null;
        } else {
            this.first = first;
        }
        this.prev = prev;
        if ((mask & 8) == 0) {
            this.next = null;
        } else {
            this.next = next;
        }
        if ((mask & 0x10) == 0) {
            this.last = null;
        } else {
            this.last = last;
        }
        if ((mask & 0x20) == 0) {
            this.related = null;
        } else {
            this.related = related;
        }
        if ((mask & 0x40) == 0) {
            this.edit = null;
        } else {
            this.edit = edit;
        }
        if ((mask & 0x80) == 0) {
            this.delete = null;
        } else {
            this.delete = delete;
        }
        if ((mask & 0x100) == 0) {
            this.profile = null;
            return;
        }
        this.profile = profile;
    }
}
