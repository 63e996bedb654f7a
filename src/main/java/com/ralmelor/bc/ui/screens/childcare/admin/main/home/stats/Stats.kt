/*
 * Turns childcare counts and money totals into labelled groups of stat cards, and then draws those
 * groups in a scrolling list. buildChildcareStatsView maps each requested group kind to a title,
 * its cards and, for billing only, an optional help link, reading every label from the string
 * resources of the given context. ChildcareStatsCards takes that list and shows each group as a
 * pinned header, then the link if there is one, then its cards two to a row. The cards in one row
 * share a minimum height, which is kept in per-row state and grows as cards are placed.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.stats

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.isDarkMode
import com.ralmelor.bc.ui.toCurrencyLabel
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.FullClickableText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import java.util.Currency

/**
 * Counts are shown as plain integers, and money amounts go through toCurrencyLabel with the given
 * currency.
 */
fun buildChildcareStatsView(
    context: Context,
    signedInKids: Int,
    nbPendingApprovals: Int,
    nbInvitationsToSend: Int,
    signedInTeachers: Int,
    monthIncomes: Double,
    paymentOverdue: Double,
    nbInvoiceOverdue: Int,
    currency: Currency,
    groups: List<ChildcareStatsGroups> = listOf(
        ChildcareStatsGroups.CLASSROOM_MANAGEMENT,
        ChildcareStatsGroups.PARENT_BILLING
    )
): List<ChildcareHomeViewStatGroup> {
    // The result keeps the order of groups, and a kind listed twice gives two identical groups.
    return groups.map { group ->
        when (group) {
            // Always gives four cards, which makes two full rows when ChildcareStatsCards pairs
            // them.
            ChildcareStatsGroups.CLASSROOM_MANAGEMENT -> {
                ChildcareHomeViewStatGroup(
                    label = context.getString(R.string.childcare_admin_home_classroom_management),
                    cards = listOf(
                        ChildcareHomeViewStatCard(
                            label = context.getString(R.string.childcare_admin_home_signed_in_children),
                            value = signedInKids.toString()
                        ),
                        ChildcareHomeViewStatCard(
                            label = context.getString(R.string.childcare_admin_home_photos_messages_to_approve),
                            value = nbPendingApprovals.toString()
                        ),
                        ChildcareHomeViewStatCard(
                            label = context.getString(R.string.childcare_admin_home_invitations_to_send),
                            value = nbInvitationsToSend.toString()
                        ),
                        ChildcareHomeViewStatCard(
                            label = context.getString(R.string.childcare_admin_home_signed_in_teachers),
                            value = signedInTeachers.toString()
                        )
                    )
                )
            }
            // Always gives three cards, so the last billing row holds a single card.
            ChildcareStatsGroups.PARENT_BILLING -> {
                ChildcareHomeViewStatGroup(
                    label = context.getString(R.string.childcare_admin_home_parent_billing),

                    link =
                    if (monthIncomes + paymentOverdue + nbInvoiceOverdue == 0.0)
                        ChildcareHomeViewStatGroupLink(
                            label = context.getString(R.string.childcare_admin_home_parent_billing_howto),
                            link = "https://support.example/how-to-set-up-the-online-parent-billing"
                        ) else null,
                    cards = listOf(
                        ChildcareHomeViewStatCard(
                            label = context.getString(R.string.childcare_admin_home_paid),
                            value = monthIncomes.toCurrencyLabel(currency)
                        ),
                        ChildcareHomeViewStatCard(
                            label = context.getString(R.string.childcare_admin_home_overdue),
                            value = paymentOverdue.toCurrencyLabel(currency)
                        ),
                        ChildcareHomeViewStatCard(
                            label = context.getString(R.string.childcare_admin_home_late_invoices),
                            value = nbInvoiceOverdue.toString()
                        )
                    )
                )
            }
        }
    }
}

/**
 * The opt-in is needed for stickyHeader.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChildcareStatsCards(
    groups: List<ChildcareHomeViewStatGroup>
) {
    // Read once here so that the onPlaced callbacks below can turn pixel sizes into dp.
    val density = LocalDensity.current

    // Each group adds three kinds of entry to the list: a sticky header, one link item and its
    // card rows.
    LazyColumn {
        groups.forEachIndexed { _, group ->
            stickyHeader {
                // The surface background stops rows from showing through while the header is
                // pinned at the top.
                BCText(
                    modifier = Modifier
                        .background(color = MaterialTheme.colorScheme.surface)
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 5.dp),
                    text = group.label.uppercase(),
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontSize = 13.sp,
                        fontWeight = FontWeight.ExtraBold,
                        letterSpacing = 1.sp
                    )
                )
            }

            item {
                // When there is no link the item is still added, but it draws nothing.
                group.link?.let {
                    Spacer(modifier = Modifier.height(5.dp))
                    FullClickableText(text = it.label, url = it.link)
                    Spacer(modifier = Modifier.height(15.dp))
                }
            }

            // Partial windows are kept, so three cards become [[a, b], [c]] and four become [[a,
            // b], [c, d]].
            items(group.cards.windowed(2, 2, true)) { rowCards ->
                val maxHeightItem = remember { mutableStateOf(0.dp) }
                Row(
                    modifier = Modifier.padding(bottom = 10.dp)
                ) {
                    // The 10dp gap goes only between the two cards, never before the first one.
                    rowCards.forEachIndexed { index, card ->
                        if (index > 0) {
                            Spacer(modifier = Modifier.width(10.dp))
                        }
                        // A weight of 0.5 gives each card half of the row width. Cards get an
                        // outline border only in dark mode.
                        Card(
                            modifier = Modifier.weight(0.5f),
                            shape = RoundedCornerShape(5.dp),
                            border = if (isDarkMode()) BorderStroke(
                                1.dp,
                                MaterialTheme.colorScheme.outline
                            ) else null
                        ) {
                            // Content sits at the bottom of the column, so a card raised to the
                            // taller height keeps its label and value lined up with its neighbour.
                            Column(
                                modifier = Modifier
                                    .padding(10.dp)
                                    // Keep the tallest measured height so both cards of a row line up
                                    .onPlaced {
                                        // The stored height only grows. If the cards measure 80dp
                                        // and 96dp, it ends at 96dp. The state change then
                                        // recomposes the row, and the shorter card gets 96dp as
                                        // its minimum height.
                                        if (maxHeightItem.value < density.run { it.size.height.toDp() }) {
                                            maxHeightItem.value = density.run { it.size.height.toDp() }
                                        }
                                    }
                                    .defaultMinSize(minHeight = maxHeightItem.value),
                                verticalArrangement = Arrangement.Bottom,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The card label uses the default text style at 14sp.
                                BCText(
                                    text = card.label,
                                    style = bcTextStyleDefaults().copy(fontSize = 14.sp)
                                )
                                // The value is held to one line, which covers short counts and
                                // longer currency labels alike.
                                AutoSizeText(
                                    text = card.value,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.headlineMedium
                                )
                            }
                        }
                    }
                    // A row with one card is padded out with the same gap and an empty half-weight
                    // slot. This keeps the lone card at the same half width as the cards in full
                    // rows.
                    if (rowCards.size == 1) {
                        Spacer(modifier = Modifier.width(10.dp))
                        Spacer(modifier = Modifier.weight(0.5f))
                    }
                }
            }
        }
    }
}
