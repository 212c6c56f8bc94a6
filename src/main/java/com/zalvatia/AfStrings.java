/*
 * Holder class for string resource constants; it declares no members.
 */
package com.zalvatia;

public final class AfStrings {
}
