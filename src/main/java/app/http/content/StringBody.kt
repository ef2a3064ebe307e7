/*
 * Wraps a string value as body content, passing its content-type supplier and headers to
 * BodyContent.
 */
package app.http.content

import http.HttpMeta

class StringBody(val value: String, contentType: () -> Any?, headers: HttpMeta) : BodyContent(contentType, headers)
