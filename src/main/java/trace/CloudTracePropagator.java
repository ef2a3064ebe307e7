/*
 * Writes an X-Cloud-Trace-Context header through a setter into a carrier. The value is a
 * 32-character trace id, a slash, the span id in unsigned decimal, then ";o=" and "0".
 * TRACE_HEADERS holds that single header name.
 */
package trace;

import com.google.api.client.http.s_2;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import spans.HexEncoder;
import spans.SpanContext;
import spans.TraceOptions;

import propagation.TextMapPropagator;
import propagation.TextMapSetter;

import rendering.SectionRendererKt;

import text.Strings;

public final class CloudTracePropagator extends TextMapPropagator {

    /**
     * An immutable one-element list holding the header name.
     */
    public static final List TRACE_HEADERS;

    static {
        TRACE_HEADERS = Collections.singletonList("X-Cloud-Trace-Context");
        new TraceOptions(TraceOptions.DEFAULT);
    }

    @Override
    public final void inject(SpanContext spanContext, s_2 httpHeaders, TextMapSetter setter) {
        SectionRendererKt.checkNotNullParameter(spanContext, "spanContext");
        SectionRendererKt.checkNotNullParameter(setter, "setter");
        SectionRendererKt.checkNotNullParameter(httpHeaders, "carrier");
        StringBuilder builder = new StringBuilder();
        // Two fillHex calls fill the 32-character buffer, one starting at offset 0 and one at
        // offset 16.
        char[] traceId = new char[32];
        HexEncoder.fillHex(traceId, 0);
        HexEncoder.fillHex(traceId, 16);
        StringBuilder prefix = builder.append(new String(traceId)).append('/');
        ByteBuffer buffer = ByteBuffer.allocate(8);
        byte[] spanIdBytes = new byte[8];
        byte zero = (byte) (int) 0L;
        spanIdBytes[7] = zero;
        spanIdBytes[6] = zero;
        spanIdBytes[5] = zero;
        spanIdBytes[4] = zero;
        spanIdBytes[3] = zero;
        spanIdBytes[2] = zero;
        spanIdBytes[1] = zero;
        spanIdBytes[0] = zero;
        buffer.put(spanIdBytes);
        // The eight bytes are read back as one big-endian long, which is the ByteBuffer default
        // order.
        long spanId = buffer.getLong(0);
        String spanIdText;
        if (spanId == 0L) {
            spanIdText = "0";
        } else if (spanId > 0L) {
            spanIdText = Long.toString(spanId, 10);
        } else {
            // Unsigned decimal form of a negative span id.
            char[] digits = new char[64];
            // Halving with >>> and then dividing by 5 gives unsigned division by 10, avoiding
            // signed division. For -1 (2^64 - 1) the quotient is 1844674407370955161, and spanId -
            // quotient*10 wraps to 5, so the digits spell 18446744073709551615.
            long quotient = (spanId >>> 1) / 5;
            long radix = 10;
            char lastDigit = Character.forDigit((int) (spanId - quotient * radix), 10);
            int position = 63;
            digits[63] = lastDigit;
            // The remaining digits are written right to left from position 62 downward until the
            // quotient reaches 0.
            for (; quotient > 0L; quotient /= radix) {
                position--;
                digits[position] = Character.forDigit((int) (quotient % radix), 10);
            }
            spanIdText = new String(digits, position, 64 - position);
        }
        setter.put(httpHeaders, "X-Cloud-Trace-Context", Strings.appendAll(prefix, spanIdText, ";o=", "0"));
    }

}
