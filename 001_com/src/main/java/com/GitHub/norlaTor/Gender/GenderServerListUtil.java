package com.GitHub.norlaTor.Gender;

import java.util.Iterator;
import java.util.List;

/**
 * Lists hold Strings only and are compared case-insensitively.
 */
public class GenderServerListUtil {
	private Gender mod;

	public GenderServerListUtil(Gender mod) {
		this.mod = mod;
	}

	/**
	 * A null name never matches, since equalsIgnoreCase(null) is false.
	 */
	public boolean check(String name, List list) {
		for (Iterator i = list.iterator(); i.hasNext();) {
			// For Each String in the List.
			String currentCheck = (String) i.next();
			// Check if the String is equal to the input.
			if (currentCheck.equalsIgnoreCase(name)) {
				return true;
			}
		}
		/* if Nothing was found. */
		return false;
	}

	protected List get(List list) {
		
		return list;
	}
	
	
	/**
	 * Keeps the spelling that was added first. Names differing only in case are not added again.
	 */
	public void add(String name, List list) {
	
		// Make sure its not already known to the manager.
		if (!(check(name, list))) {
			// Add to the manager's List.
			list.add(name);
		}
	}
	
	protected void rm (String name, List list)
	{
		// Removes every case-insensitive match. Iterator.remove avoids a
		// ConcurrentModificationException.
		if (check(name, list)) {
			for (Iterator i = list.iterator(); i.hasNext();) {
				// For Each String in the List.
				String currentCheck = (String) i.next();
				// Check if the String is equal to the input.
				if (currentCheck.equalsIgnoreCase(name)) {
					i.remove();
				}
			}
		} 
	}

}
