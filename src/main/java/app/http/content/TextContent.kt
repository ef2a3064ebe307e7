/*
 * Turns a string into a fixed body whose bytes are computed once at construction from the text and
 * a charset, using the charset found in the content type or UTF-8 when none is found. The reported
 * length is the byte count, not the character count, and no trailers are ever given.
 */
package app.http.content

import claims.ui.AbstractDecoder
import com.google.android.gms.internal.measurement.z3_2
import java.nio.charset.Charset
import kotlin.text.Charsets
import http.ContentType
import http.HttpStatus

public class TextContent(text: String, contentType: ContentType) : Address2() {
	public val text: String
	
	public override val contentType: ContentType
	
	public override val bytes: ByteArray
	
	public override val contentLength: Long?
		get() {
			return this.bytes.size.toLong()
		}
	
	public override val trailers: HttpStatus?
		get() {
			return null
		}
	
	init {
		this.text = text
		this.contentType = contentType
		// A null result means the content type names no usable charset, which falls back to UTF-8
		// below.
		var type1: Charset? = AbstractDecoder.charsetOrNull(contentType)
		if ((type1 == null)) {
			type1 = Charsets.UTF_8
		}
		this.bytes = z3_2.S(text, type1)
	}
	
	public override fun toString(): String {
		// Only the first 30 characters are shown, so long bodies stay short in logs.
		return ("TextContent[" + this.contentType + "] \"" + this.text.take(30) + "\"")
	}
}
