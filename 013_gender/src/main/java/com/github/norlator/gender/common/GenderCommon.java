/*
 * Provides empty pre-init, init and post-init hooks; subclasses may override them.
 */
package com.github.norlator.gender.common;

import java.io.File;

import net.minecraft.client.Minecraft;

/**
 * Base for all interactions.
 */
public class GenderCommon
{
  public void preInit(final File dirCfg) {

  }

  public void onInit(
      final File modDir,
      final Minecraft mc)
  {

  }

  public void postInit() {

  }
}
