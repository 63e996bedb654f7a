/*
 * Keeps billing data for each childcare as JSON files under the cache repository's directory, with
 * one directory per kind of data and one file per item, and list headers stored apart from items.
 * Every read first runs cache.isValidCache on each file. A single item or header that fails is
 * deleted and treated as absent. For a list, one failing file deletes the whole set and an empty
 * list is returned. Writes either replace a set, removing the old header and content before
 * writing, or add to it, writing over files of the same name. All paths start from
 * childcareCachePath and are built by the small cache classes at the end, whose itemId gives each
 * item's file name.
 */
package com.ralmelor.bc.repository.billing

import com.ralmelor.bc.business.childcares.model.SearchInvoiceKind
import com.ralmelor.bc.repository.billing.dto.ActiveBillingProgramDto
import com.ralmelor.bc.repository.billing.dto.BillingProgramDto
import com.ralmelor.bc.repository.billing.dto.ChargeDto
import com.ralmelor.bc.repository.billing.dto.InvoiceDto
import com.ralmelor.bc.repository.billing.dto.OneTimeChargeProductDto
import com.ralmelor.bc.repository.billing.dto.RegularInvoiceDto
import com.ralmelor.bc.repository.cache.CacheContent
import com.ralmelor.bc.repository.cache.CacheRepository
import com.ralmelor.bc.repository.cache.ListContentCache
import com.ralmelor.bc.repository.cache.PaginatedContentCache
import com.ralmelor.bc.repository.cache.defaultApiListHeader
import com.ralmelor.bc.repository.childcares.dto.ApiListContent
import com.ralmelor.bc.repository.childcares.dto.ApiListHeader
import com.ralmelor.bc.utils.BCUtils
import java.io.File
import java.nio.charset.Charset
import java.util.logging.Level
import javax.inject.Inject
import kotlin.random.Random

/**
 * The injected CacheRepository supplies everything used here: the base dir, gson for parsing, the
 * default cacheDuration, the validity check, and file creation and removal.
 */
class BillingLocalRepository @Inject constructor(
    private val cache: CacheRepository
) : IBillingRepository {

    /**
     * Returns the childcare's cached programs, or an empty list when the directory is absent or
     * any file fails the check. Example: with three files where one fails, all three are deleted
     * and the result is empty.
     */
    override suspend fun getBillingPrograms(childcareId: Long): List<BillingProgramDto> {
        val dataCache = BillingProgramCache(childcareCachePath(childcareId))

        // If any entry has expired, the whole directory is dropped
        val items = File(dataCache.contentPath.value).listFiles()
            ?.filter { it.isFile }
            ?.takeIf { files ->
                files.none { !cache.isValidCache(it, dataCache.cacheDuration) }.also { isValid ->
                    if (!isValid)
                        // After this delete, also leaves isValid false, so takeIf yields null and
                        // mapNotNull is skipped entirely.
                        files.forEach { it.delete() }
                }
            }
            ?.mapNotNull {
                // This is a second check on each file. A file that passes but cannot be parsed
                // gives null from cacheToJson, so only that item is left out while the others are
                // still returned.
                if (cache.isValidCache(it, cache.cacheDuration)) {
                    it.cacheToJson<BillingProgramDto>()
                } else {
                    if (it.exists())
                        it.delete()

                    null
                }
            }
            ?: emptyList()

        return items
    }

    /**
     * Looks up a single file named from programId instead of listing the directory, so other
     * programs' files are neither read nor checked.
     */
    fun getBillingProgram(childcareId: Long, programId: Long): BillingProgramDto? {
        val dataCache = BillingProgramCache(childcareCachePath(childcareId))

        return File(dataCache.itemPath(programId).value)
            .let {
                // The exists check below keeps delete from running on a file that was never
                // written.
                if (cache.isValidCache(it, dataCache.cacheDuration)) {
                    it.cacheToJson<BillingProgramDto>()
                } else {
                    if (it.exists())
                        it.delete()

                    null
                }
            }
    }

    /**
     * The content directory is removed first so that programs no longer in the list do not linger.
     * A program with a null id is stored under a random number, so getBillingProgram cannot find
     * it by id.
     */
    fun replaceBillingPrograms(childcareId: Long, programs: List<BillingProgramDto>) {
        val dataCache = BillingProgramCache(childcareCachePath(childcareId))

        cache.removeCache(dataCache.contentPath)

        programs.forEach { cache.createCache(dataCache.itemPath.invoke(it), CacheContent(it)) }
    }

    /**
     * The header and the items are checked separately. A header that still passes can therefore
     * come back together with empty content once the items have been dropped.
     */
    fun getInvoices(childcareId: Long, kind: SearchInvoiceKind): ApiListContent<InvoiceDto> {
        val dataCache = toCachePath(kind, childcareId)

        val header = File(dataCache.headerPath.value)
            .let {
                if (cache.isValidCache(it, cache.cacheDuration)) {
                    it.cacheToJson<ApiListHeader>()
                } else {
                    if (it.exists())
                        it.delete()

                    null
                }
            }
            ?: defaultApiListHeader

        // The item files for the chosen kind sit under its own contentPath, so upcoming, all and
        // overdue lists never mix.
        val items = File(dataCache.contentPath.value).listFiles()
            ?.filter { it.isFile }
            ?.takeIf { files ->
                files.none { !cache.isValidCache(it, cache.cacheDuration) }.also { isValid ->
                    if (!isValid)
                        files.forEach { it.delete() }
                }
            }
            ?.mapNotNull {
                if (cache.isValidCache(it, cache.cacheDuration)) {
                    it.cacheToJson<InvoiceDto>()
                } else {
                    if (it.exists())
                        it.delete()

                    null
                }
            }
            ?: emptyList()

        return ApiListContent(items, header)
    }

    /**
     * Works like getInvoices, but on the directory of one parent inside the childcare, so each
     * parent's list expires and is cleared on its own.
     */
    fun getParentInvoices(childcareId: Long, parentId: Long): ApiListContent<InvoiceDto> {
        val dataCache = ParentInvoicesCache(childcareCachePath(childcareId), parentId)

        val header = File(dataCache.headerPath.value)
            .let {
                if (cache.isValidCache(it, cache.cacheDuration)) {
                    it.cacheToJson<ApiListHeader>()
                } else {
                    if (it.exists())
                        it.delete()

                    null
                }
            }
            ?: defaultApiListHeader

        val items = File(dataCache.contentPath.value).listFiles()
            ?.filter { it.isFile }
            ?.takeIf { files ->
                files.none { !cache.isValidCache(it, cache.cacheDuration) }.also { isValid ->
                    if (!isValid)
                        files.forEach { it.delete() }
                }
            }
            ?.mapNotNull {
                if (cache.isValidCache(it, cache.cacheDuration)) {
                    it.cacheToJson<InvoiceDto>()
                } else {
                    if (it.exists())
                        it.delete()

                    null
                }
            }
            ?: emptyList()

        return ApiListContent(items, header)
    }

    /**
     * Reads from the same cachePath as AllInvoicesCache, but the file name comes from the regular
     * invoice id instead of the invoice number.
     */
    fun getRegularInvoice(childcareId: Long, invoiceId: Long): RegularInvoiceDto? {
        val dataCache = RegularInvoiceCache(childcareCachePath(childcareId))

        return File(dataCache.itemPath(invoiceId).value)
            .let {
                if (cache.isValidCache(it, dataCache.cacheDuration)) {
                    it.cacheToJson<RegularInvoiceDto>()
                } else {
                    if (it.exists())
                        it.delete()

                    null
                }
            }
    }

    /**
     * Removes only this invoice's file and leaves the rest of the directory in place.
     */
    fun deleteRegularInvoice(childcareId: Long, invoiceId: Long) {
        val dataCache = RegularInvoiceCache(childcareCachePath(childcareId))

        cache.removeCache(dataCache.itemPath(invoiceId))
    }

    /**
     * The header is written again even when content is empty. Because file names come from the
     * invoice number, two invoices sharing a number leave only the one written last.
     */
    fun replaceInvoices(childcareId: Long, kind: SearchInvoiceKind, invoices: ApiListContent<out InvoiceDto>) {
        val dataCache = toCachePath(kind, childcareId)

        cache.removeCache(dataCache.headerPath)
        cache.removeCache(dataCache.contentPath)

        cache.createCache(dataCache.headerPath, CacheContent(invoices.headers))
        invoices.content.forEach { cache.createCache(dataCache.itemPath.invoke(it), CacheContent(it)) }
    }

    /**
     * Same replace order as replaceInvoices, scoped to one parent's directory.
     */
    fun replaceParentInvoices(childcareId: Long, parentId: Long, invoices: ApiListContent<out InvoiceDto>) {
        val dataCache = ParentInvoicesCache(childcareCachePath(childcareId), parentId)

        cache.removeCache(dataCache.headerPath)
        cache.removeCache(dataCache.contentPath)

        cache.createCache(dataCache.headerPath, CacheContent(invoices.headers))
        invoices.content.forEach { cache.createCache(dataCache.itemPath.invoke(it), CacheContent(it)) }
    }

    /**
     * Removing root drops both the header and the items for this kind only; the other two kinds
     * keep their files.
     */
    fun clearInvoices(childcareId: Long, kind: SearchInvoiceKind) {
        val dataCache = toCachePath(kind, childcareId)

        cache.removeCache(dataCache.root)
    }

    /**
     * ParentsInvoicesCache's cachePath is the prefix of every ParentInvoicesCache path in this
     * childcare, so this clears every parent's invoices at once.
     */
    fun clearParentsInvoices(childcareId: Long) {
        val dataCache = ParentsInvoicesCache(childcareCachePath(childcareId))

        cache.removeCache(dataCache.root)
    }

    fun clearParentInvoices(childcareId: Long, parentId: Long) {
        val dataCache = ParentInvoicesCache(childcareCachePath(childcareId), parentId)

        cache.removeCache(dataCache.root)
    }

    /**
     * Charge files are named by charge.uuid, so charges with the same uuid collapse into one file.
     */
    fun replaceCharges(childcareId: Long, charges: List<ChargeDto>) {
        val dataCache = ChargesCache(childcareCachePath(childcareId))

        cache.removeCache(dataCache.contentPath)
        charges.forEach { cache.createCache(dataCache.itemPath.invoke(it), CacheContent(it)) }
    }

    /**
     * Removes only the charge items. Unlike the invoice clears, root is not used.
     */
    fun clearCharges(childcareId: Long) {
        val dataCache = ChargesCache(childcareCachePath(childcareId))

        cache.removeCache(dataCache.contentPath)
    }

    fun replaceActiveBillingPrograms(childcareId: Long, programs: List<ActiveBillingProgramDto>) {
        val dataCache = ActiveBillingProgramsCache(childcareCachePath(childcareId))

        cache.removeCache(dataCache.contentPath)

        programs.forEach { cache.createCache(dataCache.itemPath.invoke(it), CacheContent(it)) }
    }

    /**
     * Nothing is removed first. The header is overwritten by this page's header, items with a new
     * number are added beside the cached ones, and items with a cached number are overwritten.
     * This lets pages accumulate.
     */
    fun addInvoices(childcareId: Long, kind: SearchInvoiceKind, invoices: ApiListContent<out InvoiceDto>) {
        val dataCache = toCachePath(kind, childcareId)

        cache.createCache(dataCache.headerPath, CacheContent(invoices.headers))
        invoices.content.forEach { cache.createCache(dataCache.itemPath.invoke(it), CacheContent(it)) }
    }

    /**
     * Appends a page to one parent's list on the same terms as addInvoices.
     */
    fun addParentInvoices(childcareId: Long, parentId: Long, invoices: ApiListContent<out InvoiceDto>) {
        val dataCache = ParentInvoicesCache(childcareCachePath(childcareId), parentId)

        cache.createCache(dataCache.headerPath, CacheContent(invoices.headers))
        invoices.content.forEach { cache.createCache(dataCache.itemPath.invoke(it), CacheContent(it)) }
    }

    /**
     * Follows the same all-or-nothing read as getBillingPrograms, over the billing-charges
     * directory.
     */
    fun getCharges(childcareId: Long): List<ChargeDto> {
        val dataCache = ChargesCache(childcareCachePath(childcareId))

        val items = File(dataCache.contentPath.value).listFiles()
            ?.filter { it.isFile }
            ?.takeIf { files ->
                files.none { !cache.isValidCache(it, dataCache.cacheDuration) }.also { isValid ->
                    if (!isValid)
                        files.forEach { it.delete() }
                }
            }
            ?.mapNotNull {
                if (cache.isValidCache(it, cache.cacheDuration)) {
                    it.cacheToJson<ChargeDto>()
                } else {
                    if (it.exists())
                        it.delete()

                    null
                }
            }
            ?: emptyList()

        return items
    }

    /**
     * Follows the same all-or-nothing read, over the billing-programs-active directory.
     */
    fun getActiveBillingPrograms(childcareId: Long): List<ActiveBillingProgramDto> {
        val dataCache = ActiveBillingProgramsCache(childcareCachePath(childcareId))

        val items = File(dataCache.contentPath.value).listFiles()
            ?.filter { it.isFile }
            ?.takeIf { files ->
                files.none { !cache.isValidCache(it, dataCache.cacheDuration) }.also { isValid ->
                    if (!isValid)
                        files.forEach { it.delete() }
                }
            }
            ?.mapNotNull {
                if (cache.isValidCache(it, cache.cacheDuration)) {
                    it.cacheToJson<ActiveBillingProgramDto>()
                } else {
                    if (it.exists())
                        it.delete()

                    null
                }
            }
            ?: emptyList()

        return items
    }

    /**
     * Reads header and items like getInvoices, over the single draft directory of the childcare.
     */
    fun getDraftOneTimeChargeProducts(childcareId: Long): ApiListContent<OneTimeChargeProductDto> {
        val dataCache = DraftOneTimeChargeProductsCache(childcareCachePath(childcareId))

        val header = File(dataCache.headerPath.value)
            .let {
                if (cache.isValidCache(it, cache.cacheDuration)) {
                    it.cacheToJson<ApiListHeader>()
                } else {
                    if (it.exists())
                        it.delete()

                    null
                }
            }
            ?: defaultApiListHeader

        val items = File(dataCache.contentPath.value).listFiles()
            ?.filter { it.isFile }
            ?.takeIf { files ->
                files.none { !cache.isValidCache(it, cache.cacheDuration) }.also { isValid ->
                    if (!isValid)
                        files.forEach { it.delete() }
                }
            }
            ?.mapNotNull {
                if (cache.isValidCache(it, cache.cacheDuration)) {
                    it.cacheToJson<OneTimeChargeProductDto>()
                } else {
                    if (it.exists())
                        it.delete()

                    null
                }
            }
            ?: emptyList()

        return ApiListContent(items, header)
    }

    /**
     * Loads and checks the whole draft list, then does a linear search on product id. A failing
     * cache therefore deletes every draft file and returns null.
     */
    fun getDraftOneTimeChargeProduct(childcareId: Long, invoiceId: Long): OneTimeChargeProductDto? {
        return getDraftOneTimeChargeProducts(childcareId).content.find {
            it.id == invoiceId
        }
    }

    /**
     * Follows the same replace order as replaceInvoices. Files are named by product id.
     */
    fun replaceDraftOneTimeChargeProducts(childcareId: Long, content: ApiListContent<out OneTimeChargeProductDto>) {
        val dataCache = DraftOneTimeChargeProductsCache(childcareCachePath(childcareId))

        cache.removeCache(dataCache.headerPath)
        cache.removeCache(dataCache.contentPath)

        cache.createCache(dataCache.headerPath, CacheContent(content.headers))
        content.content.forEach { cache.createCache(dataCache.itemPath.invoke(it), CacheContent(it)) }
    }

    /**
     * Despite its name, this removes the root of the draft one-time charge products cache.
     */
    fun clearDraftInvoices(childcareId: Long) {
        val dataCache = DraftOneTimeChargeProductsCache(childcareCachePath(childcareId))

        cache.removeCache(dataCache.root)
    }

    /**
     * Appends a page of drafts without removing existing files, as addInvoices does.
     */
    fun addDraftOneTimeChargeProducts(childcareId: Long, content: ApiListContent<out OneTimeChargeProductDto>) {
        val dataCache = DraftOneTimeChargeProductsCache(childcareCachePath(childcareId))

        cache.createCache(dataCache.headerPath, CacheContent(content.headers))
        content.content.forEach { cache.createCache(dataCache.itemPath.invoke(it), CacheContent(it)) }
    }

    // Reads a cached JSON file; a read or parse failure is logged and yields null
    private inline fun <reified T : Any> File.cacheToJson(): T? =
        runCatching { cache.gson.fromJson(readText(Charset.defaultCharset()), T::class.java) }
            .onFailure { BCUtils.log(Level.WARNING, "could not read cache file for ${T::class}: ${it.message}") }
            .getOrNull()

    /**
     * The when covers each SearchInvoiceKind, and each kind maps to its own directory name under
     * the childcare path.
     */
    private fun toCachePath(kind: SearchInvoiceKind, childcareId: Long): PaginatedContentCache<InvoiceDto> =
        when (kind) {
            SearchInvoiceKind.UPCOMING -> UpcomingInvoicesCache(childcareCachePath(childcareId))
            SearchInvoiceKind.ALL -> AllInvoicesCache(childcareCachePath(childcareId))
            SearchInvoiceKind.OVERDUE -> OverdueInvoicesCache(childcareCachePath(childcareId))
        }

    /**
     * The path always ends with a separator, so the cache classes append their directory names
     * directly. Example: dir path /c and id 42 give /c/childcares/42/.
     */
    private fun childcareCachePath(childcareId: Long): String =
        cache.dir.path + File.separator +
        "childcares" + File.separator + childcareId + File.separator

    /**
     * Upcoming invoices are keyed by number under invoices-upcoming.
     */
    private data class UpcomingInvoicesCache(val childcareCachePath: String) :
        PaginatedContentCache<InvoiceDto>(
            cachePath = "${childcareCachePath}invoices-upcoming${File.separator}",
            itemId = { it.number }
        )

    private data class AllInvoicesCache(val childcareCachePath: String) :
        PaginatedContentCache<InvoiceDto>(
            cachePath = "${childcareCachePath}invoices-all${File.separator}",
            itemId = { it.number }
        )

    private data class OverdueInvoicesCache(val childcareCachePath: String) :
        PaginatedContentCache<InvoiceDto>(
            cachePath = "${childcareCachePath}invoices-ovd${File.separator}",
            itemId = { it.number }
        )

    /**
     * Typed on Unit with an empty itemId. In this file it is only used to clear the shared
     * parents/invoices directory.
     */
    private data class ParentsInvoicesCache(val childcareCachePath: String) :
        PaginatedContentCache<Unit>(
            cachePath = "${childcareCachePath}parents${File.separator}invoices${File.separator}",
            itemId = { "" }
        )

    /**
     * Nests each parent's invoices under parents/invoices/<parentId>/, below
     * ParentsInvoicesCache's path.
     */
    private data class ParentInvoicesCache(val childcareCachePath: String, val parentId: Long) :
        PaginatedContentCache<InvoiceDto>(
            cachePath = "${childcareCachePath}parents${File.separator}invoices${File.separator}$parentId${File.separator}",
            itemId = { it.number }
        )

    /**
     * This class shares the invoices-all directory string with AllInvoicesCache, so clearing all
     * invoices there can also affect regular invoices stored here.
     */
    private data class RegularInvoiceCache(val childcareCachePath: String) :
        ListContentCache<RegularInvoiceDto>(
            cachePath = "${childcareCachePath}invoices-all${File.separator}",
            itemId = { it.id.toString() }
        )

    /**
     * A null id falls back to Random.nextLong, so such programs get a random, non-repeatable file
     * name.
     */
    private data class BillingProgramCache(val childcareCachePath: String) :
        ListContentCache<BillingProgramDto>(
            cachePath = "${childcareCachePath}billing-programs${File.separator}",
            itemId = { (it.id ?: Random.nextLong()).toString() }
        )

    /**
     * Files in billing-charges are named by the nested charge's uuid instead of a numeric id.
     */
    private data class ChargesCache(val childcareCachePath: String) :
        ListContentCache<ChargeDto>(
            cachePath = "${childcareCachePath}billing-charges${File.separator}",
            itemId = { it.charge.uuid }
        )

    private data class ActiveBillingProgramsCache(val childcareCachePath: String) :
        ListContentCache<ActiveBillingProgramDto>(
            cachePath = "${childcareCachePath}billing-programs-active${File.separator}",
            itemId = { it.id.toString() }
        )

    /**
     * Draft one-time charge products are paginated and keyed by id, under billing-otc-draft.
     */
    private data class DraftOneTimeChargeProductsCache(val childcareCachePath: String) :
        PaginatedContentCache<OneTimeChargeProductDto>(
            cachePath = "${childcareCachePath}billing-otc-draft${File.separator}",
            itemId = { it.id.toString() }
        )
}
