/*
 * Adapts the core Log interface to Log4j, sending each method to one shared logger at the matching
 * level: DEBUG, ERROR, INFO or WARN.
 */
package com.github.norlator.gender.forge;

import com.github.norlator.gender.core.Log;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;

/**
 * Log implementation backed by Log4j.
 */
public class Logger implements Log {
    /**
     * LogManager.getLogger() with no arguments names the logger after the calling class, which is
     * this Logger class.
     */
    public static final org.apache.logging.log4j.Logger logger = LogManager.getLogger();

    private void log(Level level, String message) {
        logger.log(level, message);
    }
    
    @Override
    public void logDebug(String message) {
        log(Level.DEBUG, message);
    }

    @Override
    public void logErr(String message) {
        log(Level.ERROR, message);
    }

    @Override
    public void logInfo(String message) {
        log(Level.INFO, message);
    }

    @Override
    public void logWarn(String message) {
        log(Level.WARN, message);
    }
}
