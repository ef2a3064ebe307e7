/*
 * Shows an editable list of expenses for one claim step and hands the finished list to the claim
 * view model. ExpenseListContent keeps the list, the dialog flags and the error flag in remembered
 * Compose state. ExpenseItem reports delete and edit by row index. The shared dialog either
 * replaces the item at the edit index or appends a new one. The continue footer calls
 * continueWithExpenses, which writes the list into the request and moves on only when the list is
 * non-empty.
 */
package app.claim.flow

import androidx.compose.ui.graphics.SolidColor
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.claim.expense.ExpenseDialog
import synomex.ClaimViewModel
import app.ui.compose.SecondaryButton as ActionButton
import app.ui.compose.IconActionButton as ActionIconButton
import theme.ColorTokens
import dimens.DimenTokens
import buttons.ContinueButton as ContinueFooter
import app.util.currency.currencyFromCode
import claim.model.Condition
import claim.model.Expenditures
import androidx.compose.runtime.MutableState
import lu.pelralio.claim.newclaim.data.model.NewClaimExpenseListType
import lu.pelralio.designsystem.data.model.ErrorMessageType
import lu.pelralio.localmarket.R

@Composable
fun ExpenseListContent(
    modifier: Modifier,
    claim: ClaimViewModel,
    type: NewClaimExpenseListType,
    onContinue: (Condition) -> Unit,
    onBackPressed: () -> Unit,
) {
    // Kept as a State object rather than delegated, so it is passed whole to ExpenseListLoader.
    val claimState = claim.isLoading.collectAsState()
    val requestState by claim.screenState.collectAsState()

    val hasGenericError = remember { mutableStateOf(false) }
    val showAddDialog = remember { mutableStateOf(false) }
    // Non-null while an existing row is being edited; it also puts the dialog in edit mode and
    // must index into expenses while set.
    val editIndex = remember { mutableStateOf<Int?>(null) }
    var expenses = remember { mutableStateListOf<Expenditures>() }

    BackHandler { onBackPressed() }

    // Keyed on Unit, so the loader starts once when this composable enters the composition and is
    // not restarted on recomposition.
    LaunchedEffect(Unit) {
        ExpenseListLoader(expenses, type, claim, onContinue, claimState)
    }

    // The dialog is shown both for adding a new expense and for editing an existing one.
    if (showAddDialog.value || editIndex.value != null) {
        // Null in add mode, which opens the dialog empty.
        val editedExpense = editIndex.value?.let { expenses[it] }
        // Without a currency code on the edited expense the dialog receives a null currency.
        val currency = editedExpense?.currency?.let { currencyFromCode(it) }
        ExpenseDialog(
            null,
            editedExpense,
            currency,
            onDismiss = {
                showAddDialog.value = false
                editIndex.value = null
            },
            onSave = { expense ->
                val index = editIndex.value
                if (index != null) {
                    // In edit mode the saved expense replaces the row at the remembered index, so
                    // its position in the list is kept.
                    expenses[index] = expense
                } else {
                    // In add mode the new expense is appended at the end.
                    expenses.add(expense)
                }
                showAddDialog.value = false
                editIndex.value = null
            },
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(DimenTokens.sectionSpacing),
    ) {
        Text(
            text = stringResource(type.titleRes()),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineSmall,
        )

        // Indices are recomputed from the current list on each recomposition, so after a removal
        // the rows below shift up and receive their new index.
        for ((index, expense) in expenses.withIndex()) {
            ExpenseItem(
                expense = expense,
                index = index,
                transform = { expenses.removeAt(it) },
                onEdit = { idx -> editIndex.value = idx },
            )
        }

        ActionButton(
            onClick = { showAddDialog.value = true },
            text = stringResource(R.string.claim_add_expense_cta),
        )

        Spacer(modifier = Modifier.height(DimenTokens.bottomSpacing))

        // Checked in order: the empty-list error wins over the screen state, and the offline route
        // wins over the exception route; any other state shows no error.
        val errorType = when {
            hasGenericError.value -> ErrorMessageType.GENERIC
            requestState == ErrorRoute -> ErrorMessageType.OFFLINE
            requestState == ExceptionRoute -> ErrorMessageType.API_ERROR
            else -> null
        }
        ContinueFooter(
            errorType = errorType,
            onClick = { continueWithExpenses(expenses, claim, type, onContinue, hasGenericError) },
        )
    }
}

@Composable
fun ExpenseItem(
    modifier: Modifier = Modifier,
    expense: Expenditures,
    index: Int,
    transform: (Int) -> Unit,
    onEdit: (Int) -> Unit,
) {
    Row(
        modifier = modifier
            .background(ColorTokens.surface, RoundedCornerShape(DimenTokens.cornerRadius))
            .border(1.dp, ColorTokens.outline, RoundedCornerShape(DimenTokens.cornerRadius))
            .padding(
                start = DimenTokens.rowPaddingStart,
                top = DimenTokens.rowPaddingVertical,
                end = DimenTokens.rowPaddingEnd,
                bottom = DimenTokens.rowPaddingVertical,
            ),
        horizontalArrangement = Arrangement.spacedBy(DimenTokens.rowSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A missing name shows as an empty label; the weight gives the text the row's remaining
        // width and pushes both buttons to the end.
        Text(
            text = expense.name ?: "",
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyMedium,
        )

        // Deletes by position through transform, which the list screen maps to removeAt.
        ActionIconButton(
            onClick = { transform(index) },
            modifier = Modifier.size(DimenTokens.iconButtonSize),
            iconRes = R.drawable.icon_trash,
            tint = ColorTokens.iconTint,
            backgroundColor = ColorTokens.deleteContainer,
            border = SolidColor(ColorTokens.deleteBorder),
        )

        ActionIconButton(
            onClick = { onEdit(index) },
            modifier = Modifier.size(DimenTokens.iconButtonSize),
            iconRes = R.drawable.ico_edit,
            tint = ColorTokens.iconTint,
            backgroundColor = ColorTokens.surface,
            border = SolidColor(ColorTokens.surface),
        )
    }
}

/**
 * Continues the expense step (as ClaimStepLambda's kind 7, which stays out of the build): an empty
 * list blocks the step and shows the mandatory-field error; otherwise the list goes into the
 * request, its summary onto the route stack, and the next step opens.
 */
private fun continueWithExpenses(
    expenses: List<Expenditures>,
    claim: ClaimViewModel,
    type: NewClaimExpenseListType,
    onContinue: (Condition) -> Unit,
    hasGenericError: MutableState<Boolean>,
) {
    // The flag is set only here and cleared on the next non-empty continue, so the error stays
    // visible until then.
    if (expenses.isEmpty()) {
        hasGenericError.value = true
    } else {
        hasGenericError.value = false
        // toList copies the snapshot list, so later edits on this screen do not change the list
        // stored in the request; the summary on the next line is built from claim.request after
        // this update.
        claim.setRequest(type.addResult(claim.request, expenses.toList()))
        claim.pushRoute(type.summary(claim.request))
        onContinue(type.nextStep())
    }
}
