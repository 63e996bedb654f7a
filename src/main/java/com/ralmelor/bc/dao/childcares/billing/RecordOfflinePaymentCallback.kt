/*
 * Once the offline payment call succeeds, clears the childcare's regular invoices through the DAO
 * and ignores the response body.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.repository.http.HttpOk
import kotlin.Unit

internal class RecordOfflinePaymentCallback(private val dao: BillingDAO, private val childcareId: Long) : Function1<HttpOk<Unit>, Unit> {

    override fun invoke(result: HttpOk<Unit>) {
        dao.clearRegularInvoices(childcareId)
    }
}
