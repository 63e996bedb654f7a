/*
 * Declares an empty final class with no members in this package.
 */
package com.ralmelor.bc.ui.social;

public final class CommentActivity$$ExternalSyntheticBackport1 {}
