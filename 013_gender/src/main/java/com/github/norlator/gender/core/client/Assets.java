/*
 * Builds each sound and texture as a static constant, pairing its path with the object the client
 * accessor returns for it. The three select methods map an age and gender pair onto those
 * constants. CHILD picks the child variant, and every other age picks the adult one. Player
 * textures and hurt sounds cover OTHER, MALE and FEMALE, while zombie textures have no OTHER
 * variant.
 */
package com.github.norlator.gender.core.client;

import com.github.norlator.gender.core.profiles.EnumAge;
import com.github.norlator.gender.core.profiles.EnumGender;

public final class Assets
{
  public static final Asset<String, Object> TEX_ICONS = build("gender:textures/gui.png");

  // Sounds
  public static final Asset<String, Object> HURT_PLAYER_OTHER_ADULT = build("minecraft:entity.player.hurt");
  public static final Asset<String, Object> HURT_PLAYER_OTHER_CHILD = build("gender:hurt.other_child");
  public static final Asset<String, Object> HURT_PLAYER_MALE_ADULT = build("gender:hurt.male_adult");
  public static final Asset<String, Object> HURT_PLAYER_MALE_CHILD = build("gender:hurt.male_child");
  public static final Asset<String, Object> HURT_PLAYER_FEMALE_ADULT = build("gender:hurt.female_adult");
  public static final Asset<String, Object> HURT_PLAYER_FEMALE_CHILD = build("gender:hurt.female_child");

  // Textures
  public static final Asset<String, Object> TEX_PLAYER_OTHER_ADULT = build("gender:textures/entity/player/other_adult.png");
  public static final Asset<String, Object> TEX_PLAYER_OTHER_CHILD = build("gender:textures/entity/player/other_child.png");
  public static final Asset<String, Object> TEX_PLAYER_FEMALE_ADULT = build("gender:textures/entity/player/female_adult.png");
  public static final Asset<String, Object> TEX_PLAYER_FEMALE_CHILD = build("gender:textures/entity/player/female_child.png");
  /**
   * The male adult player and zombie textures use the minecraft namespace, while the other
   * variants use the gender namespace.
   */
  public static final Asset<String, Object> TEX_PLAYER_MALE_ADULT = build("minecraft:textures/entity/steve.png");
  public static final Asset<String, Object> TEX_PLAYER_MALE_CHILD = build("gender:textures/entity/player/male_child.png");

  public static final Asset<String, Object> TEX_ZOMBIE_FEMALE_ADULT = build(
      "gender:textures/entity/zombie/zombie_female_adult.png");
  public static final Asset<String, Object> TEX_ZOMBIE_FEMALE_CHILD = build(
      "gender:textures/entity/zombie/zombie_female_child.png");
  public static final Asset<String, Object> TEX_ZOMBIE_MALE_ADULT = build(
      "minecraft:textures/entity/zombie/zombie.png");
  public static final Asset<String, Object> TEX_ZOMBIE_MALE_CHILD = build(
      "gender:textures/entity/zombie/zombie_male_child.png");

  /**
   * Resolves the path through Client.accessor immediately. Every constant above calls this during
   * class initialization, so Client.accessor must be ready before Assets is first loaded.
   */
  public static Asset<String, Object> build(final String path)
  {
    return new Asset<String, Object>(path, Client.accessor.asset(path));
  }

  public static Asset selectTexturePlayer(
      final EnumAge age,
      final EnumGender gender)
  {
    // Male adult is the fallback for any gender that matches none of the three branches; any age
    // other than CHILD takes the adult texture.
    Asset result = TEX_PLAYER_MALE_ADULT;
    if (gender.equals(EnumGender.OTHER))
    {
      if (age.equals(EnumAge.CHILD))
      {
        result = TEX_PLAYER_OTHER_CHILD;
      }
      else
      {
        result = TEX_PLAYER_OTHER_ADULT;
      }
    }
    else if (gender.equals(EnumGender.MALE))
    {
      if (age.equals(EnumAge.CHILD))
      {
        result = TEX_PLAYER_MALE_CHILD;
      }
      else
      {
        result = TEX_PLAYER_MALE_ADULT;
      }
    }
    else if (gender.equals(EnumGender.FEMALE))
    {
      if (age.equals(EnumAge.CHILD))
      {
        result = TEX_PLAYER_FEMALE_CHILD;
      }
      else
      {
        result = TEX_PLAYER_FEMALE_ADULT;
      }
    }
    return result;
  }

  public static Asset selectTextureZombie(
      final EnumAge age,
      final EnumGender gender)
  {
    Asset result = TEX_ZOMBIE_MALE_ADULT;
    // There is no OTHER branch here, so OTHER gender, child or adult, keeps the male adult zombie
    // texture.
    if (gender.equals(EnumGender.MALE))
    {
      if (age.equals(EnumAge.CHILD))
      {
        result = TEX_ZOMBIE_MALE_CHILD;
      }
      else
      {
        result = TEX_ZOMBIE_MALE_ADULT;
      }
    }
    else if (gender.equals(EnumGender.FEMALE))
    {
      if (age.equals(EnumAge.CHILD))
      {
        result = TEX_ZOMBIE_FEMALE_CHILD;
      }
      else
      {
        result = TEX_ZOMBIE_FEMALE_ADULT;
      }
    }
    return result;
  }

  public static Asset selectHurt(
      final EnumAge age,
      final EnumGender gender)
  {
    // Starts as null, so a gender outside OTHER, MALE and FEMALE yields null, unlike the texture
    // selectors, which fall back to male adult. For example, MALE with CHILD returns
    // HURT_PLAYER_MALE_CHILD.
    Asset result = null;
    if (gender.equals(EnumGender.OTHER))
    {
      if (age.equals(EnumAge.CHILD))
      {
        result = HURT_PLAYER_OTHER_CHILD;
      }
      else
      {
        result = HURT_PLAYER_OTHER_ADULT;
      }
    }
    else if (gender.equals(EnumGender.MALE))
    {
      if (age.equals(EnumAge.CHILD))
      {
        result = HURT_PLAYER_MALE_CHILD;
      }
      else
      {
        result = HURT_PLAYER_MALE_ADULT;
      }
    }
    else if (gender.equals(EnumGender.FEMALE))
    {
      if (age.equals(EnumAge.CHILD))
      {
        result = HURT_PLAYER_FEMALE_CHILD;
      }
      else
      {
        result = HURT_PLAYER_FEMALE_ADULT;
      }
    }
    return result;
  }
}
