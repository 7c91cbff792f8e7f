/*
 * Holds static flags that the class transformer sets, one when it is constructed and one for each
 * hook it injects, so other code can check whether the core ran and whether each patch found its
 * target.
 */
package com.github.norlator.gender.coremod;

public class CoreWatcher
{
    public static boolean coreWasStarted = false;
    public static boolean n1_PlayerTexture = false;
    public static boolean n2_PlayerRenderLayer = false;
    public static boolean n3_RenderNames = false;
    public static boolean n4_ZombieTexture = false;
    public static boolean n5_BipedInit = false;
    public static boolean n6_BipedRotate = false;
    public static boolean n7_BipedRender = false;

    public static void recordCoreWasCalled()
    {
        coreWasStarted = true;
    }

    public static boolean wasCoreCalled()
    {
        return coreWasStarted;
    }

    /**
     * True only once all seven injections found their target; any unmatched method leaves it
     * false.
     */
    public static boolean wereAllCalled()
    {
        return n1_PlayerTexture && n2_PlayerRenderLayer && n3_RenderNames
            && n4_ZombieTexture && n5_BipedInit && n6_BipedRotate && n7_BipedRender;
    }
}
