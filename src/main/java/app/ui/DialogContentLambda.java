/*
 * Renders one field-like control from twenty captured arguments. invoke first asks the composer,
 * through Q, whether to run; if not, it calls T and returns. Otherwise it builds a modifier chain
 * and chooses a colour from colors according to enabled. It then wraps the remaining arguments in
 * a d1.o9_2 turned into a q1.b_2 and hands everything to o0.l_2.a.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
    public final u1.p modifier;
    public final Function2 dismissContent;
    public final boolean enabled;
    public final d1.hc_2 colors;
    public final h3.v_2 interactionSource;
    public final Function1 onClick;
    public final boolean isError;
    public final c3.n0_2 supportingText;
    public final o0.q0_2 leadingIcon;
    public final o0.p0_2 trailingIcon;
    public final boolean singleLine;
    public final int minLines;
    public final int maxLines;
    public final h3.b0_2 textStyle;
    public final d0.j contentPadding;
    public final Function2 titleContent;
    public final Function2 confirmButton;
    public final Function2 dismissButton;
    public final Function2 iconContent;
    public final b2.l0_2 textColor;

    public DialogContentLambda(u1.p modifier, Function2 dismissContent, boolean enabled, d1.hc_2 colors, h3.v_2 interactionSource, Function1 onClick, boolean isError, c3.n0_2 supportingText, o0.q0_2 leadingIcon, o0.p0_2 trailingIcon, boolean singleLine, int minLines, int maxLines, h3.b0_2 textStyle, d0.j contentPadding, Function2 titleContent, Function2 confirmButton, Function2 dismissButton, Function2 iconContent, b2.l0_2 textColor) {
        this.modifier = modifier;
        this.dismissContent = dismissContent;
        this.enabled = enabled;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.onClick = onClick;
        this.isError = isError;
        this.supportingText = supportingText;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.textStyle = textStyle;
        this.contentPadding = contentPadding;
        this.titleContent = titleContent;
        this.confirmButton = confirmButton;
        this.dismissButton = dismissButton;
        this.iconContent = iconContent;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        i1.t_2 content = (i1.t_2) composer;
        int i = ((Number) changed).intValue();
        // Q receives bit 0 of the flags and whether the low two bits differ from 2; for i = 2 that
        // second argument is false, for i = 3 it is true.
        if (content.Q(i & 1, (i & 3) != 2)) {
            u1.p color = u1.m_2.a;
            Function2 leadingIconId = this.dismissContent;
            // Only a non-null dismissContent adds the extra modifier layers. Both branches open a
            // group with their own Z key and close it with q(false), so the group calls stay
            // paired.
            if (leadingIconId != null) {
                content.Z(-1901539802);
                Object coverageMap = content.L();
                // The d1.i7_2 is created only when L returns the i1.o_2.a marker, then stored with
                // k0, so later runs reuse the same instance.
                if (coverageMap == i1.o_2.a) {
                    coverageMap = new d1.i7_2(4);
                    content.k0(coverageMap);
                }
                Function1 container = (Function1) coverageMap;
                color = a3.n_2.b(color, true, container);
                color = androidx.compose.foundation.layout.a_2.q(color, 0.0F, androidx.compose.material3.internal.c_2.e(content), 0.0F, 0.0F, 13);
                content.q(false);
            } else {
                content.Z(-1901156115);
                content.q(false);
            }

            u1.p value = this.modifier;
            // color is chained onto the caller's modifier through j, with modifier as the
            // receiver.
            u1.p description = value.j(color);
            String errorText = g1.f0_2.j(lu.pelralio.localmarket.R.string.default_error_message, content);
            float textAllowCommas = androidx.compose.material3.internal.c_2.a;

            boolean isEnabled = this.enabled;
            u1.p value1;
            // The layer built from d1.b0_2 and errorText is added only when enabled is true; a
            // disabled field keeps the chain without it.
            if (isEnabled) {
                d1.b0_2 heroImages = new d1.b0_2(errorText, 16);
                u1.p k = a3.n_2.b(description, false, heroImages);
                value1 = k;
            } else {
                value1 = description;
            }
            u1.p sizedModifier = androidx.compose.foundation.layout.c_2.a(value1, d1.g9_2.c, d1.g9_2.b);

            d1.hc_2 fieldColors = this.colors;
            // enabled picks field j of colors, otherwise field i, as a raw long wrapped in
            // b2.n0_2.
            long colorClosed = isEnabled ? fieldColors.j : fieldColors.i;
            b2.n0_2 colorParsed = new b2.n0_2(colorClosed);

            d1.o9_2 snapshotToInfo = new d1.o9_2(this.interactionSource, this.isError, this.singleLine, this.textStyle, this.contentPadding, isEnabled, this.dismissContent, this.titleContent, this.confirmButton, this.dismissButton, this.iconContent, this.colors, this.textColor);
            // The key 674541106 and the composer go with the d1.o9_2, which captures every styling
            // and slot argument, including dismissContent again.
            q1.b_2 cameraProcessor2 = q1.g_2.d(674541106, snapshotToInfo, content);
            // The twelfth argument is always null and the last flag always 0.
            o0.l_2.a(this.interactionSource, this.onClick, sizedModifier, this.isError, this.supportingText, this.leadingIcon, this.trailingIcon, this.singleLine, this.minLines, this.maxLines, this.textStyle, null, this.contentPadding, colorParsed, cameraProcessor2, content, 0);
        } else {
            content.T();
        }
        return Unit.INSTANCE;
    }
}
