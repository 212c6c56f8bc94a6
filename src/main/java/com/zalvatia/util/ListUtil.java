/*
 * Static helpers over java.util lists: subtract returns a new list, while addAll and removeAll
 * change their first argument in place.
 */
package com.zalvatia.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List helpers.
 */
public class ListUtil {

	/** Null or empty. */
	public static boolean isEmpty(Collection<?> items) {
		return items == null || items.isEmpty();
	}

	/** The items of first that are not in second. */
	public static <T> List<T> subtract(List<T> first, List<T> second) {
		// A copy, so first is left untouched; a null first throws. removeAll drops every equal
		// item, duplicates included: [a, a, b] minus [a] gives [b].
		List<T> rest = new ArrayList<T>(first);
		rest.removeAll(second);
		return rest;
	}

	/** Adds the items of second to first. */
	public static <T> void addAll(List<T> first, List<T> second) {
		first.addAll(second);
	}

	/** Removes from first every item of second. */
	public static <T> void removeAll(List<T> first, List<T> second) {
		first.removeAll(second);
	}

	/** Whether both hold the same items in the same order. */
	public static boolean sameItems(List<?> first, List<?> second) {
		// Two nulls count as the same; List.equals compares item by item in order, so [a, b] and
		// [b, a] differ.
		return first == null ? second == null : first.equals(second);
	}
}
