/*
 * Content-type function that gives null for any item, so all items share one type.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

object NullContentType : (Any) -> Nothing? {
  override operator fun invoke(item: Any): Nothing? = null
}
