/*
 * Keeps a childcare's enrollment data as JSON files on disk, with one file per item, through the
 * injected CacheRepository. That repository supplies the base directory, the validity check, the
 * Gson instance and the create and remove calls. Each path starts from childcareCachePath, except
 * the promotional video's. Private descriptor classes then add a subdirectory per kind of data:
 * fixed-id ones for single values and list ones for children, waitlist, forms and enrolling forms.
 * Each list getter reads every file in its directory, and each replace call removes that
 * directory's cached content before writing the new items. Read and parse failures are caught,
 * logged as warnings, and turn into null or a skipped item.
 */
package com.ralmelor.bc.repository.enrollment

import com.ralmelor.bc.repository.cache.CacheContent
import com.ralmelor.bc.repository.cache.CacheRepository
import com.ralmelor.bc.repository.cache.FixIdDataCache
import com.ralmelor.bc.repository.cache.ListContentCache
import com.ralmelor.bc.repository.enrollment.dto.EnrollingFormDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentChildDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyDto
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFormDto
import com.ralmelor.bc.utils.BCUtils
import java.io.File
import java.nio.charset.Charset
import java.util.logging.Level
import javax.inject.Inject

class EnrollmentLocalRepository @Inject constructor(private val cache: CacheRepository) {

  /**
   * Returns the cached string while its file passes isValidCache with the descriptor's
   * cacheDuration. A missing, stale or unparsable file yields null.
   */
  fun getPromotionalVideo(): String? {
    val dataCache = promotionalVideoCache(cache)
    val file = File(dataCache.itemPath("id").value)
    return if (cache.isValidCache(file, dataCache.cacheDuration)) {
      runCatching { cache.gson.fromJson(file.readText(Charset.defaultCharset()), String::class.java) }
          .onFailure {
            BCUtils.log(Level.WARNING, "could not read cache file for ${String::class}: ${it.message}")
          }
          .getOrNull()
    } else {
      // expired entries are dropped
      if (file.exists()) file.delete()
      null
    }
  }

  /**
   * The descriptor's root has no childcare id in it, so this one value is shared by every
   * childcare.
   */
  fun setPromotionalVideo(url: String) {
    val dataCache = promotionalVideoCache(cache)
    cache.createCache(dataCache.itemPath.invoke(url), CacheContent(url))
  }

  /**
   * Clears only the enrolled-children and waitlist lists. Forms, enrolling forms and families of
   * the childcare stay cached.
   */
  fun clearChildrenCache(childcareId: Long) {
    replaceEnrollmentChildren(childcareId, emptyList())
    replaceWaitlist(childcareId, emptyList())
  }
  /**
   * A missing directory (listFiles returns null) gives an empty list, and subdirectories are
   * skipped. The result follows listFiles order, which java.io.File does not define.
   */
  fun getEnrollmentChildren(childcareId: Long): List<EnrollmentChildDto> {
    val dataCache = enrollmentCache(childcareId)
    val files = File(dataCache.contentPath.value).listFiles()
    val cacheDuration = dataCache.cacheDuration
    if (files == null) return emptyList()
    val contentFiles = files.filter { it.isFile }
    // a single expired file invalidates the whole list
    if (!contentFiles.all { cache.isValidCache(it, cacheDuration) }) {
      contentFiles.forEach { it.delete() }
      return emptyList()
    }
    return contentFiles.mapNotNull { file ->
      if (cache.isValidCache(file, cache.cacheDuration)) {
        // A file that cannot be read or parsed is logged and left out but not deleted, so the
        // result can be shorter than the file count.
        runCatching {
              cache.gson.fromJson(
                  file.readText(Charset.defaultCharset()), EnrollmentChildDto::class.java)
            }
            .onFailure {
              BCUtils.log(
                  Level.WARNING,
                  "could not read cache file for ${EnrollmentChildDto::class}: ${it.message}")
            }
            .getOrNull()
      } else {
        if (file.exists()) file.delete()
        null
      }
    }
  }
  /**
   * Removing the content path before writing keeps no item from an earlier call. An empty list
   * leaves the directory with no items, and each item is written under the key given by the
   * descriptor's itemId.
   */
  fun replaceEnrollmentChildren(childcareId: Long, data: List<EnrollmentChildDto>) {
    val dataCache = enrollmentCache(childcareId)
    cache.removeCache(dataCache.contentPath)
    for (item in data) {
      cache.createCache(dataCache.itemPath.invoke(item), CacheContent(item))
    }
  }
  /**
   * Follows the same read rules as getEnrollmentChildren, for the enrolling-forms directory.
   */
  fun getEnrollingForms(childcareId: Long): List<EnrollingFormDto> {
    val dataCache = enrollingFormsCache(childcareId)
    val files = File(dataCache.contentPath.value).listFiles()
    val cacheDuration = dataCache.cacheDuration
    if (files == null) return emptyList()
    val contentFiles = files.filter { it.isFile }
    // a single expired file invalidates the whole list
    if (!contentFiles.all { cache.isValidCache(it, cacheDuration) }) {
      contentFiles.forEach { it.delete() }
      return emptyList()
    }
    return contentFiles.mapNotNull { file ->
      if (cache.isValidCache(file, cache.cacheDuration)) {
        runCatching {
              cache.gson.fromJson(
                  file.readText(Charset.defaultCharset()), EnrollingFormDto::class.java)
            }
            .onFailure {
              BCUtils.log(
                  Level.WARNING,
                  "could not read cache file for ${EnrollingFormDto::class}: ${it.message}")
            }
            .getOrNull()
      } else {
        if (file.exists()) file.delete()
        null
      }
    }
  }
  /**
   * Uses the same remove-then-write order as replaceEnrollmentChildren.
   */
  fun replaceEnrollingForms(childcareId: Long, data: List<EnrollingFormDto>) {
    val dataCache = enrollingFormsCache(childcareId)
    cache.removeCache(dataCache.contentPath)
    for (item in data) {
      cache.createCache(dataCache.itemPath.invoke(item), CacheContent(item))
    }
  }
  /**
   * Follows the same read rules as getEnrollmentChildren, except that files are ordered by numeric
   * file name.
   */
  fun getWaitlist(childcareId: Long): List<EnrollmentChildDto> {
    val dataCache = waitlistCache(childcareId)
    val files = File(dataCache.contentPath.value).listFiles()
    val cacheDuration = dataCache.cacheDuration
    if (files == null) return emptyList()
    // Comparing names as numbers puts 2 before 10, where a text sort would put 10 first. Names
    // that are not integers give null, which sortedBy places ahead of all numbers.
    val contentFiles = files.filter { it.isFile }.sortedBy { it.nameWithoutExtension.toIntOrNull() }
    // a single expired file invalidates the whole list
    if (!contentFiles.all { cache.isValidCache(it, cacheDuration) }) {
      contentFiles.forEach { it.delete() }
      return emptyList()
    }
    return contentFiles.mapNotNull { file ->
      if (cache.isValidCache(file, cache.cacheDuration)) {
        runCatching {
              cache.gson.fromJson(
                  file.readText(Charset.defaultCharset()), EnrollmentChildDto::class.java)
            }
            .onFailure {
              BCUtils.log(
                  Level.WARNING,
                  "could not read cache file for ${EnrollmentChildDto::class}: ${it.message}")
            }
            .getOrNull()
      } else {
        if (file.exists()) file.delete()
        null
      }
    }
  }
  /**
   * Follows the same read rules as getEnrollmentChildren, for the forms directory.
   */
  fun getForms(childcareId: Long): List<EnrollmentFormDto> {
    val dataCache = formsCache(childcareId)
    val files = File(dataCache.contentPath.value).listFiles()
    val cacheDuration = dataCache.cacheDuration
    if (files == null) return emptyList()
    val contentFiles = files.filter { it.isFile }
    // a single expired file invalidates the whole list
    if (!contentFiles.all { cache.isValidCache(it, cacheDuration) }) {
      contentFiles.forEach { it.delete() }
      return emptyList()
    }
    return contentFiles.mapNotNull { file ->
      if (cache.isValidCache(file, cache.cacheDuration)) {
        runCatching {
              cache.gson.fromJson(
                  file.readText(Charset.defaultCharset()), EnrollmentFormDto::class.java)
            }
            .onFailure {
              BCUtils.log(
                  Level.WARNING,
                  "could not read cache file for ${EnrollmentFormDto::class}: ${it.message}")
            }
            .getOrNull()
      } else {
        if (file.exists()) file.delete()
        null
      }
    }
  }

  /**
   * The list index, not the child's id, is passed to itemPath. getWaitlist's numeric sort restores
   * this order when each file name is that index.
   */
  fun replaceWaitlist(childcareId: Long, data: List<EnrollmentChildDto>) {
    val dataCache = waitlistCache(childcareId)
    cache.removeCache(dataCache.contentPath)
    for ((position, item) in data.withIndex()) {
      cache.createCache(dataCache.itemPath(position), CacheContent(item))
    }
  }
  fun replaceForms(childcareId: Long, data: List<EnrollmentFormDto>) {
    val dataCache = formsCache(childcareId)
    cache.removeCache(dataCache.contentPath)
    for (item in data) {
      cache.createCache(dataCache.itemPath.invoke(item), CacheContent(item))
    }
  }

  /**
   * Looks up one family of one childcare. A stale file is deleted, and a missing, stale or
   * unparsable one gives null.
   */
  fun getFamily(childcareId: Long, familyId: Long): EnrollmentFamilyDto? {
    val dataCache = familyCache(childcareId, familyId)
    val file = File(dataCache.itemPath("id").value)
    return if (cache.isValidCache(file, dataCache.cacheDuration)) {
      runCatching {
            cache.gson.fromJson(
                file.readText(Charset.defaultCharset()), EnrollmentFamilyDto::class.java)
          }
          .onFailure {
            BCUtils.log(
                Level.WARNING,
                "could not read cache file for ${EnrollmentFamilyDto::class}: ${it.message}")
          }
          .getOrNull()
    } else {
      if (file.exists()) file.delete()
      null
    }
  }

  /**
   * The descriptor is built from family.id, so the familyId later given to getFamily or
   * removeFamily must equal it.
   */
  fun addFamily(childcareId: Long, family: EnrollmentFamilyDto) {
    val dataCache = familyCache(childcareId, family.id)
    cache.createCache(dataCache.itemPath.invoke(family), CacheContent(family))
  }

  fun removeFamily(childcareId: Long, familyId: Long) {
    // Removes only this family's entry. Other families and the childcare's lists are not touched.
    cache.removeCache(familyCache(childcareId, familyId).itemPath())
  }

  /**
   * The trailing separator matters, because the descriptors append "enrollment" directly after it.
   * For example, childcare 42 gives <dir>/childcares/42/, and its waitlist lives under
   * <dir>/childcares/42/enrollment/waitlist/.
   */
  private fun childcareCachePath(childcareId: Long): String =
      cache.dir.path + File.separator + "childcares" + File.separator + childcareId + File.separator

  private fun enrollmentCache(childcareId: Long) =
      EnrollmentChildrenCache(childcareCachePath = childcareCachePath(childcareId))

  private fun waitlistCache(childcareId: Long) =
      WaitlistCache(childcareCachePath = childcareCachePath(childcareId))

  private fun familyCache(childcareId: Long, familyId: Long) =
      FamilyCache(
          childcareCachePath = childcareCachePath(childcareId),
          familyId = familyId)
  private fun formsCache(childcareId: Long) =
      FormsCache(childcareCachePath = childcareCachePath(childcareId))

  private fun enrollingFormsCache(childcareId: Long) =
      EnrollingFormsCache(childcareCachePath = childcareCachePath(childcareId))

  /**
   * The parameter shadows the field of the same name; the only caller passes that field.
   */
  private fun promotionalVideoCache(cache: CacheRepository) = PromotionalVideoCache(cache)

  /**
   * The root is <dir>/childcares/enrollment/ with no childcare id. It sits beside the numeric
   * childcare directories and uses the fixed id "promotion".
   */
  private data class PromotionalVideoCache(val cache: CacheRepository) :
      FixIdDataCache<String>(
          root =
              cache.dir.path + File.separator + "childcares" + File.separator + "enrollment" +
                  File.separator,
          id = "promotion")

  /**
   * Holds one entry per family under <childcare path>/enrollment/families/, with the family id as
   * its fixed id.
   */
  private data class FamilyCache(val childcareCachePath: String, val familyId: Long) :
      FixIdDataCache<EnrollmentFamilyDto>(
          root = childcareCachePath + "enrollment" + File.separator + "families" +
              File.separator,
          id = familyId.toString())

  /**
   * Holds enrolled children under enrollment/all/, each keyed by the dto's id.
   */
  internal data class EnrollmentChildrenCache(val childcareCachePath: String) :
      ListContentCache<EnrollmentChildDto>(
          cachePath = childcareCachePath + "enrollment" + File.separator + "all" + File.separator,
          itemId = { dto -> dto.id })

  /**
   * Has the same item type and itemId as EnrollmentChildrenCache but its own waitlist directory,
   * so one child can be cached in both lists.
   */
  internal data class WaitlistCache(val childcareCachePath: String) :
      ListContentCache<EnrollmentChildDto>(
          cachePath =
              childcareCachePath + "enrollment" + File.separator + "waitlist" + File.separator,
          itemId = { dto -> dto.id })

  /**
   * Forms are keyed by id as text, so two forms with the same id give the same key.
   */
  internal data class FormsCache(val childcareCachePath: String) :
      ListContentCache<EnrollmentFormDto>(
          cachePath =
              childcareCachePath + "enrollment" + File.separator + "forms" + File.separator,
          itemId = { dto -> dto.id.toString() })

  /**
   * Stores EnrollingFormDto items, a type separate from EnrollmentFormDto, in their own
   * enrolling-forms directory, keyed like FormsCache.
   */
  internal data class EnrollingFormsCache(val childcareCachePath: String) :
      ListContentCache<EnrollingFormDto>(
          cachePath =
              childcareCachePath + "enrollment" + File.separator + "enrolling-forms" + File.separator,
          itemId = { dto -> dto.id.toString() })
}
