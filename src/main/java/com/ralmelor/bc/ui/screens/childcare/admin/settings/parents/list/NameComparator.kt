/*
 * Orders children by name using String.compareTo, so the order is case-sensitive and follows
 * character codes.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

object NameComparator : (ChildcareParentsViewKid, ChildcareParentsViewKid) -> Int {
  override operator fun invoke(
    one: ChildcareParentsViewKid,
    another: ChildcareParentsViewKid
  ): Int = one.name.compareTo(another.name)
}
