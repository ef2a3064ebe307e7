package app.claims

import forms.FormBuilder
import forms.FormPart
import http.Headers

internal class DocumentIdFormBuilder(
    val documentId: Int
) : Function1<FormBuilder, Unit> {
    /**
     * Each call adds one more documentExpectedId part, without headers.
     */
    override fun invoke(requestFormData: FormBuilder) {
        requestFormData.parts.add(
            FormPart("documentExpectedId", documentId, Headers.Empty)
        )
    }
}
