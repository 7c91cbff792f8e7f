/*
 * Records whether the class transformer was ever constructed and, through public flags the
 * transformer sets as it matches each target method, which of eight patches found their method.
 * `wereAllCalled` lets other code check afterwards that every hook was installed.
 */
package com.github.norlator.gender.coremod;

public class CoreWatcher {

    private static boolean coreWasStarted = false;
    public static boolean defaultSkinFound = false;
    public static boolean playerInitFound = false;
    public static boolean playerPreRenderCallbackFound = false;
    public static boolean renderLivingLabelFound = false;
    public static boolean getEntityTextureFound = false;
    public static boolean bipedConstructorFound = false;
    public static boolean setRotationAnglesFound = false;
    public static boolean bipedRenderFound = false;
    
    public static void recordCoreWasCalled() {
        coreWasStarted = true;
    }
    
    public static boolean wasCoreCalled() {
        return coreWasStarted;
    }
    
    /**
     * True only when all eight method flags are set. The separate `coreWasStarted` flag plays no
     * part in this check.
     */
    public static boolean wereAllCalled() {
        return defaultSkinFound && playerInitFound && playerPreRenderCallbackFound && renderLivingLabelFound && getEntityTextureFound && bipedConstructorFound && setRotationAnglesFound && bipedRenderFound;
    }
    
}
