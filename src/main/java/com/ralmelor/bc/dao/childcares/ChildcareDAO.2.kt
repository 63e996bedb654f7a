package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.business.childcares.model.Room
import com.ralmelor.bc.business.user.model.AdminChildcareChildcareInformation
import com.ralmelor.bc.business.user.model.AdminChildcareChildcareInformationSignedInPerRoom
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.toResult
import com.ralmelor.bc.repository.childcares.ChildcareHTTPRepository
import com.ralmelor.bc.repository.childcares.ChildcareLocalRepository
import com.ralmelor.bc.repository.childcares.dto.RoomDto
import com.ralmelor.bc.repository.users.dto.AdminChildcareChildcareInformationDto
import com.ralmelor.bc.repository.users.dto.AdminChildcareChildcareInformationSignedInPerRoomDto
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

// Reads childcare data from the local repository and falls back to the HTTP repository
// for whatever is not cached locally.
class ChildcareDAO(
        private val childcareHTTPRepository: ChildcareHTTPRepository,
        private val childcareLocalRepository: ChildcareLocalRepository) : IChildcareDAO {

    override suspend fun getChildcareInformation(
        childcareId: Long,
        nbPendingApprovals: Boolean,
        signedInTeachers: Boolean,
        signedInKids: Boolean,
        signedInKidsPerRooms: Boolean,
        signedInTeachersPerRooms: Boolean,
        monthIncome: Boolean,
        paymentOverdue: Boolean,
        overduedInvoices: Boolean,
        invitationsToSend: Boolean
    ): AdminChildcareChildcareInformation {
        // -1 / empty list: value not requested; null: requested but not cached locally
        val localnbPendingApprovals = if (!nbPendingApprovals) -1 else childcareLocalRepository.getNbPendingApprovals(childcareId)?.nbPendingApprovals
        val localNbSignedInTeachers = if (!signedInTeachers) -1 else childcareLocalRepository.getNbSignedInTeachers(childcareId)?.signedInTeachers
        val localNbSignedInKids = if (!signedInKids) -1 else childcareLocalRepository.getNbSignedInKids(childcareId)?.signedInKids
        val localSignedInChildrenPerRoom = if (!signedInKidsPerRooms) emptyList() else childcareLocalRepository.getSignedInChildrenPerRoom(childcareId)?.signedInKidsPerRooms
        val localSignedInTeachersPerRoom = if (!signedInTeachersPerRooms) emptyList() else childcareLocalRepository.getSignedInTeachersPerRoom(childcareId)?.signedInTeachersPerRooms
        val localMonthIncome = if (!monthIncome) -1.0 else childcareLocalRepository.getMonthIncomes(childcareId)?.monthIncome
        val localPaymentOverdue = if (!paymentOverdue) -1.0 else childcareLocalRepository.getPaymentOverdue(childcareId)?.paymentOverdue
        val localOverduedInvoices = if (!overduedInvoices) -1 else childcareLocalRepository.getNbInvoiceOverdue(childcareId)?.overduedInvoices
        val localInvitationToSend = if (!invitationsToSend) -1 else childcareLocalRepository.getNbInvitationsToSend(childcareId)?.invitationsToSend

        // Every value is non-null only when it was skipped or found locally, so this returns
        // without any network call.
        if(localnbPendingApprovals != null &&
            localNbSignedInTeachers != null &&
            localSignedInTeachersPerRoom != null &&
            localSignedInChildrenPerRoom != null &&
            localNbSignedInKids != null &&
            localMonthIncome != null &&
            localPaymentOverdue != null &&
            localInvitationToSend != null &&
            localOverduedInvoices != null)
        {
            return AdminChildcareChildcareInformation(
                childcareId,
                localnbPendingApprovals,
                localNbSignedInTeachers,
                localNbSignedInKids,
                localSignedInChildrenPerRoom.map { signedInPerRoom -> AdminChildcareChildcareInformationSignedInPerRoom(signedInPerRoom.roomId, signedInPerRoom.signedIn) },
                localSignedInTeachersPerRoom.map { signedInPerRoom -> AdminChildcareChildcareInformationSignedInPerRoom(signedInPerRoom.roomId, signedInPerRoom.signedIn) },
                localMonthIncome,
                localPaymentOverdue,
                localOverduedInvoices,
                localInvitationToSend
            )
        }

        // Arguments follow the HTTP repository's parameter order, which differs from this
        // method's. Each flag is true only for a value that was requested but not cached.
        val remote = childcareHTTPRepository.getChildcareInformation(
            childcareId,
            localNbSignedInKids == null,
            localSignedInChildrenPerRoom == null,
            localSignedInTeachersPerRoom == null,
            localNbSignedInTeachers == null,
            localInvitationToSend == null,
            localnbPendingApprovals == null,
            localMonthIncome == null,
            localPaymentOverdue == null,
            localOverduedInvoices == null)

        if (remote != null) {

            // The !! throws if the response lacks a value that was requested. Each value taken
            // from the response is written to the local repository so later calls can skip the
            // network.
            val remoteSignedInKids = localNbSignedInKids ?: remote.signedInKids!!.also { childcareLocalRepository.addNbSignedInKids(remote) }

            // The kids-per-room list is cached only when the response carries it. Otherwise the
            // local value, possibly null, is kept and mapped to an empty list below.
            val remoteSignedInChildren = if(localSignedInChildrenPerRoom == null && remote.signedInKidsPerRooms != null) {
                childcareLocalRepository.addNbSignedInKidsPerRoom(remote)
                remote.signedInKidsPerRooms!!
            } else localSignedInChildrenPerRoom

            // This list is cached whenever it was missing locally, even if the response has none.
            // A null list becomes empty below.
            val remoteSignedInTeachers = if(localSignedInTeachersPerRoom == null) {
                childcareLocalRepository.addNbSignedInTeachersPerRoom(remote)
                remote.signedInTeachersPerRooms
            } else localSignedInTeachersPerRoom

            return AdminChildcareChildcareInformation(
                childcareId = childcareId,
                signedInKids = remoteSignedInKids,
                signedInChildrenPerRoom = remoteSignedInChildren?.map { AdminChildcareChildcareInformationSignedInPerRoom(it.roomId,it.signedIn) } ?: emptyList(),
                signedInTeachersPerRoom = remoteSignedInTeachers?.map { AdminChildcareChildcareInformationSignedInPerRoom(it.roomId,it.signedIn) } ?: emptyList(),
                signedInTeachers = localNbSignedInTeachers ?: remote.signedInTeachers!!.also { childcareLocalRepository.addNbSignedInTeachers(remote) },
                paymentOverdue = localPaymentOverdue ?: remote.paymentOverdue!!.also { childcareLocalRepository.addPaymentOverdue(remote) },
                nbPendingApprovals = localnbPendingApprovals ?: remote.nbPendingApprovals!!.also { childcareLocalRepository.addNbPendingApprovals(remote) },
                monthIncome = localMonthIncome ?: remote.monthIncome!!.also { childcareLocalRepository.addMonthIncomes(remote) },
                overduedInvoices = localOverduedInvoices ?: remote.overduedInvoices!!.also { childcareLocalRepository.addNbInvoiceOverdue(remote) },
                invitationsToSend = localInvitationToSend ?: remote.invitationsToSend!!.also { childcareLocalRepository.addNbInvitationsToSend(remote) }
            )
        } else {
            // With no response, unresolved values get the same -1 or empty-list values used for
            // "not requested", so callers cannot tell the two apart.
            return AdminChildcareChildcareInformation(
                childcareId,
                localnbPendingApprovals ?: -1,
                localNbSignedInTeachers ?: -1,
                localNbSignedInKids ?: -1,
                localSignedInChildrenPerRoom?.map { AdminChildcareChildcareInformationSignedInPerRoom(it.roomId,it.signedIn) } ?: emptyList(),
                localSignedInTeachersPerRoom?.map { AdminChildcareChildcareInformationSignedInPerRoom(it.roomId,it.signedIn) } ?: emptyList(),
                localMonthIncome ?: -1.0,
                localPaymentOverdue ?: -1.0,
                localOverduedInvoices ?: -1,
                localInvitationToSend ?: -1
            )
        }
    }

    override suspend fun addAbsence(
        childcareId: Long,
        kidId: Long,
        start: LocalDate,
        end: LocalDate,
        note: String
    ): Result<Unit> {
        // The dates are sent as six-character two-digit year, month, day strings.
        val sanitizedFrom = start.format(DateTimeFormatter.ofPattern("yyMMdd"))
        val sanitizedUntil = end.format(DateTimeFormatter.ofPattern("yyMMdd"))

        val result = childcareHTTPRepository.addAbsence(childcareId, kidId, sanitizedFrom, sanitizedUntil, note)
        // The result is mapped to Unit, so callers only learn success or failure.
        return result.toResult { }
    }



    /**
     * An empty local room list counts as not cached. A childcare with no rooms therefore hits the
     * HTTP repository on every call.
     */
    override suspend fun getRooms(childcareId: Long) =
        (childcareLocalRepository.getRooms(childcareId)
            .takeIf(List<RoomDto>::isNotEmpty) ?: childcareHTTPRepository.getRooms(childcareId).also {
                // The fetched list replaces the cached rooms for this childcare, including when it
                // is empty.
                childcareLocalRepository.replaceRooms(childcareId, it)
        }).let {
            it.map { roomDto ->
                Room(roomDto.id, roomDto.name, roomDto.ratio, roomDto.email, null)
            }
        }

}
