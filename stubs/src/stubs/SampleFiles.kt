package stubs

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** The document files the backend serves, made at start instead of shipped as binaries. */
internal object SampleFiles {

    /** A one-page PDF that shows [title]; only ASCII reaches the page. */
    fun pdf(title: String): ByteArray {
        val text = title.map { if (it.code in 32..126 && it !in "()\\") it else ' ' }.joinToString("")
        val content = "BT /F1 18 Tf 72 770 Td ($text) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R " +
                "/Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        // The cross-reference table needs each object's byte offset; the text is ASCII, so
        // characters and bytes count the same.
        val offsets = objects.mapIndexed { i, body ->
            out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") }
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.US_ASCII)
    }

    /** A small PNG filled with a colour derived from [seed], so files tell apart. */
    fun png(seed: String): ByteArray {
        val image = BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color(seed.hashCode() and 0xFFFFFF)
        graphics.fillRect(0, 0, 96, 64)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
