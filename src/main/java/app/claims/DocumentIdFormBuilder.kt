/*
 * Appends documentId as the form field documentExpectedId with empty headers, for use as a
 * form-building function.
 */
package app.claims

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers

internal class DocumentIdFormBuilder(
    val documentId: Int
) : Function1<FormBuilder, Unit> {
    override fun invoke(requestFormData: FormBuilder) {
        requestFormData.append("documentExpectedId", documentId, Headers.Empty)
    }
}
