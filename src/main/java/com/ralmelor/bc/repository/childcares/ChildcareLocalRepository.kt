/*
 * Keeps childcare data on disk as a file-backed cache: each DTO is stored as its own file, and
 * each list is a directory of such files. The nested descriptor classes turn a childcare id, and
 * for lists an item's key, into a path. The private helpers readItem, readCachedItem, readList,
 * saveItem and replaceList do the actual file work through CacheRepository, which also supplies
 * gson and the expiry check. Every per-childcare cache sits under childcareCachePath, which is
 * nested inside the directory of the childcare list. Reads delete expired files and return null or
 * an empty list, so callers cannot tell a missing entry from an expired one.
 */
package com.ralmelor.bc.repository.childcares

import com.ralmelor.bc.repository.cache.CacheContent
import com.ralmelor.bc.repository.cache.CacheRepository
import com.ralmelor.bc.repository.cache.FixIdDataCache
import com.ralmelor.bc.repository.cache.IDataCache
import com.ralmelor.bc.repository.cache.ListContentCache
import com.ralmelor.bc.repository.cache.MultipleListContentCache
import com.ralmelor.bc.repository.childcares.dto.AdminDto
import com.ralmelor.bc.repository.childcares.dto.ChildDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareBankAccountDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareGetSecuritySettingsDto
import com.ralmelor.bc.repository.childcares.dto.ChildcareSettingsDto
import com.ralmelor.bc.repository.childcares.dto.ParentDto
import com.ralmelor.bc.repository.childcares.dto.RoomDto
import com.ralmelor.bc.repository.childcares.dto.SignInKioskDto
import com.ralmelor.bc.repository.childcares.dto.SummaryEmailDto
import com.ralmelor.bc.repository.childcares.dto.TeacherDto
import com.ralmelor.bc.repository.users.dto.AdminChildcareChildcareInformationDto
import com.ralmelor.bc.utils.BCUtils

import java.io.File
import java.nio.charset.Charset
import java.util.logging.Level

import javax.inject.Inject

import org.threeten.bp.Duration

/**
 * Serves the IChildcareRepository overrides from this cache. The extra public set, add, replace,
 * delete and clear methods let other code fill and invalidate the same files.
 */
class ChildcareLocalRepository @Inject constructor(private val cache: CacheRepository) : IChildcareRepository {

    override suspend fun getChildcares(): List<ChildcareDto> {
        // The childcare list is the only cache rooted directly at cache.dir rather than under a
        // per-childcare path.
        return readList(ChildcareCache(cache.dir))
    }

    override suspend fun getChildcare(id: Long): ChildcareDto? {
        // Looks up one childcare in the same directory that getChildcares reads, using its id as
        // the item key.
        return readCachedItem(ChildcareCache(cache.dir), id)
    }

    override suspend fun getChildcareSettings(id: Long): ChildcareSettingsDto? {
        // Reads the same file as getSettings, because both build ChildcareSettingsCache from the
        // same path and pass the same id.
        return readCachedItem(ChildcareSettingsCache(childcareCachePath(id)), "id")
    }

    override suspend fun getBankAccount(childcareId: Long): ChildcareBankAccountDto? {
        return readCachedItem(ChildcareBankAccountCache(childcareCachePath(childcareId)), "id")
    }

    fun setBankAccount(childcareId: Long, dto: ChildcareBankAccountDto) {
        // The target folder comes from the childcareId argument, not from anything inside dto.
        saveItem(ChildcareBankAccountCache(childcareCachePath(childcareId)), dto)
    }

    override suspend fun getSignInKiosk(childcareId: Long): SignInKioskDto? {
        return readCachedItem(SignInKioskCache(childcareCachePath(childcareId)), "id")
    }

    override suspend fun getSummaryEmail(childcareId: Long): SummaryEmailDto? {
        return readCachedItem(SummaryEmailCache(childcareCachePath(childcareId)), "id")
    }

    override suspend fun getRooms(childcareId: Long): List<RoomDto> {
        return readList(RoomsCache(childcareCachePath(childcareId)))
    }

    override suspend fun getTeachers(childcareId: Long): List<TeacherDto> {
        return readList(TeachersCache(childcareCachePath(childcareId)))
    }

    override suspend fun getParents(childcareId: Long): List<ParentDto> {
        return readList(ParentsCache(childcareCachePath(childcareId)))
    }

    fun getChildren(childcareId: Long, status: List<String>?): List<ChildDto> {
        // Each status combination has its own subdirectory, so this returns only the children
        // stored by replaceChildren with an equal status list in the same order.
        return readList(ChildrenCacheWithStatus(childcareCachePath(childcareId), status))
    }

    override suspend fun getAdmins(childcareId: Long): List<AdminDto> {
        return readList(AdminsCache(childcareCachePath(childcareId)))
    }

    override suspend fun getSettings(childcareId: Long): ChildcareSettingsDto? {
        return readCachedItem(ChildcareSettingsCache(childcareCachePath(childcareId)), "id")
    }

    override suspend fun getChildcareSecuritySettings(childcareId: Long): ChildcareGetSecuritySettingsDto.ChildcareInfoWrapperDto? {
        return readCachedItem(ChildcareSecuritySettingsCache(childcareCachePath(childcareId)), "id")
    }

    fun setSettings(billingSettings: ChildcareSettingsDto) {
        // The folder is chosen by billingSettings.childcareId, so that field decides which
        // childcare's settings file is overwritten.
        saveItem(ChildcareSettingsCache(childcareCachePath(billingSettings.childcareId)), billingSettings)
    }

    fun setSecuritySettings(
        childcareId: Long,
        securitySettings: ChildcareGetSecuritySettingsDto.ChildcareInfoWrapperDto
    ) {
        saveItem(ChildcareSecuritySettingsCache(childcareCachePath(childcareId)), securitySettings)
    }

    fun clearSecuritySettings(childcareId: Long) {
        // Removes only the fixed security-settings file. The other cached files in the childcare
        // folder stay in place.
        cache.removeCache(ChildcareSecuritySettingsCache(childcareCachePath(childcareId)).itemPath())
    }

    fun clearSettings(childcareId: Long) {
        cache.removeCache(ChildcareSettingsCache(childcareCachePath(childcareId)).itemPath())
    }

    fun getRoom(childcareId: Long, roomId: Long): RoomDto? {
        // Reads a single room file by id, checked against RoomsCache's own duration. It succeeds
        // even if other files in the list have expired.
        return readCachedItem(RoomsCache(childcareCachePath(childcareId)), roomId)
    }

    fun getAdmin(childcareId: Long, adminId: Long): AdminDto? {
        return readCachedItem(AdminsCache(childcareCachePath(childcareId)), adminId)
    }

    fun getTeacher(childcareId: Long, teacherId: Long): TeacherDto? {
        return readCachedItem(TeachersCache(childcareCachePath(childcareId)), teacherId)
    }

    fun getChild(childcareId: Long, childId: Long): ChildDto? {
        // the child may be cached under any of the status lists, first hit wins
        for (dataCache in ChildrenCache(childcareCachePath(childcareId)).caches) {
            // Each status cache is checked against its own duration, and readItem deletes an
            // expired file it meets while scanning, before moving on to the next cache.
            val child = readItem<ChildDto>(File(dataCache.itemPath(childId).path), dataCache.cacheDuration)
            if (child != null) {
                return child
            }
        }
        return null
    }

    fun deleteRoom(childcareId: Long, roomId: Long) {
        // Removes only this room's file. The rest of the rooms list stays cached.
        cache.removeCache(RoomsCache(childcareCachePath(childcareId)).itemPath(roomId))
    }

    fun deleteAdmin(childcareId: Long, adminId: Long) {
        cache.removeCache(AdminsCache(childcareCachePath(childcareId)).itemPath(adminId))
    }

    fun deleteTeacher(childcareId: Long, teacherId: Long) {
        cache.removeCache(TeachersCache(childcareCachePath(childcareId)).itemPath(teacherId))
    }

    fun deleteChildcares() {
        // Clears the childcare list with an empty replacement. The per-childcare folders are
        // nested in the directory that replaceList removes, so whether they survive depends on
        // CacheRepository.removeCache.
        replaceList(ChildcareCache(cache.dir), listOf())
    }

    fun replaceChildcares(childcares: List<ChildcareDto>) {
        // Any childcare missing from the new list loses its file, because replaceList first
        // removes the whole directory.
        replaceList(ChildcareCache(cache.dir), childcares)
    }

    fun replaceRooms(childcareId: Long, rooms: List<RoomDto>) {
        replaceList(RoomsCache(childcareCachePath(childcareId)), rooms)
    }

    fun replaceTeachers(childcareId: Long, teachers: List<TeacherDto>) {
        replaceList(TeachersCache(childcareCachePath(childcareId)), teachers)
    }

    fun replaceParents(childcareId: Long, parents: List<ParentDto>) {
        replaceList(ParentsCache(childcareCachePath(childcareId)), parents)
    }

    fun replaceChildren(childcareId: Long, status: List<String>?, children: List<ChildDto>) {
        // Replaces only the subdirectory for this status combination. Children cached under other
        // combinations are left alone.
        replaceList(ChildrenCacheWithStatus(childcareCachePath(childcareId), status), children)
    }

    fun removeChildren(childcareId: Long) {
        // Removes the children root, which holds every status subdirectory, so the children cache
        // is cleared for all statuses at once.
        cache.removeCache(ChildrenCache(childcareCachePath(childcareId)).root)
    }

    fun replaceAdmins(childcareId: Long, admins: List<AdminDto>) {
        replaceList(AdminsCache(childcareCachePath(childcareId)), admins)
    }

    fun addRoom(childcareId: Long, room: RoomDto) {
        saveItem(RoomsCache(childcareCachePath(childcareId)), room)
    }

    fun addTeacher(childcareId: Long, teacher: TeacherDto) {
        saveItem(TeachersCache(childcareCachePath(childcareId)), teacher)
    }

    fun addAdmin(childcareId: Long, admin: AdminDto) {
        saveItem(AdminsCache(childcareCachePath(childcareId)), admin)
    }

    fun addSignInKiosk(childcareId: Long, signInKioskDto: SignInKioskDto) {
        saveItem(SignInKioskCache(childcareCachePath(childcareId)), signInKioskDto)
    }

    fun addSummaryEmail(childcareId: Long, summaryEmailDto: SummaryEmailDto) {
        saveItem(SummaryEmailCache(childcareCachePath(childcareId)), summaryEmailDto)
    }

    fun getNbPendingApprovals(childcareId: Long): AdminChildcareChildcareInformationDto? {
        // Each dashboard figure is a separate fixed-name file holding the same DTO type, so the
        // cache class, not the data, decides which figure is returned.
        return readCachedItem(PendingApprovalCache(childcareCachePath(childcareId)), "id")
    }

    fun getSignedInChildrenPerRoom(childcareId: Long): AdminChildcareChildcareInformationDto? {
        return readCachedItem(SignedInChildrenPerRoomCache(childcareCachePath(childcareId)), "id")
    }

    fun getSignedInTeachersPerRoom(childcareId: Long): AdminChildcareChildcareInformationDto? {
        return readCachedItem(SignedInTeachersPerRoomCache(childcareCachePath(childcareId)), "id")
    }

    fun getNbSignedInTeachers(childcareId: Long): AdminChildcareChildcareInformationDto? {
        return readCachedItem(NbSignedInTeachersCache(childcareCachePath(childcareId)), "id")
    }

    fun getNbSignedInKids(childcareId: Long): AdminChildcareChildcareInformationDto? {
        return readCachedItem(NbSignedInKidsCache(childcareCachePath(childcareId)), "id")
    }

    fun getMonthIncomes(childcareId: Long): AdminChildcareChildcareInformationDto? {
        return readCachedItem(MonthIncomesCache(childcareCachePath(childcareId)), "id")
    }

    fun getPaymentOverdue(childcareId: Long): AdminChildcareChildcareInformationDto? {
        return readCachedItem(PaymentOverdueCache(childcareCachePath(childcareId)), "id")
    }

    fun getNbInvoiceOverdue(childcareId: Long): AdminChildcareChildcareInformationDto? {
        return readCachedItem(NbInvoiceOverdueCache(childcareCachePath(childcareId)), "id")
    }

    fun getNbInvitationsToSend(childcareId: Long): AdminChildcareChildcareInformationDto? {
        return readCachedItem(NbInvitationsToSendCache(childcareCachePath(childcareId)), "id")
    }

    fun addNbPendingApprovals(dto: AdminChildcareChildcareInformationDto) {
        // The folder comes from dto.childcareId, so a DTO carrying the wrong childcare id is
        // written into another childcare's folder.
        saveItem(PendingApprovalCache(childcareCachePath(dto.childcareId)), dto)
    }

    fun addNbSignedInTeachers(dto: AdminChildcareChildcareInformationDto) {
        saveItem(NbSignedInTeachersCache(childcareCachePath(dto.childcareId)), dto)
    }

    fun addNbSignedInKids(dto: AdminChildcareChildcareInformationDto) {
        saveItem(NbSignedInKidsCache(childcareCachePath(dto.childcareId)), dto)
    }

    fun addNbSignedInKidsPerRoom(dto: AdminChildcareChildcareInformationDto) {
        // Writes the file that getSignedInChildrenPerRoom reads.
        saveItem(SignedInChildrenPerRoomCache(childcareCachePath(dto.childcareId)), dto)
    }

    fun addNbSignedInTeachersPerRoom(dto: AdminChildcareChildcareInformationDto) {
        // Writes the file that getSignedInTeachersPerRoom reads.
        saveItem(SignedInTeachersPerRoomCache(childcareCachePath(dto.childcareId)), dto)
    }

    fun addMonthIncomes(dto: AdminChildcareChildcareInformationDto) {
        saveItem(MonthIncomesCache(childcareCachePath(dto.childcareId)), dto)
    }

    fun addPaymentOverdue(dto: AdminChildcareChildcareInformationDto) {
        saveItem(PaymentOverdueCache(childcareCachePath(dto.childcareId)), dto)
    }

    fun addNbInvoiceOverdue(dto: AdminChildcareChildcareInformationDto) {
        saveItem(NbInvoiceOverdueCache(childcareCachePath(dto.childcareId)), dto)
    }

    fun addNbInvitationsToSend(dto: AdminChildcareChildcareInformationDto) {
        saveItem(NbInvitationsToSendCache(childcareCachePath(dto.childcareId)), dto)
    }

    /**
     * Appends the childcare id to the content path of the childcare list and ends with a
     * separator. Every per-childcare cache adds its own segment directly after that separator.
     */
    private fun childcareCachePath(childcareId: Long) =
        ChildcareCache(cache.dir).contentPath.path + childcareId + File.separator

    /**
     * A missing or expired file gives null, and an expired file is deleted first. Any failure
     * while reading or parsing is logged and also gives null, but in that case the file is kept.
     */
    private inline fun <reified T : Any> readItem(file: File, cacheDuration: Duration): T? {
        if (!cache.isValidCache(file, cacheDuration)) {
            if (file.exists()) {
                file.delete()
            }
            return null
        }
        // The type parameter is reified so that gson receives the runtime class. A generic type
        // such as a list can therefore not be read here.
        return runCatching { cache.gson.fromJson(file.readText(Charset.defaultCharset()), T::class.java) }
            .onFailure { BCUtils.log(Level.WARNING, "could not read cache file for ${T::class}: ${it.message}") }
            .getOrNull()
    }

    private inline fun <reified T : Any> readCachedItem(dataCache: IDataCache<T>, id: Any): T? {
        // The path comes from the cache's id-based itemPath. For list caches the id must match the
        // key that saveItem or replaceList used when writing.
        return readItem(File(dataCache.itemPath(id).path), dataCache.cacheDuration)
    }

    private inline fun <reified T : Any> readList(listCache: ListContentCache<T>): List<T> {
        // listFiles returns null when the directory does not exist or is not a directory, and that
        // case falls through to an empty list.
        val files = File(listCache.contentPath.path).listFiles()
        val cacheDuration = listCache.cacheDuration
        if (files != null) {
            // Subdirectories are skipped. The childcares directory holds the per-childcare
            // folders, and the children root holds the status folders, and neither should be
            // parsed as items.
            val cacheFiles = files.filter { it.isFile }
            // a single expired file invalidates the whole list
            return if (cacheFiles.all { cache.isValidCache(it, cacheDuration) }) {
                // Each file is checked a second time inside readItem, this time against
                // cache.cacheDuration rather than the list's duration. A file that fails this
                // check, or fails to parse, is dropped by mapNotNull.
                cacheFiles.mapNotNull { readItem<T>(it, cache.cacheDuration) }
            } else {
                // All item files are deleted, so later reads return empty until replaceList fills
                // the directory again. An empty directory passes the all check and also returns an
                // empty list.
                cacheFiles.forEach { it.delete() }
                emptyList()
            }
        }
        return emptyList()
    }

    private fun <T> saveItem(dataCache: IDataCache<T>, item: T) {
        // The path is derived from the item itself through the cache's itemPath function. Saving
        // two items that share a key therefore targets the same file.
        cache.createCache(dataCache.itemPath.invoke(item), CacheContent(item))
    }

    private fun <T> replaceList(listCache: ListContentCache<T>, items: List<T>) {
        // The old directory is removed first so that items absent from the new list do not linger.
        // With an empty list the call only clears the directory.
        cache.removeCache(listCache.contentPath)
        for (item in items) {
            cache.createCache(listCache.itemPath.invoke(item), CacheContent(item))
        }
    }

    /**
     * Holds the list of all childcares, one entry per childcare, keyed by the string form of its
     * id.
     */
    private data class ChildcareCache(val cacheFile: File) : ListContentCache<ChildcareDto>(
            cacheFile.path + File.separator + "childcares" + File.separator,
            { it.id.toString() })

    /**
     * A fixed-id cache stores a single item under a fixed name inside the childcare folder, so
     * each childcare has at most one of these items.
     */
    private data class ChildcareSettingsCache(val childcareCachePath: String) : FixIdDataCache<ChildcareSettingsDto>(childcareCachePath, "settings")

    private data class ChildcareBankAccountCache(val childcareCachePath: String) : FixIdDataCache<ChildcareBankAccountDto>(childcareCachePath, "bank-account")

    private data class SignInKioskCache(val childcareCachePath: String) : FixIdDataCache<SignInKioskDto>(childcareCachePath, "signinkiosk")

    private data class SummaryEmailCache(val childcareCachePath: String) : FixIdDataCache<SummaryEmailDto>(childcareCachePath, "summaryemail")

    private data class ChildcareSecuritySettingsCache(val childcareCachePath: String) : FixIdDataCache<ChildcareGetSecuritySettingsDto.ChildcareInfoWrapperDto>(childcareCachePath, "security-settings")

    /**
     * Rooms are keyed by the string form of their id, which getRoom and deleteRoom use to reach a
     * single room's file.
     */
    private data class RoomsCache(val childcareCachePath: String) : ListContentCache<RoomDto>(childcareCachePath + "rooms" + File.separator, { it.id.toString() })

    private data class TeachersCache(val childcareCachePath: String) : ListContentCache<TeacherDto>(childcareCachePath + "teachers" + File.separator, TeacherIdKey)

    private data class ParentsCache(val childcareCachePath: String) : ListContentCache<ParentDto>(childcareCachePath + "parents" + File.separator, ParentIdKey)

    /**
     * Spans the whole children root. getChild walks its caches to find a child without knowing
     * which status list stored it.
     */
    private data class ChildrenCache(val childcareCachePath: String) : MultipleListContentCache<ChildDto>(childcareCachePath + "children" + File.separator, ChildIdKey)

    /**
     * The directory name joins the statuses with dashes after the prefix. For example,
     * listOf("A","B") gives children/staA-B/, and both null and an empty list give children/sta/.
     */
    private data class ChildrenCacheWithStatus(val childcareCachePath: String, val status: List<String>?) : ListContentCache<ChildDto>(childcareCachePath + "children" + File.separator + "sta" + (status?.joinToString("-") ?: "") + File.separator, ChildWithStatusIdKey)

    private data class AdminsCache(val childcareCachePath: String) : ListContentCache<AdminDto>(childcareCachePath + "admins" + File.separator, AdminIdKey)

    /**
     * These dashboard caches share one folder with the settings files, so their fixed names must
     * stay distinct or they will overwrite one another.
     */
    private data class PendingApprovalCache(val childcareCachePath: String) : FixIdDataCache<AdminChildcareChildcareInformationDto>(childcareCachePath, "pendingAppr")

    private data class SignedInChildrenPerRoomCache(val childcareCachePath: String) : FixIdDataCache<AdminChildcareChildcareInformationDto>(childcareCachePath, "sicPerRoom")

    private data class SignedInTeachersPerRoomCache(val childcareCachePath: String) : FixIdDataCache<AdminChildcareChildcareInformationDto>(childcareCachePath, "sitPerRoom")

    private data class NbSignedInTeachersCache(val childcareCachePath: String) : FixIdDataCache<AdminChildcareChildcareInformationDto>(childcareCachePath, "nbSignedInTeachers")

    private data class NbSignedInKidsCache(val childcareCachePath: String) : FixIdDataCache<AdminChildcareChildcareInformationDto>(childcareCachePath, "nbSignedInKids")

    private data class MonthIncomesCache(val childcareCachePath: String) : FixIdDataCache<AdminChildcareChildcareInformationDto>(childcareCachePath, "monthIncomes")

    private data class PaymentOverdueCache(val childcareCachePath: String) : FixIdDataCache<AdminChildcareChildcareInformationDto>(childcareCachePath, "paymentOverdue")

    private data class NbInvoiceOverdueCache(val childcareCachePath: String) : FixIdDataCache<AdminChildcareChildcareInformationDto>(childcareCachePath, "nbInvoiceOverdue")

    private data class NbInvitationsToSendCache(val childcareCachePath: String) : FixIdDataCache<AdminChildcareChildcareInformationDto>(childcareCachePath, "nbInvitationsToSend")

}
