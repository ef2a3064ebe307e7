package app.http2;

import java.io.IOException;

public abstract class PaddingUtil {
   public static final int remainingAfterPadding(int length, int flags, int padding) throws IOException {
      // The pad-length byte itself counts against the frame length when the PADDED flag is set.
      if ((flags & 8) != 0) {
         --length;
      }

      // Example: length 10 with PADDED set and padding 4 leaves 10 - 1 - 4 = 5 bytes.
      if (padding <= length) {
         return length - padding;
      } else {
         throw new IOException(j0.t_2.l("PROTOCOL_ERROR padding ", padding, length, " > remaining length "));
      }
   }
}
