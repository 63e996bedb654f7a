/*
 * Renders the invoice and payment settings form for one childcare. It reads every displayed value
 * from the view model and sends each user change back through that model's setter methods. The
 * class keeps no state of its own: each time it composes, it reads the model's `.value`
 * properties, and those values decide which sections appear. While online payment is active, the
 * currency is fixed to USD and extra payment-method and fee-payer sections are shown. Otherwise a
 * currency dropdown appears. The late fee, reminder and returned-ACH sections show their input
 * fields only while their switch is on. The carry-over and extra-payment sections appear only when
 * their model value is non-null.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.DisplayInformation
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.BCTextField
import com.ralmelor.bc.ui.theme.components.DropDownField
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

import java.util.Currency

class PaymentSettingsContent(
		private val model: IChildcareAdminBillingSettingsPaymentViewModel,
		private val controller: BCNavController)
{

	/**
	 * The `operator` modifier lets callers draw the form as `PaymentSettingsContent(model,
	 * controller)()`. All content is laid out top to bottom in one padded column.
	 */
	@Composable
	operator fun invoke()
	{
		Column(
				modifier = Modifier.padding(20.dp),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
		) {
			// The childcare header and its surrounding spacing are drawn only when the childcare
			// information is non-null. When it is null, the form starts directly at the invoice
			// prefix label.
			val ccInfo = model.childcareInformation.value
			if (ccInfo != null)
			{
				Spacer(modifier = Modifier.height(20.dp))
				// `DisplayInformation` is called on the model as a receiver and is passed the same
				// controller and childcare id that this screen holds.
				model.DisplayInformation(fontSize = 14.sp, nav = controller, childcareId = model.childcareId)
				Spacer(modifier = Modifier.height(40.dp))
			}
			BCText(
					text = stringResource(id = R.string.billing_settings_invoice_payment_invoice_numbering_prefix),
					modifier = Modifier.padding(bottom = 5.dp)
			)
			// `KeyboardCapitalization.Characters` only asks the soft keyboard to offer capitals.
			// It does not transform text that is typed or pasted into the prefix field.
			BCTextField(
					model.invoicePrefix,
					Modifier.fillMaxWidth(),
					keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters)
			)
			BCText(
					text = stringResource(id = R.string.billing_settings_invoice_payment_numbering_prefix_explanation),
					style = bcTextStyleDefaults(fontSize = 12.sp,
							fontStyle = FontStyle.Italic,
							lineHeight = 14.sp,
							color = MaterialTheme.colorScheme.secondary
					)
			)
			Spacer(modifier = Modifier.height(30.dp))
			BCText(
					text = stringResource(id = R.string.billing_settings_invoice_payment_currency),
					modifier = Modifier.padding(bottom = 5.dp)
			)
			// With online payment active, the currency row is a radio button that is always
			// selected and has an empty click handler. No other currency can be picked on this
			// screen while the flag stays on.
			if (model.onlinePaymentActive.value)
			{
				Row(
						horizontalArrangement = Arrangement.Start,
						verticalAlignment = Alignment.CenterVertically
				) {
					RadioButton(
							selected = true,
							onClick = {}
					)
					// The label joins the code with the JVM's display name for the default locale,
					// for example "USD (US Dollar)" under an English locale.
					val usd = Currency.getInstance("USD")
					BCText(
							text = "${usd.currencyCode} (${usd.displayName})"
					)
				}
			} else
			{
				// The currency list comes from `model.currencies`, and the trailing lambda passes
				// the chosen item straight to `selectCurrency`.
				DropDownField(
						items = model.currencies,
						backgroundColor = MaterialTheme.colorScheme.background
				) {
					model.selectCurrency(it)
				}
			}
			// This condition matches the one on the currency row, so the payment-method and
			// fee-payer sections appear together with the fixed USD currency.
			if (model.onlinePaymentActive.value)
			{
				Spacer(modifier = Modifier.height(30.dp))
				BCText(
						text = stringResource(id = R.string.billing_settings_invoice_payment_allowed_payment_methods)
				)
				Spacer(modifier = Modifier.height(10.dp))
				Row(
						horizontalArrangement = Arrangement.Start,
						verticalAlignment = Alignment.CenterVertically
				) {
					// The ACH fee in this label is the fixed string "$0.99" formatted into the
					// resource. By contrast, the credit card label below takes its whole text from
					// the model.
					BCText(
							text = stringResource(id = R.string.billing_settings_invoice_payment_bank_ach_transfer,
									"$0.99"),
							modifier = Modifier
									.weight(0.8f)
									.clickable {
										// Tapping the label flips the value read at tap time,
										// which makes it act like the switch. The switch callback
										// instead receives its new checked state directly.
										model.setAllowBankAccount(!model.allowBankAccount.value)
									},
							style = bcTextStyleDefaults(fontSize = 14.sp)
					)
					Switch(
							checked = model.allowBankAccount.value,
							onCheckedChange = {
								model.setAllowBankAccount(it)
							},
							modifier = Modifier
									.weight(0.2f)
					)
				}
				Spacer(modifier = Modifier.height(5.dp))
				Row(
						horizontalArrangement = Arrangement.Start,
						verticalAlignment = Alignment.CenterVertically
				) {
					// The credit card row's label text is `model.creditCardTransactionFee.value`
					// itself, not a string resource.
					BCText(
							text = model.creditCardTransactionFee.value,
							modifier = Modifier
									.weight(0.8f)
									.clickable {
										model.setAllowCreditCard(!model.allowCreditCard.value)
									},
							style = bcTextStyleDefaults(fontSize = 14.sp)
					)
					Switch(
							checked = model.allowCreditCard.value,
							onCheckedChange = {
								model.setAllowCreditCard(it)
							},
							modifier = Modifier
									.weight(0.2f)
					)
				}
				Spacer(modifier = Modifier.height(30.dp))
				BCText(
						text = stringResource(id = R.string.billing_settings_invoice_payment_transaction_fee_payment)
				)
				Spacer(modifier = Modifier.height(10.dp))
				Row(
						horizontalArrangement = Arrangement.Start,
						verticalAlignment = Alignment.CenterVertically
				) {
					// The two fee-payer radio buttons read separate model flags,
					// `transactionFeeTargetParents` and `transactionFeeTargetChildcare`. This view
					// does not clear one when the other is chosen. Each click creates a fresh
					// `ParentsFeeTargetAction` for the model and invokes it at once.
					RadioButton(
							selected = model.transactionFeeTargetParents.value,
							onClick = {
								ParentsFeeTargetAction(model)()
							},
							modifier = Modifier.weight(.2f)
					)
					Column(
							modifier = Modifier.weight(.8f),
							verticalArrangement = Arrangement.Top,
							horizontalAlignment = Alignment.Start
					) {
						// The radio button, the label and the explanation all run the same action,
						// so tapping anywhere in the row selects the parents option.
						BCText(
								text = stringResource(id = R.string.billing_settings_invoice_payment_parents_pay_the_fee),
								modifier = Modifier.clickable {
									ParentsFeeTargetAction(model)()
								},
								style = bcTextStyleDefaults(fontSize = 14.sp)
						)

						BCText(
								text = stringResource(id = R.string.billing_settings_invoice_payment_parents_pay_the_fee_explanation),
								style = bcTextStyleDefaults(
										fontSize = 12.sp,
										fontStyle = FontStyle.Italic,
										lineHeight = 14.sp,
										color = MaterialTheme.colorScheme.secondary
								),
								modifier = Modifier.clickable {
									ParentsFeeTargetAction(model)()
								}
						)
					}
				}
				Spacer(modifier = Modifier.height(5.dp))
				Row(
						horizontalArrangement = Arrangement.Start,
						verticalAlignment = Alignment.CenterVertically
				) {
					// This row mirrors the parents row but uses `ChildcareFeeTargetAction` and the
					// childcare flag. The 0.2 and 0.8 weights split the row width between the
					// button and the text column.
					RadioButton(
							selected = model.transactionFeeTargetChildcare.value,
							onClick = {
								ChildcareFeeTargetAction(model)()
							},
							modifier = Modifier.weight(.2f)
					)
					Column(
							modifier = Modifier.weight(.8f),
							verticalArrangement = Arrangement.Top,
							horizontalAlignment = Alignment.Start
					) {
						BCText(text = stringResource(id = R.string.billing_settings_invoice_payment_business_pays_the_fee),
								modifier = Modifier.clickable {
									ChildcareFeeTargetAction(model)()
								},
								style = bcTextStyleDefaults(fontSize = 14.sp)
						)

						BCText(
								text = stringResource(id = R.string.billing_settings_invoice_payment_business_pays_the_fee_explanation),
								style = bcTextStyleDefaults(
										fontSize = 12.sp,
										fontStyle = FontStyle.Italic,
										lineHeight = 14.sp,
										color = MaterialTheme.colorScheme.secondary
								),
								modifier = Modifier.clickable {
									ChildcareFeeTargetAction(model)()
								}
						)
					}
				}
			}
			// The late payment fee section, and everything below it, is shown whether or not
			// online payment is active.
			Spacer(modifier = Modifier.height(30.dp))
			Row(
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.CenterVertically
			) {
				BCText(
						text = stringResource(id = R.string.billing_settings_invoice_payment_late_payment_fees),
						modifier = Modifier
								.weight(0.8f)
								.clickable {
									model.setLatePaymentFees(!model.latePaymentFees.value)
								}
				)
				Switch(
						checked = model.latePaymentFees.value,
						onCheckedChange = {
							model.setLatePaymentFees(it)
						},
						modifier = Modifier
								.weight(0.2f)
				)
			}
			BCText(
					text = stringResource(id = R.string.billing_settings_invoice_payment_late_payment_explanations),
					style = bcTextStyleDefaults(
							fontSize = 12.sp,
							fontStyle = FontStyle.Italic,
							lineHeight = 14.sp,
							color = MaterialTheme.colorScheme.secondary
					)
			)
			// The amount and apply-after fields exist only while late payment fees are switched
			// on. Turning the switch off removes them from composition, but their model values are
			// left as they were.
			if (model.latePaymentFees.value)
			{
				// The `FocusRequester` is remembered inside the `if` branch. It is created each
				// time the section appears and discarded when the section is hidden.
				val lastFieldFocusRequester = remember { FocusRequester() }
				Spacer(modifier = Modifier.height(10.dp))
				// The amount field uses a decimal keyboard with a Next action. Its `onNext`
				// handler moves focus to the apply-after field, which attaches the same requester.
				// Both fields live in this branch, so the requester is always attached when Next
				// is pressed.
				BCTextField(
						model.latePaymentFeeAmount,
						Modifier.fillMaxWidth(),
						placeholder = stringResource(id = R.string.billing_settings_invoice_payment_fee_amount),
						keyboardOptions = KeyboardOptions(
								keyboardType = KeyboardType.Decimal,
								imeAction = ImeAction.Next
						),
						keyboardActions = KeyboardActions(
								onNext = {
									lastFieldFocusRequester.requestFocus()
								}
						)
				)
				Spacer(modifier = Modifier.height(5.dp))
				// This is the last field of its group, so it sets no IME action and no focus
				// hand-off. It uses the whole-number keyboard.
				BCTextField(
						model.latePaymentFeeApplyAfter,
						Modifier
								.fillMaxWidth()
								.focusRequester(lastFieldFocusRequester),
						placeholder = stringResource(id = R.string.billing_settings_invoice_payment_apply_fee_at),
						keyboardOptions = KeyboardOptions(
								keyboardType = KeyboardType.Number
						)
				)
			}
			Spacer(modifier = Modifier.height(30.dp))
			Row(
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.CenterVertically
			) {
				BCText(
						text = stringResource(id = R.string.billing_settings_invoice_payment_reminders),
						modifier = Modifier
								.weight(0.8f)
								.clickable {
									model.setPastDueReminder(!model.pastDueReminder.value)
								}
				)
				Switch(
						checked = model.pastDueReminder.value,
						onCheckedChange = {
							model.setPastDueReminder(it)
						},
						modifier = Modifier
								.weight(0.2f)
				)
			}
			BCText(
					text = stringResource(id = R.string.billing_settings_invoice_payment_reminders_explanation),
					style = bcTextStyleDefaults(
							fontSize = 12.sp,
							fontStyle = FontStyle.Italic,
							lineHeight = 14.sp,
							color = MaterialTheme.colorScheme.secondary
					)
			)
			// The reminder section repeats the late-fee pattern. Its requester has the same name
			// but is a separate object scoped to this branch.
			if (model.pastDueReminder.value)
			{
				val lastFieldFocusRequester = remember { FocusRequester() }
				Spacer(modifier = Modifier.height(10.dp))
				// Both reminder fields use the number keyboard. Next on the days-between field
				// moves focus to the number-of-reminders field.
				BCTextField(
						model.pastDueReminderDaysBetween,
						Modifier.fillMaxWidth(),
						placeholder = stringResource(id = R.string.billing_settings_invoice_payment_reminders_days_between),
						keyboardOptions = KeyboardOptions(
								keyboardType = KeyboardType.Number,
								imeAction = ImeAction.Next
						),
						keyboardActions = KeyboardActions(
								onNext = {
									lastFieldFocusRequester.requestFocus()
								}
						)
				)
				Spacer(modifier = Modifier.height(5.dp))
				BCTextField(
						model.pastDueReminderNumberOfReminders,
						Modifier
								.fillMaxWidth()
								.focusRequester(lastFieldFocusRequester),
						placeholder = stringResource(id = R.string.billing_settings_invoice_payment_reminders_number),
						keyboardOptions = KeyboardOptions(
								keyboardType = KeyboardType.Number
						)
				)
			}
			Spacer(modifier = Modifier.height(30.dp))
			Row(
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.CenterVertically
			) {
				BCText(
						text = stringResource(id = R.string.billing_settings_invoice_payment_returned_ach_charges),
						modifier = Modifier
								.weight(0.8f)
								.clickable {
									model.setChargesOnAchTransactions(!model.chargesOnAchTransactions.value)
								}
				)
				Switch(
						checked = model.chargesOnAchTransactions.value,
						onCheckedChange = {
							model.setChargesOnAchTransactions(it)
						},
						modifier = Modifier
								.weight(0.2f)
				)
			}
			BCText(
					text = stringResource(id = R.string.billing_settings_invoice_payment_returned_ach_charges_explanation),
					style = bcTextStyleDefaults(
							fontSize = 12.sp,
							fontStyle = FontStyle.Italic,
							lineHeight = 14.sp,
							color = MaterialTheme.colorScheme.secondary
					)
			)
			// While returned-ACH charges are on, one decimal field appears. Its placeholder is
			// formatted with the fixed example "$2.50".
			if (model.chargesOnAchTransactions.value)
			{
				Spacer(modifier = Modifier.height(10.dp))
				BCTextField(
						model.chargeAmountOnAchTransactions,
						Modifier.fillMaxWidth(),
						placeholder = stringResource(
								id = R.string.billing_settings_invoice_payment_returned_ach_charges_choose_charge,
								"$2.50"
						),
						keyboardOptions = KeyboardOptions(
								keyboardType = KeyboardType.Decimal
						)
				)
			}
			// The carry-over section is shown only when `carryOverInvoices` is non-null. The `let`
			// parameter goes unused because the handlers below re-read the model value. When that
			// value is null, the whole section is hidden.
			model.carryOverInvoices.value?.let {
				Spacer(modifier = Modifier.height(30.dp))
				BCText(
						text = stringResource(id = R.string.billing_settings_invoice_payment_carried_over_invoices)
				)
				BCText(
						text = stringResource(id = R.string.billing_settings_invoice_payment_carried_over_invoices_explanation),
						style = bcTextStyleDefaults(
								fontSize = 12.sp,
								fontStyle = FontStyle.Italic,
								lineHeight = 14.sp,
								color = MaterialTheme.colorScheme.secondary
						)
				)
				Row(
						horizontalArrangement = Arrangement.Start,
						verticalAlignment = Alignment.CenterVertically
				) {
					BCText(
							text = stringResource(id = R.string.billing_settings_invoice_payment_carry_over_unpaid_invoices),
							modifier = Modifier
									.weight(0.8f)
									.clickable {
										// The nullable value is re-read at tap time, so `?: false`
										// still applies. For example, a current value of true
										// sends false to `setCarryOverInvoices`.
										model.setCarryOverInvoices(!(model.carryOverInvoices.value ?: false))
									},
							style = bcTextStyleDefaults(fontSize = 14.sp)
					)
					Switch(
							checked = model.carryOverInvoices.value ?: false,
							onCheckedChange = {
								model.setCarryOverInvoices(it)
							},
							modifier = Modifier
									.weight(0.2f)
					)
				}
			}
			// The extra payment section follows the same non-null rule. A null `allowExtraPayment`
			// hides the title, the switch and the explanation together.
			model.allowExtraPayment.value?.let {
				Spacer(modifier = Modifier.height(30.dp))
				Row(
						horizontalArrangement = Arrangement.Start,
						verticalAlignment = Alignment.CenterVertically
				) {
					BCText(
							text = stringResource(id = R.string.billing_settings_invoice_payment_extra_payment),
							modifier = Modifier
									.weight(0.8f)
									.clickable {
										// The toggle reads the nullable value again and treats
										// null as false, so a tap on a null value would send true.
										model.setAllowExtraPayment(!(model.allowExtraPayment.value ?: false))
									}
					)
					Switch(
							checked = model.allowExtraPayment.value ?: false,
							onCheckedChange = {
								model.setAllowExtraPayment(it)
							},
							modifier = Modifier
									.weight(0.2f)
					)
				}
				BCText(
						text = stringResource(id = R.string.billing_settings_invoice_payment_extra_payment_explanation),
						style = bcTextStyleDefaults(
								fontSize = 12.sp,
								fontStyle = FontStyle.Italic,
								lineHeight = 14.sp,
								color = MaterialTheme.colorScheme.secondary
						)
				)
			}
		}
	}
}
