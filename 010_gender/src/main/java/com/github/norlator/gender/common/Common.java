/*
 * Holds three start-up hooks, the first taking a config directory; every body here is empty.
 */
package com.github.norlator.gender.common;

import java.io.File;

public class Common {
    public void preInit(File dirCfg){}

    public void onInit(){}

    public void postInit(){}
}
