/*
 * Reads bytes from a segmented buffer as decoded text.
 */
package packet.text

import strings.StringDecoder

internal fun ByteBuffer2.readText(length: Long): String {
    // A zero length returns early, before the head segment is needed.
    if (length == 0L) return ""

    val rc = _head ?: error("Unreacheable")
    // Text that fits in the head segment is decoded in place; otherwise ByteReader first gathers
    // the bytes into one array.
    if (rc.readableBytes >= length) {
        val text = StringDecoder.decode(rc.memory, rc.readPosition, (rc.readPosition + length.toInt()).coerceAtMost(rc.writePosition))
        skip(length)

        return text
    }

    val bytes = ByteReader.read(this, length.toInt())
    return StringDecoder.decode(bytes, 0, bytes.size)
}

internal fun CivilLiabilityRiskSerializer.readRemainingText(): String {
    request(Long.MAX_VALUE)
    val buffer = buffer
    return buffer.readText(buffer.size)
}
