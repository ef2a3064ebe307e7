package components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.compose.IconTextButton
import lu.pelralio.localmarket.R

/** The upload sheet's choices: take a picture, pick one from the gallery, pick a PDF file. */
@Composable
fun UploadSourceOptions(onTakePhoto: () -> Unit, onPickImage: () -> Unit, onPickDocument: () -> Unit) {
    Column {
        IconTextButton(onClick = onTakePhoto, text = stringResource(R.string.claim_take_picture_cta))
        IconTextButton(onClick = onPickImage, text = stringResource(R.string.claim_take_picture_from_galery_cta))
        IconTextButton(onClick = onPickDocument, text = stringResource(R.string.claim_take_pdf_file_cta))
    }
}
