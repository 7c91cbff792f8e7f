package com.github.norlator.Gender.sides;

/**
 *
 * Generic class used to wrap a side's list manager
 *
 */
public class SideBase {

	/**
	 * This is set only by the constructor, and there is no setter to replace it.
	 */
	protected ListManagerBase listManager;

	/** sets the list manager for this class */
	public SideBase(ListManagerBase manager) {
		listManager = manager;
	}

	/** get list manager used for this class */
	public ListManagerBase getListManager() {
		return listManager;
	}

}
