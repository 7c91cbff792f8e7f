/*
 * Implements the core Log interface by passing each message to one shared log4j logger at the
 * matching level: info, debug, warn or error.
 */
package com.github.norlator.gender;

import com.github.norlator.gender.core.Log;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;

public class Logger implements Log
{
	public static final org.apache.logging.log4j.Logger logger = LogManager.getLogger();
	
	@Override
	public void logInfo(String s)
	{	
		logger.log(Level.INFO, s);
	}
	
	@Override
	public void logDebug(String s)
	{	
		logger.log(Level.DEBUG, s);
	}
	
	@Override
	public void logWarn(String s)
	{
		logger.log(Level.WARN, s);
	}
	
	@Override
	public void logErr(String s)
	{	
		logger.log(Level.ERROR, s);
	}	
}
