/*
 * Declares the operations for carrying one HTTP request and response: writing request headers and
 * body, flushing and finishing the request, reading response headers, body source, length and
 * trailers, and cancelling. The carrier method exposes the Exchanger beneath it.
 */
package http;

import app.actions.Request;
import app.actions.Response;
import app.actions.ResponseBuilder;

import java.io.IOException;

import streams.HeaderBlock;
import streams.Sink;
import streams.Source;

public interface ExchangeCodec {
    void flushRequest();

    void writeRequestHeaders(Request request) throws IOException;

    Exchanger carrier();

    long contentLength(Response response);

    void finishRequest();

    void cancel();

    HeaderBlock trailers();

    Sink createRequestBody(Request request, long contentLength);

    Source openResponseSource(Response response);

    boolean isOpen();

    ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;
}
