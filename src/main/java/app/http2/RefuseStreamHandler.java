/*
 * Rejects each new incoming stream by closing it at once with REFUSED_STREAM.
 */
package app.http2;

import okhttp3.internal.http2.ErrorCode;

public final class RefuseStreamHandler extends StreamHandler {
   @Override
   public final void onStream(Http2Stream stream) {
      stream.close(ErrorCode.REFUSED_STREAM, null);
   }
}
