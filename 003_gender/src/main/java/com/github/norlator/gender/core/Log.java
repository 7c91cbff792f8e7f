package com.github.norlator.gender.core;

/**
 * Logging sink handed to the Gender constructor and to Client.
 */
public interface Log {
	/** Informative log information. */
	void logInfo(String text);
	
	/** Debug log messages. */
	void logDebug(String text);
	
	/** Warning messages. */
	void logWarn(String text);
	
	/** Error messages. */
	void logErr(String text);
}
