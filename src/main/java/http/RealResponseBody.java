/*
 * Holds a response body's raw content-type string, declared length and ContentCache source as
 * fixed values and returns them through the HttpBody accessors. Only contentType does any work: it
 * parses the string again on each call rather than keeping the MediaType.
 */
package http;

import app.actions.HttpBody;
import app.actions.MediaType;
import app.actions.MediaTypeParser;

import kotlin.text.Regex;

import streams.ContentCache;
import streams.ResponseBody;

public final class RealResponseBody extends HttpBody {
    public final String contentType;
    /**
     * Returned exactly as passed in; the constructor does not check it.
     */
    public final long contentLength;
    public final ContentCache source;

    public RealResponseBody(String str, long j, ContentCache contentCache) {
        this.contentType = str;
        this.contentLength = j;
        this.source = contentCache;
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    // A content type that cannot be parsed yields null.
    @Override
    public final MediaType contentType() {
        String str = this.contentType;
        // A null string yields null without calling the parser.
        if (str != null) {
            Regex regex = MediaType.typePattern;
            try {
                // MediaTypeParser.parse signals a malformed value with IllegalArgumentException,
                // which is caught below.
                return MediaTypeParser.parse(str);
            } catch (IllegalArgumentException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public final ResponseBody source() {
        return this.source;
    }
}
