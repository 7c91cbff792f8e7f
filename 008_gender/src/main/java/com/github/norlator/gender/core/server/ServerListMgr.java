/*
 * Server-side list manager; all of its behaviour comes from BaseListMgr.
 */
package com.github.norlator.gender.core.server;

import com.github.norlator.gender.core.profiles.BaseListMgr;

import java.io.File;

public final class ServerListMgr extends BaseListMgr
{
	// Public API Functions
	public ServerListMgr(File veryDir) {
		super(null);
	}
}
