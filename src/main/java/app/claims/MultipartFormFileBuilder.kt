/*
 * Acts as a form-building block that adds the file bytes as the "formFile" part, with its own
 * Content-Type and Content-Disposition headers, followed by the file name and group id as plain
 * fields.
 */
package app.claims

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers

class MultipartFormFileBuilder(
    private val fileName: String,
    private val fileGroupId: String,
    private val contentType: String,
    private val fileBytes: ByteArray,
) : Function1<FormBuilder, Unit> {
    override fun invoke(formData: FormBuilder) {
        val formBuilder = formData
        val partHeaders = Headers.build {
            append("Content-Type", contentType)
            // The disposition holds only a filename parameter, joined to the raw name without
            // quoting.
            append("Content-Disposition", "filename=" + fileName)
        }
        formBuilder.append("formFile", this.fileBytes, partHeaders)
        formBuilder.append("fileName", this.fileName)
        formBuilder.append("fileGroupId", this.fileGroupId)
    }
}
